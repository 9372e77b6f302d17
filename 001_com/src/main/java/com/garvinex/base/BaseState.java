package com.garvinex.base;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class BaseState {
    public static int level() {
        return BaseStringCodec.getKeyValue();
    }
}
