/*
 * Receives playback events for a reward video ad and is bound by GroMoreAdManager.bindRewardVideo.
 * Show, click, close, video complete, show failure, video error and reward verification each post
 * a Reward*Task to the main thread. A skip is reported directly from the SDK callback. Show
 * failure and video error both end in RewardErrorTask, which calls loadListener.onerror. The
 * fields hold the context of one bind call. mOpenServerVer decides whether RewardShowTask sends a
 * reward init request.
 */
package com.kc.openset.adload;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.config.RewardConfig;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.AdLog;
import com.kc.openset.util.TrackUtil;

public class RewardAdListener implements GMRewardedAdListener {
    public final GroMoreAdManager manager;
    public final String mKey;
    public final Activity activity;
    public final String mSlotCode;
    public final String mSdkName;
    public final OSETVideoListener videoListener;
    /**
     * Receives bindRewardVideo's bEn argument; RewardShowTask reads it.
     */
    public final boolean mOpenServerVer;
    /**
     * RewardErrorTask calls this without a null check, so any path that can fail needs it set.
     */
    public final SDKItemLoadListener loadListener; // 广告数据加载监听

    public RewardAdListener(GroMoreAdManager manager, String mKey, Activity activity, String mSlotCode, String mSdkName, OSETVideoListener videoListener, boolean mOpenServerVer, SDKItemLoadListener loadListener) {
        this.manager = manager;
        this.mKey = mKey;
        this.activity = activity;
        this.mSlotCode = mSlotCode;
        this.mSdkName = mSdkName;
        this.videoListener = videoListener;
        this.mOpenServerVer = mOpenServerVer;
        this.loadListener = loadListener;
    }

    @Override
    public void onRewardedAdShow() {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onRewardedAdShow");
        manager.mainHandler.post(new RewardShowTask(this));
    }

    @Override
    public void onRewardClick() {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onRewardClick");
        manager.mainHandler.post(new RewardClickTask(this));
    }

    @Override
    public void onRewardedAdClosed() {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onRewardedAdClosed");
        manager.mainHandler.post(new RewardCloseTask(this));

    }

    /**
     * A show failure is logged and reported like a video error.
     */
    @Override
    public void onRewardedAdShowFail(@NonNull AdError p0) {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onRewardedAdShowFail");
        manager.mainHandler.post(new RewardErrorTask(this));
    }

    @Override public void onVideoComplete() {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onVideoComplete");
        manager.mainHandler.post(new RewardVideoEndTask(this));
    }

    /**
     * The skip is tracked on the SDK's callback thread rather than through mainHandler, and no app
     * callback follows.
     */
    @Override public void onSkippedVideo() {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onSkippedVideo");
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/skip", mKey, activity, mSlotCode, mSdkName, 4, "gromore",manager.userId);
    }

    @Override public void onVideoError() {
        AdLog.debug("GroMoreSDK","bindRewardVideo-onVideoError");
        manager.mainHandler.post(new RewardErrorTask(this));
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem p0) {
        // TrackUtil.parseKey(mSlotCode) gives the same key that RewardVerifyTask later passes to
        // onReward.
        AdLog.debug("GroMoreSDK","bindRewardVideo-onRewardVerify" + "---key="+TrackUtil.parseKey(mSlotCode));
        // Server verification follows the manager-wide serverRewardVerify flag, not this
        // listener's mOpenServerVer, and the reward call is made before the task is posted.
        if(manager.serverRewardVerify){
            AdLog.debug("GroMoreSDK","bindRewardVideo-onRewardVerify" + "---服务器回调");
            TrackUtil.reward(activity,manager.userId,mSlotCode,RewardConfig.REWARD_TYPE,mSdkName);
        }
        // The app's onReward and the reward event run on the main thread whether or not the server
        // call was made.
        manager.mainHandler.post(new RewardVerifyTask(this));
    }

}
