/*
 * Runs on the main thread once a reward video is cached. It reports request success and binds a
 * RewardCallback to manager.rewardAd. It then hands the manager and ad to the cache listener's
 * onSuccess, and finally tells the manager's own video listener, if set, that the ad loaded.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class RewardCachedTask implements Runnable {
    public final RewardLoadCallback owner;

    public RewardCachedTask(RewardLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TrackUtil.track("http://track.adsdk.example/track/event/request_success", owner.mKey, owner.mContext, owner.mSlotCode,owner.mSdkName,4, "gromore",owner.manager.userId);
        // This binds to whatever manager.rewardAd holds now; loadRewardVideo replaces that field
        // on each call.
        owner.manager.bindRewardAdListener(owner.mContext, owner.mOpenServerVer, owner.mSlotCode,owner.mSdkName, owner.manager.rewardAd ,owner.mKey);
        owner.videoListener.onSuccess(owner.manager,owner.manager.rewardAd,"gromore",owner.mSlotCode);
        if (owner.manager.videoListener != null) {
            owner.manager.videoListener.onLoad();
        }
    }
}
