/*
 * Receives the load result of a reward video started by GroMoreAdManager.loadRewardVideo. When the
 * video is cached it posts a RewardCachedTask, and a failure posts a RewardLoadFailTask; both run
 * on the main thread. The earlier ad-load callback is only logged, so the cache listener hears of
 * success only once the video is cached.
 */
package com.kc.openset.adload;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.log.AdLog;

public class RewardLoadCallback implements GMRewardedAdLoadCallback {
    public final GroMoreAdManager manager;
    public final String mKey;
    public final Activity mContext;
    public final String mSlotCode;
    public final String mSdkName;
    /**
     * The cache listener receives onSuccess or onFail and is called without a null check.
     */
    public final AdLoadCacheListener videoListener;
    /**
     * Passed to bindRewardAdListener once the ad is cached.
     */
    public final boolean mOpenServerVer;

    public RewardLoadCallback(GroMoreAdManager manager, String mKey, Activity mContext, String mSlotCode, String mSdkName, AdLoadCacheListener videoListener, boolean mOpenServerVer) {
        this.manager = manager;
        this.mKey = mKey;
        this.mContext = mContext;
        this.mSlotCode = mSlotCode;
        this.mSdkName = mSdkName;
        this.videoListener = videoListener;
        this.mOpenServerVer = mOpenServerVer;
    }

    @Override
    public void onRewardVideoLoadFail(AdError p0) {
        manager.mainHandler.post(new RewardLoadFailTask(this,p0));
    }

    @Override
    public void onRewardVideoCached() {
        AdLog.debug("GroMoreSDK","showRewardVideo-onRewardVideoCached");
        manager.mainHandler.post(new RewardCachedTask(this));
    }

    @Override
    public void onRewardVideoAdLoad() {
        AdLog.debug("GroMoreSDK","showRewardVideo-onRewardVideoAdLoad");
    }
}
