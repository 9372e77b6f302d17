/*
 * Runs on the loader's handler when the reward video shows: tracks an impression, sends a reward
 * init request if the load asked for verification, then calls onVideoStart.
 */
package com.kc.openset.adload;

import android.content.Context;

public class VideoStartTask implements Runnable {

    public final RewardVideoCallback c;

    public VideoStartTask(RewardVideoCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/imp", c.adId, c.context, c.trace, c.placementId, 4, "baidu", c.r.userId);

        if (c.rewardVerifyWork) {
            String userId = c.r.userId;
            if (userId != null && !userId.equals("")) {
                // the built string is not used; the user id is passed to the request below
                com.kc.openset.strings.StringUtil.concat(c.trace, "?userId=").append(c.r.userId).toString();
            }
            Context context = c.context.getApplicationContext();
            // Sends the trace, app key, placement id and userId, which may be null or empty here,
            // with the application context.
            com.kc.openset.report.ReportUtil.requestRewardInit(context, "https://reward-api.adsdk.example/reward/ad/init", c.trace, com.kc.openset.config.SdkConfig.appKey, c.placementId, c.r.userId);
        }
        if (c.r.videoListener != null) c.r.videoListener.onVideoStart();
    }
}
