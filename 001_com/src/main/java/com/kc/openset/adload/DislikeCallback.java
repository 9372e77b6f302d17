/*
 * Turns dislike events on a native ad into a tracked close plus an onClose call on the information
 * listener. The Baidu path runs a DislikeCloseTask through the activity's runOnUiThread, and that
 * task reads r, adId, trace, placementId and response. The GroMore path posts to the manager's
 * main handler and reads manager, mKey, unitId, sdkName and nativeAd. Window show, window close,
 * show, cancel and refuse events are only logged.
 */
package com.kc.openset.adload;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.AdLog;
import com.kc.openset.util.TrackUtil;

/**
 * Handles the express ad's dislike menu. Only choosing an item closes the ad.
 * The Baidu adapter (BaiduAdLoader) and the GroMore adapter (GroMoreAdManager) each build it with
 * their own constructor; the other adapter's fields stay null.
 */
public class DislikeCallback implements ExpressResponse.ExpressDislikeListener, GMDislikeCallback {
    public final BaiduAdLoader r;
    public final Activity activity;
    public final String adId;
    public final String trace;
    public final String placementId;
    public final OSETInformationListener listener;
    public final ExpressResponse response;
    /**
     * Set only by the GroMore constructor; onSelected dereferences manager and nativeAd directly,
     * so they must be non-null on that path.
     */
    public GroMoreAdManager manager;
    public String mKey;
    public String unitId;
    public String sdkName;
    public GMNativeAd nativeAd;

    public DislikeCallback(BaiduAdLoader r, Activity activity, String adId, String trace, String placementId, OSETInformationListener listener, ExpressResponse response) {
        this.r = r;
        this.activity = activity;
        this.adId = adId;
        this.trace = trace;
        this.placementId = placementId;
        this.listener = listener;
        this.response = response;
    }

    public DislikeCallback(GroMoreAdManager manager, String mKey, Activity activity, String unitId, String sdkName, OSETInformationListener listener, GMNativeAd nativeAd) {
        // Delegation must come first in a Java constructor; it fills activity and listener, which
        // both paths read.
        this(null, activity, null, null, null, listener, null);
        this.manager = manager;
        this.mKey = mKey;
        this.unitId = unitId;
        this.sdkName = sdkName;
        this.nativeAd = nativeAd;
    }

    public void onDislikeItemClick(String reason) {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onDislikeItemClick ");
        // DislikeCloseTask dereferences r and response, so this path needs an instance built by
        // the Baidu constructor.
        activity.runOnUiThread(new DislikeCloseTask(this));
    }

    @Override
    public void onDislikeWindowClose() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onDislikeWindowClose");
    }

    @Override
    public void onDislikeWindowShow() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onDislikeWindowShow ");
    }

    /**
     * GroMore: the chosen reason is not used; the close is tracked and the ad's view handed to the
     * listener on the main thread.
     */
    @Override
    public void onSelected(int position, String value) {
        AdLog.info("GroMoreSDK","bindInformationListener-onSelected");
        // post only queues the work, so tracking and onClose happen after onSelected returns.
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //上报
                TrackUtil.track("http://track.adsdk.example/track/event/close", mKey, activity.getApplicationContext(), unitId, sdkName, 5, "gromore", manager.userId);
                listener.onClose(nativeAd.getExpressView());
            }
        });
    }

    @Override
    public void onShow() {
        AdLog.info("GroMoreSDK","bindInformationListener-onShow");
    }

    @Override
    public void onCancel() {
        AdLog.info("GroMoreSDK","bindInformationListener-onCancel");
    }

    @Override
    public void onRefuse() {
        AdLog.info("GroMoreSDK","bindInformationListener-onRefuse");
    }
}
