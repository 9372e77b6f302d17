/*
 * Receives full-screen video ad events from the mediation SDK and is bound by
 * GroMoreAdManager.bindFullVideoListener. Show, click, close and video complete each post a
 * FullVideo*Task to the main thread through manager.mainHandler. Those tasks report tracking
 * events and call the app's OSETVideoListener. Show failure is logged as a warning, and skip,
 * video error and reward verification are only logged, so the app listener never hears of them.
 * The fields hold the context of one bind call and are read by every task.
 */
package com.kc.openset.adload;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.log.AdLog;
import com.kc.openset.text.LogBuilder;

public class FullVideoListener implements GMFullVideoAdListener {
    public final GroMoreAdManager manager;
    public final String mKey;
    public final Activity activity;
    public final String mSlotCode;
    public final String mSdkName;
    /**
     * May be null; each posted task checks it before calling.
     */
    public final OSETVideoListener videoListener;

    public FullVideoListener(GroMoreAdManager manager, String mKey, Activity activity, String mSlotCode, String mSdkName, OSETVideoListener videoListener) {
        this.manager = manager;
        this.mKey = mKey;
        this.activity = activity;
        this.mSlotCode = mSlotCode;
        this.mSdkName = mSdkName;
        this.videoListener = videoListener;
    }

    @Override
    public void onFullVideoAdShow() {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onFullVideoAdShow");
        manager.mainHandler.post(new FullVideoShowTask(this));

    }

    @Override
    public void onFullVideoAdShowFail(@NonNull AdError p0) {
        // No task is posted, so neither a tracking event nor an app callback follows a show
        // failure.
        LogBuilder.logWarn(LogBuilder.start("bindFullVideoListener-onFullVideoAdShowFail code:G=").append(p0.code).append("---,message="),p0.message,"GroMoreSDK");
    }

    @Override
    public void onFullVideoAdClick() {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onFullVideoAdClick");
        manager.mainHandler.post(new FullVideoClickTask(this));
    }

    @Override
    public void onFullVideoAdClosed() {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onFullVideoAdClosed");
        manager.mainHandler.post(new FullVideoCloseTask(this));

    }

    @Override
    public void onVideoComplete() {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onVideoComplete");
        manager.mainHandler.post(new FullVideoEndTask(this));
    }

    @Override
    public void onSkippedVideo() {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onSkippedVideo");
    }

    @Override
    public void onVideoError() {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onVideoError");
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem p0) {
        AdLog.debug("GroMoreSDK","bindFullVideoListener-onRewardVerify");
    }

}
