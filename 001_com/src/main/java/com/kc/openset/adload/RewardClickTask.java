package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

/**
 * Reports a reward video click, then notifies the OSET listener.
 * The Baidu adapter (RewardVideoCallback) and the GroMore adapter (RewardAdListener) each build it
 * with their own owner; the other owner stays null.
 */
public class RewardClickTask implements Runnable {

    public final RewardVideoCallback c;
    public final RewardAdListener owner;

    public RewardClickTask(RewardVideoCallback c) {

        this.c = c;
        this.owner = null;
    }

    public RewardClickTask(RewardAdListener owner) {
        this.c = null;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (c != null) {
            com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/click", c.adId, c.context, c.trace, c.placementId, 4, "baidu", c.r.userId);
            if (c.r.videoListener != null) c.r.videoListener.onClick();
            return;
        }
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/click", owner.mKey, owner.activity, owner.mSlotCode, owner.mSdkName, 4, "gromore",owner.manager.userId);
        // The click is reported even when there is no listener.
        if (owner.videoListener != null) {
            owner.videoListener.onClick();
        }
    }
}
