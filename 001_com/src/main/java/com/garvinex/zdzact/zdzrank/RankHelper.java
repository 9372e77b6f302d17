package com.garvinex.zdzact.zdzrank;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class RankHelper {
    public static int rankCheck() {
        return StringDecoder.getState();
    }
}
