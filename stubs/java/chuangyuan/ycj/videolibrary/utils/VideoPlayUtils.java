// Stand-in for the ExoPlayer-fork wrapper (not served): only what the app calls.
package chuangyuan.ycj.videolibrary.utils;

import android.content.Context;
import android.content.res.Configuration;

public final class VideoPlayUtils {
    private VideoPlayUtils() {
    }

    /** True in landscape. */
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
