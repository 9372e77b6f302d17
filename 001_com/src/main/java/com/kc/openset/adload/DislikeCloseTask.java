/*
 * Runs on the UI thread after a dislike item is chosen: tracks a close with the loader's userId,
 * then passes the express view to onClose.
 */
package com.kc.openset.adload;

public class DislikeCloseTask implements Runnable {

    public final DislikeCallback c;

    public DislikeCloseTask(DislikeCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/close", c.adId, c.activity, c.trace, c.placementId, 5, "baidu", c.r.userId);
        c.listener.onClose(c.response.getExpressAdView());
    }
}
