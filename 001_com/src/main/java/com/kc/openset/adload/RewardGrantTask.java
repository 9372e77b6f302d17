/*
 * Runs on the loader's handler after a reward is verified: calls onReward with getKey of the trace
 * when a listener is set, then tracks the reward.
 */
package com.kc.openset.adload;

public class RewardGrantTask implements Runnable {

    public final RewardVideoCallback c;

    public RewardGrantTask(RewardVideoCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        if (c.r.videoListener != null) c.r.videoListener.onReward(com.kc.openset.report.ReportUtil.getKey(c.trace));
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/reward", c.adId, c.context, c.trace, c.placementId, 4, "baidu", c.r.userId);
    }
}
