package com.kc.openset.adload;

/**
 * Tracks the close, then passes the trace's key from getKey to onClose.
 */
public class RewardCloseTask implements Runnable {

    public final RewardVideoCallback c;

    public RewardCloseTask(RewardVideoCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/close", c.adId, c.context, c.trace, c.placementId, 4, "baidu", c.r.userId);
        if(c.r.videoListener!=null) c.r.videoListener.onClose(com.kc.openset.report.ReportUtil.getKey(c.trace));
    }
}
