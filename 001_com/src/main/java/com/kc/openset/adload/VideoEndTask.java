/*
 * Runs on the loader's handler when playback completes and passes getKey of the trace to
 * onVideoEnd if a listener is set.
 */
package com.kc.openset.adload;

public class VideoEndTask implements Runnable {

    public final RewardVideoCallback c;

    public VideoEndTask(RewardVideoCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        if (c.r.videoListener != null) c.r.videoListener.onVideoEnd(com.kc.openset.report.ReportUtil.getKey(c.trace));
    }
}
