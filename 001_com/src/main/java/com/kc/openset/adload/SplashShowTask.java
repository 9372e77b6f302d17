/*
 * Runs on the main thread when a splash ad is shown. It reports an impression with the splash's
 * key and slot, then calls onShow on the listener if one is set.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class SplashShowTask implements Runnable {
    public final SplashListener owner;

    public SplashShowTask(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/imp", owner.mKey, owner.context, owner.mAdSource,owner.mSlotCode,0, "gromore",owner.manager.userId);
        if (owner.videoListener != null) {
            owner.videoListener.onShow();
        }
    }
}
