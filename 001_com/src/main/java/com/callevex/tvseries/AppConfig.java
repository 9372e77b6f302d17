/*
 * Holds a single app-wide mutable static switch, off by default.
 */
package com.callevex.tvseries;

public class AppConfig {
    // 另一种取播放地址的方式（现在两种都走 loadPlayUrl）
    public static boolean altPlayMode = false;
}
