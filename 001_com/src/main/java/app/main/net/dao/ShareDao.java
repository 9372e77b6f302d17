package app.main.net.dao;

import com.blankj.utilcode.util.SPUtils;

/**
 * The videos the user has shared, by vod id.
 */
public class ShareDao {
    private static final ShareDao INSTANCE = new ShareDao();
    private final SPUtils sp = SPUtils.getInstance("share_vod");

    public static ShareDao getInstance() {
        return INSTANCE;
    }

    public boolean isShared(int vodId) {
        return sp.getBoolean(String.valueOf(vodId), false);
    }
}
