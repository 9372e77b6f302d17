/*
 * Runs on the main thread when a native ad fails to render. It logs the code and message, then
 * passes the failed view to the information listener. The fields keep the SDK's argument names in
 * the constructor's reordered form.
 */
package com.kc.openset.adload;

import android.view.View;

import com.kc.openset.text.LogBuilder;

public class NativeRenderFailTask implements Runnable {
    public final NativeExpressListener owner;
    public final int p2;
    public final String p1;
    public final View p0;

    public NativeRenderFailTask(NativeExpressListener owner, int p2, String p1, View p0) {
        this.owner = owner;
        this.p2 = p2;
        this.p1 = p1;
        this.p0 = p0;
    }

    @Override
    public void run() {
        LogBuilder.logError(LogBuilder.start("bindInformationListener-onRenderFail---code:G ").append(p2).append("---message--"),p1,"GroMoreSDK");
        owner.itemListener.onRenderFail(p0);
    }
}
