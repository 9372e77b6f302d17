/*
 * Receives banner events from the mediation SDK and hands the important ones to the main thread as
 * small Runnable tasks that read this object's fields. Show, show failure, click and close each
 * post a matching Banner*Task through manager.mainHandler. Open and left-application are only
 * logged. The fields hold the context of one bindBannerListener call, so every task reports with
 * the key, slot, SDK name and user ID the banner was loaded with.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.AdLog;

public class BannerListener implements GMBannerAdListener {
    public final GroMoreAdManager manager;
    public final String mKey;
    public final Activity activity;
    public final String sdkName;
    public final String mSlotId;
    public final ViewGroup container;
    public final OSETListener listener;
    /**
     * The ad instance this listener was bound to; BannerCloseTask destroys it when the banner
     * closes.
     */
    public final GMBannerAd bannerAd;
    /**
     * May be null; only the show-failure task reads it, and it checks for null first.
     */
    public final SDKItemLoadListener loadListener;

    public BannerListener(GroMoreAdManager manager, String mKey, Activity activity, String sdkName, String mSlotId, ViewGroup container, OSETListener listener, GMBannerAd bannerAd, SDKItemLoadListener loadListener) {
        this.manager = manager;
        this.mKey = mKey;
        this.activity = activity;
        this.sdkName = sdkName;
        this.mSlotId = mSlotId;
        this.container = container;
        this.listener = listener;
        this.bannerAd = bannerAd;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {
        AdLog.info("GroMoreSDK","bindBannerListener-onAdShow");
        manager.mainHandler.post(new BannerShowTask(this));
    }

    /**
     * The failure is not logged here; BannerShowFailTask logs the code and message once it runs on
     * the main thread.
     */
    @Override
    public void onAdShowFail(@NonNull AdError p0) {
        manager.mainHandler.post(new BannerShowFailTask(this,p0));
    }

    @Override
    public void onAdClicked() {
        AdLog.info("GroMoreSDK","bindBannerListener-onAdClicked");
        manager.mainHandler.post(new BannerClickTask(this));
    }

    @Override
    public void onAdOpened() {
        AdLog.info("GroMoreSDK","bindBannerListener-onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        AdLog.info("GroMoreSDK","bindBannerListener-onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
        AdLog.info("GroMoreSDK","bindBannerListener-onAdClosed");
        // Posting moves the close onto the main thread, where the task removes views from the
        // container.
        manager.mainHandler.post(new BannerCloseTask(this));
    }
}
