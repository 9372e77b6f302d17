package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class RewardClickTask implements Runnable {
    public final RewardAdListener owner;

    public RewardClickTask(RewardAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/click", owner.mKey, owner.activity, owner.mSlotCode, owner.mSdkName, 4, "gromore",owner.manager.userId);
        // The click is reported even when there is no listener.
        if (owner.videoListener != null) {
            owner.videoListener.onClick();
        }
    }
}
