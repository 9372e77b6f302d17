/*
 * Runs on the UI thread when an express ad is exposed: tracks an impression with the loader's
 * userId, then passes the view to onShow.
 */
package com.kc.openset.adload;

public class ExpressShowTask implements Runnable {

    public final ExpressInteractionCallback c;

    public ExpressShowTask(ExpressInteractionCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/imp", c.adId, c.activity, c.trace, c.placementId, 5, "baidu", c.r.userId);
        c.listener.onShow(c.response.getExpressAdView());
    }
}
