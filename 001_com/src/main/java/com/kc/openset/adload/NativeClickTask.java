/*
 * Runs on the main thread after a native ad click. It reports at most one click per slot code and
 * view tag, using a stored preference as the marker, and it always passes the click to the app.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class NativeClickTask implements Runnable {
    public final NativeExpressListener owner;

    public NativeClickTask(NativeExpressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The key joins the slot code and the express view's tag, which NativeLoadCallback sets to
        // the ad's index in its batch. For slot code "s" and the second ad, the key is "s1".
        String content = TrackUtil.readPref(owner.activity.getApplicationContext(), owner.mSlotCode + owner.nativeAd.getExpressView().getTag().toString());
        if (content.equals("")){
            // Once this value is stored, later clicks on the same key read it back and skip the
            // report.
            TrackUtil.savePref(owner.activity.getApplicationContext(),owner.mSlotCode  + owner.nativeAd.getExpressView().getTag().toString(), "aa");
            //上报点击
            TrackUtil.track("http://track.adsdk.example/track/event/click", owner.mKey, owner.activity.getApplicationContext(),owner.mSlotCode,owner.mSdkName, 5, "gromore",owner.manager.userId);
        }
        // This runs on every click, whether or not the click was reported.
        owner.itemListener.onClick(owner.nativeAd.getExpressView());
    }
}
