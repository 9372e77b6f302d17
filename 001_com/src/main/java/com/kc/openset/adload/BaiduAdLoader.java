/*
 * Loads and shows Baidu express ads, reward videos and full-screen videos for the OSET layer.
 * Express loading builds a BaiduNativeManager per request and hands results to an
 * ExpressAdLoadCallback. renderExpressAd then wires interaction and dislike callbacks to one
 * response before rendering it. Reward loading reports a request, then keeps the new ad in
 * cacheRewardAd while RewardVideoCallback and its tasks handle events. Those callbacks read
 * userId, videoListener, serverVerify and handler from this loader when events arrive, so set them
 * before loading.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;

public class BaiduAdLoader {

    public String userId;
    public RewardVideoAd cacheRewardAd;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the loader, so
     * reward tasks posted to it run on that thread.
     */
    public Handler handler = new Handler();
    public OSETVideoListener videoListener;
    public FullScreenVideoAd fullScreenAd;
    public RewardVideoAd rewardAd;
    /**
     * Read by RewardVideoCallback.onRewardVerify; the serverVerify argument of loadRewardVideo
     * goes to the callback instead, not here.
     */
    public boolean serverVerify;

    public BaiduAdLoader() {
    }

    public void showFullScreen() {
        com.kc.openset.log.LogUtil.d("BDSDK", "showFullScreen 进入方法");
        if (fullScreenAd != null) {
            fullScreenAd.show();
        }
    }

    public final void renderExpressAd(Activity activity, String placementId, String trace, OSETInformationListener listener, ExpressResponse response, String adId) {
        ExpressInteractionCallback expressListener = new ExpressInteractionCallback(this, activity, trace, response, adId, placementId, listener);
        response.setInteractionListener(expressListener);
        DislikeCallback dislikeListener = new DislikeCallback(this, activity, adId, trace, placementId, listener, response);
        response.setAdDislikeListener(dislikeListener);
        // Both listeners are attached first so the render result, delivered through the
        // interaction listener, has a receiver.
        response.render();
    }

    public void loadExpressAd2(Activity activity, String trace, String placementId, String adId, OSETInformationListener listener, SDKItemLoadListener loadListener) {
        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(activity, adId);
        mBaiduNativeManager.loadExpressAd(requestParameters, new ExpressAdLoadCallback(this, activity, trace, placementId, listener, adId, loadListener));
    }

    public void loadRewardVideo(Context context, boolean serverVerify, String trace, String adId, String placementId, AdLoadCacheListener listener) {
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/request", adId, context, trace, placementId, 4, "baidu", userId);
        RewardVideoAd.RewardVideoAdListener mRewardVideoAdListener = new RewardVideoCallback(this, adId, context, trace, placementId, serverVerify, listener);
        // onAdLoaded reads this field when it fires, so it reports whatever the latest load
        // stored.
        cacheRewardAd = new RewardVideoAd(context, adId, mRewardVideoAdListener);
        cacheRewardAd.load();
    }

    /**
     * Shows the ad passed in, not the rewardAd field; null does nothing.
     */
    public void showRewardAd(RewardVideoAd rewardAd) {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    public void showReward() {
        com.kc.openset.log.LogUtil.d("BDSDK", "showReward 进入方法");
        if (rewardAd != null) {
            rewardAd.show();
        }
    }
}
