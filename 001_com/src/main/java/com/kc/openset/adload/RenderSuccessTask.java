/*
 * Runs on the UI thread after an express ad renders and hands the rendered view to onRenderSuess.
 */
package com.kc.openset.adload;

import android.view.View;

public class RenderSuccessTask implements Runnable {

    public final ExpressInteractionCallback c;
    public final View view;

    public RenderSuccessTask(ExpressInteractionCallback c, View view) {

        this.c = c;
        this.view = view;
    }

    @Override
    public void run() {
        c.listener.onRenderSuess(view);
    }
}
