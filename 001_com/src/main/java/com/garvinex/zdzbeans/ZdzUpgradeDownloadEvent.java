/*
 * Carries a single download progress int, set by the constructor and replaceable through setShow;
 * no range is enforced.
 */
package com.garvinex.zdzbeans;

public class ZdzUpgradeDownloadEvent {

    private int progress;

    public ZdzUpgradeDownloadEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setShow(int progress) {
        this.progress = progress;
    }
}
