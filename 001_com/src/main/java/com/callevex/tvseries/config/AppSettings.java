/*
 * Reads and writes player settings and the play history through the "tvseries" preferences file.
 * Positions are stored per key, and history is kept as one JSON array.
 */
package com.callevex.tvseries.config;

import com.blankj.utilcode.util.SPUtils;
import com.callevex.tvseries.model.HistoryEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放的设置和记录，存在 SharedPreferences "tvseries" 里
 */
public class AppSettings {

    private static SPUtils sp() {
        return SPUtils.getInstance("tvseries");
    }

    public static void savePlayPosition(String key, int position) {
        // Each key gets its own preference entry, prefixed with "position:".
        sp().put("position:" + key, position);
    }

    public static int getPlayPosition(String key) {
        // An unseen key returns 0, so playback starts from the beginning.
        return sp().getInt("position:" + key, 0);
    }

    public static void removePlayPosition(String key) {
        sp().remove("position:" + key);
    }

    // 跳过片头的秒数，0 为不跳过
    public static int getSkipHeadTime() {
        return sp().getInt("skipHeadTime", 0);
    }

    public static int getScreenRatio() {
        // Defaults to 0 when never set.
        return sp().getInt("screenRatio", 0);
    }

    public static void setScreenRatio(int ratio) {
        sp().put("screenRatio", ratio);
    }

    public static void setMediaCodec(boolean mediaCodec) {
        sp().put("mediaCodec", mediaCodec);
    }

    public static void setPlayerType(int type) {
        sp().put("playerType", type);
    }

    // 播放失败时是否换到别的播放源
    public static boolean isAutoSwitchSource() {
        // On by default until it is stored as false.
        return sp().getBoolean("autoSwitchSource", true);
    }

    // 解析时是否显示网页
    public static boolean isShowWebView() {
        return sp().getBoolean("showWebView", false);
    }

    /**
     * 播放记录，最新的在前，同一部影片只留一条
     */
    public static void saveHistory(HistoryEntity history) {
        // A missing history reads as an empty list.
        List<HistoryEntity> list = new Gson().fromJson(sp().getString("history", "[]"), new TypeToken<List<HistoryEntity>>() {
        }.getType());
        List<HistoryEntity> saved = new ArrayList<>();
        // The new record goes first, so the newest entry leads.
        saved.add(history);
        for (HistoryEntity h : list) {
            // Records are matched by name alone. Stored [B, A, C] with a new A becomes [A, B, C];
            // nothing caps the length.
            if (!h.name.equals(history.name)) {
                saved.add(h);
            }
        }
        // The whole list is rewritten on each save.
        sp().put("history", new Gson().toJson(saved));
    }
}
