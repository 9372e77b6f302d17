package lib.mvvm.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Status-bar helpers of the screens: a coloured bar, a transparent bar over the content, dark icons.
 */
public class StatusBarUtil {

    /** Colours the status bar with colorRes; darkFont gives dark icons for a light bar. */
    public static void setStatusBar(Activity activity, boolean darkFont, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        setLightMode(activity, darkFont);
    }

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
