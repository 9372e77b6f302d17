/*
 * Runs on the main thread when a splash ad is skipped. It reports a close event rather than a
 * separate skip event, then calls onClose on the listener if one is set.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class SplashSkipTask implements Runnable  {
    public final SplashListener owner;

    public SplashSkipTask(SplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/close", owner.mKey, owner.context, owner.mAdSource,owner.mSlotCode,0, "gromore",owner.manager.userId);
        if (owner.videoListener != null) {
            owner.videoListener.onClose();
        }
    }
}
