/*
 * Runs on the main thread when a full-screen video ad is shown. It reports an impression, then
 * calls onShow and then onVideoStart on the video listener, so both fire from the single show
 * event.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class FullVideoShowTask implements Runnable {
    public final FullVideoListener owner;

    public FullVideoShowTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/imp", owner.mKey, owner.activity, owner.mSlotCode,owner.mSdkName,3, "gromore",owner.manager.userId);

        if (owner.videoListener != null) {
            owner.videoListener.onShow();
            owner.videoListener.onVideoStart();
        }
    }
}
