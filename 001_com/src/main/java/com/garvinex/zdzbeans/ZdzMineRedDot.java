package com.garvinex.zdzbeans;

/**
 * Bus event: show (or hide) the red dot of the Mine tab.
 */
public class ZdzMineRedDot {
    private final boolean show;

    public ZdzMineRedDot(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
