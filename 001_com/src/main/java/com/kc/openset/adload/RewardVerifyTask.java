/*
 * Runs on the main thread after the SDK verifies a reward. It gives the parsed slot key to the
 * video listener's onReward, then reports the reward event, so the app callback comes before the
 * tracking call.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class RewardVerifyTask implements Runnable {
    public final RewardAdListener owner;

    public RewardVerifyTask(RewardAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoListener != null) {
            owner.videoListener.onReward(TrackUtil.parseKey(owner.mSlotCode));
        }
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/reward", owner.mKey, owner.activity, owner.mSlotCode, owner.mSdkName, 4, "gromore",owner.manager.userId);
    }
}
