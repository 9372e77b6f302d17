// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): its report and reward
// servers are not rebuilt, so track, reward and sendRequest send nothing.
package com.kc.openset.util;

import android.app.Activity;
import android.content.Context;

public class TrackUtil {

    public static void track(String url, String key, Context context, String slotCode, String sdkName, int type, String source, String userId) {
    }

    public static void trackError(String url, String key, Context context, String slotCode, String sdkName, int type, String source, String error, String userId) {
    }

    public static void reward(Activity activity, String userId, String slotCode, String rewardType, String sdkName) {
    }

    public static void sendRequest(String url, String params) {
    }

    public static String getDid(Context context) {
        return "";
    }

    public static String parseKey(String slotCode) {
        return slotCode;
    }

    public static String readPref(Context context, String key) {
        return context.getSharedPreferences("oset", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savePref(Context context, String key, String value) {
        context.getSharedPreferences("oset", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int widthToPx(Context context, int width) {
        return (int) (width / context.getResources().getDisplayMetrics().density);
    }
}
