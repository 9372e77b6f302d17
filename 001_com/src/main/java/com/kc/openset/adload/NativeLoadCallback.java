/*
 * Receives the result of a native ad batch load started by GroMoreAdManager.loadInformation. On
 * success it binds an event listener to each ad, renders it, tags its express view with its index
 * and keeps the ad in manager.nativeAds. It then posts a NativeLoadSuccessTask with the collected
 * views. A failure posts a NativeLoadFailTask. The loop runs on the SDK's callback thread, and
 * only the final hand-off moves to the main thread.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.log.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NativeLoadCallback implements GMNativeAdLoadCallback {
    public final GroMoreAdManager manager;
    public final Activity activity;
    public final String mSlotCode;
    public final String mSdkName;
    public final OSETInformationListener itemListener;
    public final String mKey;
    public final SDKItemLoadListener loadListener;

    public NativeLoadCallback(GroMoreAdManager manager, Activity activity, String mSlotCode, String mSdkName, OSETInformationListener itemListener, String mKey, SDKItemLoadListener loadListener) {
        this.manager = manager;
        this.activity = activity;
        this.mSlotCode = mSlotCode;
        this.mSdkName = mSdkName;
        this.itemListener = itemListener;
        this.mKey = mKey;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLoaded(List<GMNativeAd> list) {
        AdLog.debug("GroMoreSDK","showInformation-onAdLoaded");
        // A null or empty batch ends here with no callback to itemListener or loadListener.
        if (list==null||list.size()==0) {
            AdLog.info("GroMoreSDK","showInformation-loadAd---code:G 数量为0");
            return;
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Binding comes before render, so the render callbacks have a listener to reach.
            manager.bindInformationListener(activity, mSlotCode, mSdkName, list.get(i), itemListener, mKey);

            list.get(i).render();
            // The tag is the index as a string, so a batch of three gets tags "0", "1" and "2";
            // NativeClickTask uses it to tell views apart. requireNonNull throws if render left no
            // express view.
            Objects.requireNonNull(list.get(i).getExpressView()).setTag(i + "");
            views.add(list.get(i).getExpressView());
            // The manager's list only grows here, so ads from earlier loads stay in it.
            manager.nativeAds.add(list.get(i));
        }

        //上报
        manager.mainHandler.post(new NativeLoadSuccessTask(this,views));
    }

    @Override
    public void onAdLoadedFail(AdError adError) {
        manager.mainHandler.post(new NativeLoadFailTask(this,adError));
    }
}
