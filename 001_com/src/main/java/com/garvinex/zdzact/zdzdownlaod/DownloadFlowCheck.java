package com.garvinex.zdzact.zdzdownlaod;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class DownloadFlowCheck {
    public static int value() {
        return StringDecoder.getDownloadCount();
    }
}
