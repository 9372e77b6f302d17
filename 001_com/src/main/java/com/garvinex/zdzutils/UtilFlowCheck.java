package com.garvinex.zdzutils;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class UtilFlowCheck {
    public static int value() {
        return StringDecoder.flagValue();
    }
}
