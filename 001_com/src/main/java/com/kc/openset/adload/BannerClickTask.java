/*
 * Runs on the main thread after a banner click. It reports a click event with the banner's key,
 * slot and SDK name, then calls onClick on the app listener if one is set.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class BannerClickTask implements Runnable {
    public final BannerListener owner;

    public BannerClickTask(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/click", owner.mKey, owner.activity,owner.mSlotId,owner.sdkName, 1, "gromore",owner.manager.userId);
        if (owner.listener != null) {
            owner.listener.onClick();
        }
    }
}
