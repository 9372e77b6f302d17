/*
 * Handles the result of a banner load started by GroMoreAdManager.loadBanner. On success it checks
 * that the host activity is still alive and reports request success. It then binds a
 * BannerListener to manager.bannerAd and, if the ad is ready and has a view, makes that view the
 * container's only child. On failure it posts a BannerLoadFailTask to the main thread. The success
 * path runs directly in the SDK callback, not through the handler.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.AdLog;
import com.kc.openset.util.TrackUtil;

public class BannerLoadCallback implements GMBannerAdLoadCallback {
    public final GroMoreAdManager manager;
    public final String mKey;
    public final Activity activity;
    public final String sdkName;
    public final String mSlotId;
    public final SDKItemLoadListener loadListener;
    public final ViewGroup container;
    public final OSETListener listener;

    public BannerLoadCallback(GroMoreAdManager manager, String mKey, Activity activity, String sdkName, String mSlotId, SDKItemLoadListener loadListener, ViewGroup container, OSETListener listener) {
        this.manager = manager;
        this.mKey = mKey;
        this.activity = activity;
        this.sdkName = sdkName;
        this.mSlotId = mSlotId;
        this.loadListener = loadListener;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        AdLog.info("GroMoreSDK","showBanner-onAdLoaded");
        // A null, destroyed or finishing activity ends the load as an error. isDestroyed exists
        // only from API 17, so older versions check only isFinishing.
        if (activity == null || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) || activity.isFinishing()) {
            if (loadListener!=null){
                loadListener.onerror();
            }
            AdLog.info("GroMoreSDK","showBanner-onAdLoaded---activity已销毁");
            return;
        }
        // If the manager holds no banner, the load ends silently and neither loadListener nor
        // listener hears of it.
        if (manager.bannerAd == null) {
            AdLog.info("GroMoreSDK","showBanner-onAdLoaded 广告数据为空");
            return;
        }
        // 获取到广告则展示
        TrackUtil.track("http://track.adsdk.example/track/event/request_success", mKey, activity, mSlotId,sdkName, 1, "gromore",manager.userId);
        // The listener is bound before the view is added, so it is in place before the view can be
        // shown.
        manager.bindBannerListener(activity,mSlotId,sdkName, manager.bannerAd, container,listener,loadListener, mKey);
        // If the ad is not ready, nothing is added and no callback fires.
        if (manager.bannerAd.isReady()) {
            View adView = manager.bannerAd.getBannerView();
            if (adView == null) {
                return;
            }
            // Old children are cleared so the container holds only this banner's view.
            container.removeAllViews();
            container.addView(adView);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdError p0) {
        manager.mainHandler.post(new BannerLoadFailTask(this,p0));
    }
}
