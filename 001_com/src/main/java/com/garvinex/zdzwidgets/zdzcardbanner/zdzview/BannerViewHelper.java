/*
 * Gives twelve names to the same call: each static method forwards to StringLookup.lookupKey() and
 * returns its int unchanged. The class keeps no state of its own. Swapping one method for another
 * changes nothing here, and since no value is cached, every call asks lookupKey again.
 */
package com.garvinex.zdzwidgets.zdzcardbanner.zdzview;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class BannerViewHelper {
    /**
     * Like the other methods, it adds nothing to the value it returns. What a caller gets depends
     * wholly on lookupKey, so a change there reaches all twelve methods at once.
     */
    public static int advance() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int bannerCheck() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int fetch() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int getBannerValue() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int getSize() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int hide() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int init() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int measure() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int next() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int refresh() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int refreshBanner() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }

    public static int value() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }
}
