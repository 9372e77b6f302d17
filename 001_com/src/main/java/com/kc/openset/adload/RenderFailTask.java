/*
 * Runs on the UI thread after an express ad fails to render and hands the failed view to
 * onRenderFail.
 */
package com.kc.openset.adload;

import android.view.View;

public class RenderFailTask implements Runnable {

    public final ExpressInteractionCallback c;
    public final View view;

    public RenderFailTask(ExpressInteractionCallback c, View view) {

        this.c = c;
        this.view = view;
    }

    @Override
    public void run() {
        c.listener.onRenderFail(view);
    }
}
