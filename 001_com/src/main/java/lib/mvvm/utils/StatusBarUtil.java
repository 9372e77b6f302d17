package lib.mvvm.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Status-bar helpers of the screens: dark icons on a light bar, and a transparent bar.
 */
public class StatusBarUtil {
    /** light true: dark status-bar icons, for a light page behind the bar. */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The page's own background shows through the status bar. */
    public static void setTransparent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
