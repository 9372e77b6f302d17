/*
 * Receives render and interaction events for one native express ad and is bound by
 * GroMoreAdManager.bindInformationListener. Every event posts a Native*Task to the main thread.
 * The task reports tracking where needed and calls the app's OSETInformationListener with the ad's
 * express view. The fields hold the context of one bind call, and nativeAd lets each task fetch
 * that view.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.log.AdLog;

public class NativeExpressListener implements GMNativeExpressAdListener {
    public final GroMoreAdManager manager;
    public final OSETInformationListener itemListener;
    public final GMNativeAd nativeAd;
    public final Activity activity;
    public final String mSlotCode;
    public final String mKey;
    public final String mSdkName;

    public NativeExpressListener(GroMoreAdManager manager, OSETInformationListener itemListener, GMNativeAd nativeAd, Activity activity, String mSlotCode, String mKey, String mSdkName) {
        this.manager = manager;
        this.itemListener = itemListener;
        this.nativeAd = nativeAd;
        this.activity = activity;
        this.mSlotCode = mSlotCode;
        this.mKey = mKey;
        this.mSdkName = mSdkName;
    }

    @Override
    public void onAdClick() {
        AdLog.debug("GroMoreSDK","bindInformationListener-onAdClick");
        manager.mainHandler.post(new NativeClickTask(this));
    }

    @Override
    public void onAdShow() {
        AdLog.debug("GroMoreSDK","bindInformationListener-onAdShow");
        manager.mainHandler.post(new NativeShowTask(this));
    }


    @Override
    public void onRenderFail(View p0, String p1, int p2) {
        // The order changes here: the task takes the code first, then the message, then the view.
        manager.mainHandler.post(new NativeRenderFailTask(this,p2,p1,p0));
    }

    @Override
    public void onRenderSuccess(float p0, float p1) {
        AdLog.debug("GroMoreSDK","bindInformationListener-onRenderSuccess");
        // The reported width and height are not passed on; the task sends only the express view.
        manager.mainHandler.post(new NativeRenderSuccessTask(this));
    }
}
