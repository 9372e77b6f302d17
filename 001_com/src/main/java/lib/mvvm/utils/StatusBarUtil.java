package lib.mvvm.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status-bar helpers of the screens: a coloured bar, a transparent bar over the content, dark icons.
 */
public class StatusBarUtil {

    /** Colours the status bar with colorRes; darkFont gives dark icons for a light bar. */
    public static void setStatusBar(Activity activity, boolean darkFont, int colorRes) {
        BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
        BarUtils.setStatusBarLightMode(activity, darkFont);
    }

    public static void setTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void setDarkFont(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
