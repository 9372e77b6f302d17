package com.garvinex.zdzact.zdzdownlaod;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class DownloadHelper {
    public static int downloadCheck() {
        return StringDecoder.getDownloadCount();
    }
}
