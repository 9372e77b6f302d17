package com.kc.openset.adload;

import android.app.Activity;
import android.content.Context;

import com.kc.openset.log.AdLog;

/**
 * Show-time listener bound by bindRewardAdListener once a reward video is cached. It reports like
 * RewardAdListener to the manager's videoListener; it has no loadListener, so a video error is
 * logged only.
 */
public class RewardCallback extends RewardAdListener {

    public RewardCallback(GroMoreAdManager manager, String mKey, Context mContext, String mAdUnitId, String mSdkName, boolean mOpenServerVer) {
        super(manager, mKey, (Activity) mContext, mAdUnitId, mSdkName, manager.videoListener, mOpenServerVer, null);
    }

    @Override
    public void onVideoError() {
        AdLog.debug("GroMoreSDK","bindRewardAdListener-onVideoError");
    }
}
