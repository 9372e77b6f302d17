package com.garvinex.zdzact.provider;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class ProviderFlag {
    public static int next() {
        return StringDecoder.keyValue();
    }
}
