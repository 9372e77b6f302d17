/*
 * Runs on the main thread when a full-screen video ad closes. It reports a close event, then calls
 * onClose on the video listener, if one is set, with an empty string.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class FullVideoCloseTask implements Runnable {
    public final FullVideoListener owner;

    public FullVideoCloseTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/close", owner.mKey, owner.activity, owner.mSlotCode,owner.mSdkName,3, "gromore",owner.manager.userId);

        if (owner.videoListener != null) {
            owner.videoListener.onClose("");
        }
    }
}
