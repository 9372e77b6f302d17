/*
 * Handles Baidu reward video events for one load, keeping that load's adId, trace and placementId
 * so every report matches it. Most events post a task to the loader's handler, and the tasks call
 * the loader's videoListener as it is when they run. A successful load is handled inline: request
 * success is tracked, the cached ad goes to the cache listener, then onLoad runs. Skip is tracked
 * inline, and download results are only logged.
 */
package com.kc.openset.adload;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.ad.AdLoadCacheListener;

public class RewardVideoCallback implements RewardVideoAd.RewardVideoAdListener {
    public final BaiduAdLoader r;
    public final String adId;
    public final Context context;
    public final String trace;
    public final String placementId;
    /**
     * Set from loadRewardVideo's serverVerify argument; VideoStartTask uses it to decide on the
     * reward init request.
     */
    public final boolean rewardVerifyWork;
    public final AdLoadCacheListener loadListener;

    public RewardVideoCallback(BaiduAdLoader r, String adId, Context context, String trace, String placementId, boolean rewardVerifyWork, AdLoadCacheListener loadListener) {
        this.r = r;
        this.adId = adId;
        this.context = context;
        this.trace = trace;
        this.placementId = placementId;
        this.rewardVerifyWork = rewardVerifyWork;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClick() {
        com.kc.openset.log.LogUtil.d("BDSDK", "loadRewardVideo-onAdClick-cache");
        r.handler.post(new RewardClickTask(this));
    }

    @Override
    public void onAdClose(float playScale) {
        com.kc.openset.log.LogUtil.d("BDSDK", "loadRewardVideo-onAdClose-cache v=" + playScale);
        r.handler.post(new RewardCloseTask(this));
    }

    @Override
    public void onAdFailed(String s) {
        // No inline log; LoadFailTask tracks and logs the message.
        r.handler.post(new LoadFailTask(this,s));
    }

    @Override
    public void onAdLoaded() {
        com.kc.openset.log.LogUtil.d("BDSDK", "onAdLoaded");
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/request_success", adId, context, trace, placementId, 4, "baidu", r.userId);
        // Passes the loader, its current cacheRewardAd, the source "baidu" and the trace;
        // loadListener must be non-null.
        loadListener.onSuccess(r, r.cacheRewardAd, "baidu", trace);
        if (r.videoListener != null) r.videoListener.onLoad();
    }

    @Override
    public void onAdShow() {
        com.kc.openset.log.LogUtil.d("BDSDK", "loadRewardVideo-onAdShow-cache");
        // onShow runs at once while VideoStartTask is only queued, so onShow comes before
        // onVideoStart.
        if (r.videoListener != null) r.videoListener.onShow();
        r.handler.post(new VideoStartTask(this));
    }

    @Override
    public void onAdSkip(float v) {
        com.kc.openset.log.LogUtil.d("BDSDK", "onAdSkip v=" + v);
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/skip", adId, context, trace, placementId, 4, "baidu", r.userId);
    }

    @Override
    public void onRewardVerify(boolean b) {
        com.kc.openset.log.LogUtil.d("BDSDK", "onRewardVerify b=" + b);
        // Checks the loader's field, not rewardVerifyWork, and sends verification whatever b is.
        if (r.serverVerify) {
            com.kc.openset.log.LogUtil.d("BDSDK", "onRewardVerify 服务器验证");
            com.kc.openset.report.ReportUtil.verifyReward(context.getApplicationContext(), r.userId, trace, com.kc.openset.config.SdkConfig.appKey, placementId);
        }
        // The grant task is posted only when b is true.
        if (b) {
            r.handler.post(new RewardGrantTask(this));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        com.kc.openset.log.LogUtil.d("BDSDK", "onVideoDownloadFailed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        com.kc.openset.log.LogUtil.d("BDSDK", "onVideoDownloadSuccess");
    }

    @Override
    public void playCompletion() {
        com.kc.openset.log.LogUtil.d("BDSDK", "playCompletion");
        // End of playback is reported only through onVideoEnd; nothing is tracked.
        r.handler.post(new VideoEndTask(this));
    }
}
