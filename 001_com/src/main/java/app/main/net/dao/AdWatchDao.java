package app.main.net.dao;

import com.blankj.utilcode.util.SPUtils;

/**
 * Remembers when the reward ad of a video's episode (key vod id + episode id) was last watched.
 */
public class AdWatchDao {
    private static final AdWatchDao INSTANCE = new AdWatchDao();
    private final SPUtils sp = SPUtils.getInstance("ad_watch");

    public static AdWatchDao getInstance() {
        return INSTANCE;
    }

    public void save(String key) {
        sp.put(key, System.currentTimeMillis());
    }
}
