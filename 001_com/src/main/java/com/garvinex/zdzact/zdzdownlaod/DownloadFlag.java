package com.garvinex.zdzact.zdzdownlaod;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class DownloadFlag {
    public static int next() {
        return StringDecoder.getDownloadCount();
    }
}
