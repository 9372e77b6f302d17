package com.garvinex.zdzact.zdzmine.zdzdownload;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class MineDownloadState {
    public static int count() {
        return StringLookup.lookupKey();
    }
}
