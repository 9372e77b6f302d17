package com.garvinex.zdzutils;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class UtilState {
    public static int offset() {
        return StringDecoder.flagValue();
    }

    public static int value() {
        return StringDecoder.flagValue();
    }
}
