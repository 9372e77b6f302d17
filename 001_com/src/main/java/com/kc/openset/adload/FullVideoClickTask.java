/*
 * Runs on the main thread after a full-screen video ad is clicked. It reports a click event with
 * the ad's key, slot code and SDK name, then calls onClick on the video listener if one is set.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class FullVideoClickTask implements Runnable {
    public final FullVideoListener owner;

    public FullVideoClickTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/click", owner.mKey, owner.activity, owner.mSlotCode,owner.mSdkName,3, "gromore",owner.manager.userId);
        if (owner.videoListener != null) {
            owner.videoListener.onClick();
        }
    }
}
