package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class RewardCloseTask implements Runnable {
    public final RewardAdListener owner;

    public RewardCloseTask(RewardAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/close", owner.mKey, owner.activity, owner.mSlotCode, owner.mSdkName, 4, "gromore",owner.manager.userId);

        if (owner.videoListener != null) {
            // The listener gets the key parsed from the slot code, as the end and reward events
            // do.
            owner.videoListener.onClose(TrackUtil.parseKey(owner.mSlotCode));
        }
    }
}
