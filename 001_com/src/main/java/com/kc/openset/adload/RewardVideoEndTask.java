/*
 * Tells the video listener, if one is set, that the reward video finished. It passes the key that
 * TrackUtil.parseKey derives from the slot code and reports nothing.
 */
package com.kc.openset.adload;

import com.kc.openset.util.TrackUtil;

public class RewardVideoEndTask implements Runnable {
    public final RewardAdListener owner;

    public RewardVideoEndTask(RewardAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoListener != null) {
            owner.videoListener.onVideoEnd(TrackUtil.parseKey(owner.mSlotCode));
        }
    }
}
