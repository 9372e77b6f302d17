/*
 * Runs on the main thread after a native batch loads. It reports a request-success event, then
 * passes the collected express views to the information listener's loadSuccess.
 */
package com.kc.openset.adload;

import android.content.Context;

import com.kc.openset.util.TrackUtil;

import java.util.List;

public class NativeLoadSuccessTask implements Runnable {
    public final NativeLoadCallback owner;
    /**
     * A raw list of the express views built by NativeLoadCallback, in batch order.
     */
    public final List views;

    public NativeLoadSuccessTask(NativeLoadCallback owner, List views) {
        this.owner = owner;
        this.views = views;
    }

    @Override
    public void run() {
        String mKey1Id = owner.mKey;
        Context mAdSource1Context = owner.activity.getApplicationContext();
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/request_success", mKey1Id, mAdSource1Context,owner.mSlotCode,owner.mSdkName, 5, "gromore",owner.manager.userId);
        owner.itemListener.loadSuccess(views);
    }
}
