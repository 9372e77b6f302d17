/*
 * Receives splash ad events from the mediation SDK and is bound by
 * GroMoreAdManager.bindSplashListener. Each of its five events posts a Splash*Task to the main
 * thread through manager.mainHandler. Dismiss and skip both report a close event and call onClose,
 * so the app listener can hear onClose from either path. The fields hold the context of one bind
 * call, and every task reads them.
 */
package com.kc.openset.adload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.log.AdLog;

public class SplashListener implements GMSplashAdListener {
    public final GroMoreAdManager manager;
    public final String mKey;
    public final Context context;
    public final String mAdSource;
    public final String mSlotCode;
    /**
     * May be null; each splash task checks it before calling.
     */
    public final OSETListener videoListener;

    public SplashListener(GroMoreAdManager manager, String mKey, Context context, String mAdSource, String mSlotCode, OSETListener videoListener) {
        this.manager = manager;
        this.mKey = mKey;
        this.context = context;
        this.mAdSource = mAdSource;
        this.mSlotCode = mSlotCode;
        this.videoListener = videoListener;
    }

    @Override
    public void onAdShow() {
        AdLog.info("GroMoreSDK","bindSplashListener-onAdShow");
        manager.mainHandler.post(new SplashShowTask(this));
    }

    @Override
    public void onAdShowFail(@NonNull AdError p0) {
        // The failure is not logged here; the task logs it, and only when a listener is set.
        manager.mainHandler.post(new SplashShowFailTask(this,p0));
    }

    @Override
    public void onAdClicked() {
        AdLog.info("GroMoreSDK","bindSplashListener-onAdClicked");
        manager.mainHandler.post(new SplashClickTask(this));

    }

    @Override
    public void onAdDismiss() {
        AdLog.info("GroMoreSDK","bindSplashListener-onAdDismiss");
        manager.mainHandler.post(new SplashDismissTask(this));
    }

    @Override
    public void onAdSkip() {
        AdLog.info("GroMoreSDK","bindSplashListener-onAdSkip");
        manager.mainHandler.post(new SplashSkipTask(this));
    }
}
