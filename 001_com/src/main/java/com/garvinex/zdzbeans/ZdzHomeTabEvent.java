package com.garvinex.zdzbeans;

/**
 * Bus event: switch MainActivity to a bottom tab, one of the Companion's TAB_ ids.
 */
public class ZdzHomeTabEvent {
    public static final Companion Companion = new Companion();

    private final int tab;

    public ZdzHomeTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }

    public static final class Companion {
        public int getTAB_HOME() {
            return 0;
        }

        public int getTAB_RANK() {
            return 1;
        }

        public int getTAB_CATE() {
            return 2;
        }

        public int getTAB_MINE() {
            return 3;
        }
    }
}
