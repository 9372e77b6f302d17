package com.garvinex.zdzwidgets.zdzcardbanner.zdzview;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class BannerViewState {
    public static int flag() {
        return com.garvinex.zdzact.zdzmine.zdzdownload.StringLookup.lookupKey();
    }
}
