package com.garvinex;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class AppState {
    public static int status() {
        return StringCodec.getKeyValue();
    }
}
