/*
 * Runs on the main thread after a reward video fails to load. It reports the error code and logs
 * the key, code and message. It then calls the cache listener's onFail with the slot code.
 */
package com.kc.openset.adload;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.text.LogBuilder;
import com.kc.openset.util.TrackUtil;

public class RewardLoadFailTask implements Runnable {
    public final RewardLoadCallback owner;
    public final AdError p0;

    public RewardLoadFailTask(RewardLoadCallback owner, AdError p0) {
        this.owner = owner;
        this.p0 = p0;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.trackError("http://track.adsdk.example/error/log", owner.mKey, owner.mContext, owner.mSlotCode,owner.mSdkName,4, "gromore", LogBuilder.codeText(new StringBuilder(),p0.code,""),owner.manager.userId);
        LogBuilder.logError(LogBuilder.start("showRewardVideo-onRewardVideoLoadFail 广告位id=").append(owner.mKey).append("---code:G ").append(p0.code).append("---message:B"),p0.message,"GroMoreSDK");
        // onFail receives only the slot code, not the error.
        owner.videoListener.onFail(owner.mSlotCode);
    }
}
