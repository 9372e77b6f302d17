package com.garlabex.utils;

/**
 * String checks.
 */
public class StringUtils {

    /** True for null and for a string of length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
