package com.garvinex.zdzutils;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class UtilFlags {
    public static int refresh() {
        return StringDecoder.flagValue();
    }
}
