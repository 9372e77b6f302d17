package com.garvinex.zdzact.zdzmine.zdzcollection;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class CollectionState {
    public static int init() {
        return StringDecoder.lookupKey();
    }

    public static int value() {
        return StringDecoder.lookupKey();
    }
}
