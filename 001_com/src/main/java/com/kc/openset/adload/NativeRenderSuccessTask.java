/*
 * Passes the rendered express view to the information listener's onRenderSuess on the main thread;
 * it reports no tracking event.
 */
package com.kc.openset.adload;

public class NativeRenderSuccessTask implements Runnable {
    public final NativeExpressListener owner;

    public NativeRenderSuccessTask(NativeExpressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.itemListener.onRenderSuess(owner.nativeAd.getExpressView());
    }
}
