package com.garvinex.zdzact.zdzmine.zdzcollection;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class CollectionHelper {
    public static int collectionCheck() {
        return StringDecoder.lookupKey();
    }
}
