/*
 * Runs on the loader's handler after a reward video fails to load: tracks the error with message
 * s, logs it under BDSDK, then calls onFail with the trace.
 */
package com.kc.openset.adload;

public class LoadFailTask implements Runnable {

    public final RewardVideoCallback c;
    public final String s;

    public LoadFailTask(RewardVideoCallback c, String s) {

        this.c = c;
        this.s = s;
    }

    @Override
    public void run() {
        com.kc.openset.report.ReportUtil.trackError("http://track.adsdk.example/error/log", c.adId, c.context, c.trace, c.placementId, 4, "baidu", s, c.r.userId);
        com.kc.openset.strings.StringUtil.appendAndLog(com.kc.openset.strings.StringUtil.newBuilder("loadRewardVideo-onAdFailed-cache code:BD"), s, "BDSDK");
        c.loadListener.onFail(c.trace);
    }
}
