package com.garvinex.zdzact.provider;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class ProviderState {
    public static int init() {
        return StringDecoder.keyValue();
    }

    public static int value() {
        return StringDecoder.keyValue();
    }
}
