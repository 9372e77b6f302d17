package com.garvinex.zdzact.zdzrank;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class RankFlowCheck {
    public static int value() {
        return StringDecoder.getState();
    }
}
