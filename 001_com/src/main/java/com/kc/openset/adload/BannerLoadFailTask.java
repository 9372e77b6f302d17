/*
 * Runs on the main thread after a banner load fails. It reports the error code to the error
 * endpoint and logs the ad key, code and message. It then tells the load listener, if one is set,
 * so the caller can move on.
 */
package com.kc.openset.adload;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.text.LogBuilder;
import com.kc.openset.util.TrackUtil;

public class BannerLoadFailTask implements Runnable {
    public final BannerLoadCallback owner;
    public final AdError p0;

    public BannerLoadFailTask(BannerLoadCallback owner, AdError p0) {
        this.owner = owner;
        this.p0 = p0;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.trackError("http://track.adsdk.example/error/log", owner.mKey, owner.activity, owner.sdkName,owner.mSlotId,1, "gromore",LogBuilder.codeText(new StringBuilder(),p0.code,""),owner.manager.userId);
        // The key is taken from the callback, so the log line matches the tracked error.
        LogBuilder.logError(LogBuilder.start("showBanner-onAdFailedToLoad---广告位id=").append(owner.mKey).append("---code:G ").append(p0.code).append("---message:B"),p0.message,"GroMoreSDK");
        if (owner.loadListener!=null){
            owner.loadListener.onerror();
        }
    }
}
