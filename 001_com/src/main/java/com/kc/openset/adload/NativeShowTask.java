/*
 * Runs on the main thread when a native ad is shown. It reports an impression with the application
 * context, then gives the express view to the information listener's onShow, which is called
 * without a null check.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class NativeShowTask implements Runnable {
    public final NativeExpressListener owner;

    public NativeShowTask(NativeExpressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/imp", owner.mKey, owner.activity.getApplicationContext(),owner.mSlotCode,owner.mSdkName, 5, "gromore",owner.manager.userId);
        owner.itemListener.onShow(owner.nativeAd.getExpressView());
    }
}
