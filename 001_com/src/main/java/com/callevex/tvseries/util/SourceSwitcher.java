/*
 * Keeps one process-wide source string, set through setSource or directly.
 */
package com.callevex.tvseries.util;

/**
 * 当前选中的播放源
 */
public class SourceSwitcher {

    public static String source;

    public static void setSource(String source) {
        SourceSwitcher.source = source;
    }
}
