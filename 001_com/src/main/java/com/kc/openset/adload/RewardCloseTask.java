package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

/**
 * Tracks the close, then passes the trace's key from getKey to onClose.
 * The Baidu adapter (RewardVideoCallback) and the GroMore adapter (RewardAdListener) each build it
 * with their own owner; the other owner stays null.
 */
public class RewardCloseTask implements Runnable {

    public final RewardVideoCallback c;
    public final RewardAdListener owner;

    public RewardCloseTask(RewardVideoCallback c) {

        this.c = c;
        this.owner = null;
    }

    public RewardCloseTask(RewardAdListener owner) {
        this.c = null;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (c != null) {
            com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/close", c.adId, c.context, c.trace, c.placementId, 4, "baidu", c.r.userId);
            if(c.r.videoListener!=null) c.r.videoListener.onClose(com.kc.openset.report.ReportUtil.getKey(c.trace));
            return;
        }
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/close", owner.mKey, owner.activity, owner.mSlotCode, owner.mSdkName, 4, "gromore",owner.manager.userId);

        if (owner.videoListener != null) {
            // The listener gets the key parsed from the slot code, as the end and reward events
            // do.
            owner.videoListener.onClose(TrackUtil.parseKey(owner.mSlotCode));
        }
    }
}
