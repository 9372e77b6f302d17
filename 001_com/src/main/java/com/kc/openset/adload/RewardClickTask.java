package com.kc.openset.adload;

/**
 * Reports a reward video click, then notifies the OSET listener.
 */
public class RewardClickTask implements Runnable {

    public final RewardVideoCallback c;

    public RewardClickTask(RewardVideoCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/click", c.adId, c.context, c.trace, c.placementId, 4, "baidu", c.r.userId);
        if (c.r.videoListener != null) c.r.videoListener.onClick();
    }
}
