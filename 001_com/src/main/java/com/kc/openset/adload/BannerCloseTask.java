/*
 * Handles a banner close on the main thread. It reports the close, clears the container's views
 * and tells the app listener, then destroys the banner ad.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class BannerCloseTask implements Runnable {

    public final BannerListener owner;

    public BannerCloseTask(BannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报关闭
        TrackUtil.track("http://track.adsdk.example/track/event/close", owner.mKey, owner.activity,owner.mSlotId,owner.sdkName, 1, "gromore",owner.manager.userId);
        // The views are removed before the listener hears of the close.
        owner.container.removeAllViews();
        if (owner.listener != null) {
            owner.listener.onClose();
        }
        // This destroys the ad captured when the listener was bound, which may differ from
        // manager.bannerAd because loadBanner replaces that field.
        owner.bannerAd.destroy();
    }
}
