/*
 * Passes a reward video show failure or playback error to the load listener on the main thread.
 */
package com.kc.openset.adload;

public class RewardErrorTask implements Runnable {
    public final RewardAdListener owner;

    public RewardErrorTask(RewardAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadListener.onerror();
    }
}
