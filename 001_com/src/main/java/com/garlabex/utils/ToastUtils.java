package com.garlabex.utils;

/**
 * Short and long toasts, shown through the utilcode toast on the main thread.
 */
public class ToastUtils {

    public static void showShort(String message) {
        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    public static void showLong(String message) {
        com.blankj.utilcode.util.ToastUtils.showLong(message);
    }
}
