package com.garvinex.zdzact.zdzmine.zdzcollection;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class CollectionFlag {
    public static int next() {
        return StringDecoder.lookupKey();
    }
}
