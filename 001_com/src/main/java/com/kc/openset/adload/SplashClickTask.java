/*
 * Runs on the main thread after a splash ad click. It reports a click event with the splash's key,
 * context, source and slot code, then calls onClick on the listener if one is set.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class SplashClickTask implements Runnable {
    public final SplashListener owner;

    public SplashClickTask(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/click", owner.mKey, owner.context, owner.mAdSource,owner.mSlotCode,0, "gromore",owner.manager.userId);
        if (owner.videoListener != null) {
            owner.videoListener.onClick();
        }

    }
}
