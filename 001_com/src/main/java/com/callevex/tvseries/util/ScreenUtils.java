/*
 * Tells portrait from landscape by comparing the display's width and height in pixels.
 */
package com.callevex.tvseries.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * 0: 竖屏（高大于宽），1: 横屏（电视）
     */
    public static int getScreenType(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A square display, with width equal to height, counts as 0.
        return metrics.widthPixels > metrics.heightPixels ? 1 : 0;
    }
}
