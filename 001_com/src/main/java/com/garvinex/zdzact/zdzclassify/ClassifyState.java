package com.garvinex.zdzact.zdzclassify;

/**
 * Flow predicate of the control-flow loops in this package: only the sign of each value matters.
 */
public class ClassifyState {
    public static int score() {
        return ClassifyStringDecoder.offset();
    }
}
