package com.kc.openset.adload;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;

/**
 * Handles the express ad's dislike menu. Only choosing an item closes the ad.
 */
public class DislikeCallback implements ExpressResponse.ExpressDislikeListener {
    public final BaiduAdLoader r;
    public final Activity activity;
    public final String adId;
    public final String trace;
    public final String placementId;
    public final OSETInformationListener listener;
    public final ExpressResponse response;

    public DislikeCallback(BaiduAdLoader r, Activity activity, String adId, String trace, String placementId, OSETInformationListener listener, ExpressResponse response) {
        this.r = r;
        this.activity = activity;
        this.adId = adId;
        this.trace = trace;
        this.placementId = placementId;
        this.listener = listener;
        this.response = response;
    }

    /**
     * The chosen reason is not used; the close is tracked and sent to the listener on the UI
     * thread.
     */
    public void onDislikeItemClick(String reason) {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onDislikeItemClick ");
        activity.runOnUiThread(new DislikeCloseTask(this));
    }

    /**
     * Closing the dislike window without choosing an item only logs.
     */
    @Override
    public void onDislikeWindowClose() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onDislikeWindowClose");
    }

    @Override
    public void onDislikeWindowShow() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onDislikeWindowShow ");
    }
}
