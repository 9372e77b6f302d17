package com.garvinex.zdzact.zdzmine.zdzdownload;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class DownloadTaskState {
    public static int size() {
        return StringLookup.lookupKey();
    }
}
