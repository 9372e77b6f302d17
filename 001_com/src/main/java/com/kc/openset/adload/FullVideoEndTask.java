/*
 * Tells the video listener, if one is set, that the full-screen video finished playing. It passes
 * an empty string and reports nothing.
 */
package com.kc.openset.adload;

public class FullVideoEndTask implements Runnable {
    public final FullVideoListener owner;

    public FullVideoEndTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.videoListener != null) {
            owner.videoListener.onVideoEnd("");
        }
    }
}
