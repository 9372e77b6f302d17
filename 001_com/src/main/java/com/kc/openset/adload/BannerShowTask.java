/*
 * Runs on the main thread when a banner is shown. It reports an impression with the banner's key,
 * slot and SDK name, then calls onShow on the app listener if one is set.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class BannerShowTask implements Runnable {
    public final BannerListener owner;

    public BannerShowTask(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/imp", owner.mKey, owner.activity,owner.mSlotId,owner.sdkName, 1, "gromore",owner.manager.userId);
        if (owner.listener != null) {
            owner.listener.onShow();
        }
    }
}
