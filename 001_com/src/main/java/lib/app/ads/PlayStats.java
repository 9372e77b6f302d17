package lib.app.ads;

import com.blankj.utilcode.util.SPUtils;

/**
 * The play statistics kept in the app's preferences, shown by the hidden debug info of the
 * settings screen.
 */
public class PlayStats {
    public static final String WATCH_TIME = "play_stats_watch_time";
    public static final String DOWNLOAD_COUNT = "play_stats_download_count";
    public static final String AD_PLAY_COUNT = "play_stats_ad_play_count";

    /** Watch time in milliseconds. */
    public static long watchTime() {
        return SPUtils.getInstance().getLong(WATCH_TIME, 0L);
    }

    public static int downloadCount() {
        return SPUtils.getInstance().getInt(DOWNLOAD_COUNT, 0);
    }

    public static int adPlayCount() {
        return SPUtils.getInstance().getInt(AD_PLAY_COUNT, 0);
    }
}
