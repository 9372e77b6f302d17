package com.garvinex.zdzact.zdzhomepage;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class HomepageHelper {
    public static int homepageCheck() {
        return StringDecoder.computeKey();
    }
}
