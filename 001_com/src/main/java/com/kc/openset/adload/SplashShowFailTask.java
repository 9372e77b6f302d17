/*
 * Runs on the main thread when a splash ad fails to show. It sends a tracking call, then, if a
 * listener is set, gives it the code as a string and the message and logs both.
 */
package com.kc.openset.adload;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.text.LogBuilder;
import com.kc.openset.util.TrackUtil;

public class SplashShowFailTask implements Runnable {
    public final SplashListener owner;
    public final AdError p0;

    public SplashShowFailTask(SplashListener owner, AdError p0) {
        this.owner = owner;
        this.p0 = p0;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/error/log", owner.mKey, owner.context, owner.mAdSource,owner.mSlotCode,0, "gromore",owner.manager.userId);
        // With no listener set, the failure is tracked but not logged.
        if (owner.videoListener != null) {
            owner.videoListener.onError(String.valueOf(p0.code), p0.message);
            LogBuilder.logError(new StringBuilder().append("bindSplashListener-onAdShowFail---code:G=").append(p0.code).append("-message="),p0.message,"GroMoreSDK");
        }
    }
}
