package com.garvinex.zdzact.provider;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class ProviderHelper {
    public static int providerCheck() {
        return StringDecoder.keyValue();
    }
}
