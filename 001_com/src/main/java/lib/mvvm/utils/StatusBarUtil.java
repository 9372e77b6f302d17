package lib.mvvm.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status-bar helpers of the screens: a transparent bar over the content, and dark icons on it.
 */
public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    public static void setDarkFont(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
