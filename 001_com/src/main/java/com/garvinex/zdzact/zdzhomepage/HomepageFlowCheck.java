package com.garvinex.zdzact.zdzhomepage;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class HomepageFlowCheck {
    public static int value() {
        return StringDecoder.computeKey();
    }
}
