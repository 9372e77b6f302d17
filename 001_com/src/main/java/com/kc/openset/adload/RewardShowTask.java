/*
 * Runs on the main thread when a reward video is shown. It reports an impression and calls onShow,
 * then onVideoStart, on the video listener. When server verification was requested, it also sends
 * a reward init request.
 */
package com.kc.openset.adload;

import com.kc.openset.text.LogBuilder;
import com.kc.openset.util.TrackUtil;

public class RewardShowTask implements Runnable {
    public final RewardAdListener owner;

    public RewardShowTask(RewardAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        //上报
        TrackUtil.track("http://track.adsdk.example/track/event/imp", owner.mKey, owner.activity, owner.mSlotCode, owner.mSdkName, 4, "gromore",owner.manager.userId);

        if (owner.videoListener != null) {
            owner.videoListener.onShow();
            owner.videoListener.onVideoStart();
        }
        if (owner.mOpenServerVer) {
            // 激励初始化请求，有用户ID时附带在参数中
            String requestUrl = owner.mSlotCode;
            // A null or empty user ID leaves the bare slot code as the request value; otherwise
            // LogBuilder.join appends "?userId=" and the ID.
            if (owner.manager.userId != null && !owner.manager.userId.equals("")) {
                requestUrl = LogBuilder.join(owner.mSlotCode, "?userId=").append(owner.manager.userId).toString();
            }

            TrackUtil.sendRequest("https://api.adsdk.example/reward/ad/init", requestUrl);
        }
    }
}
