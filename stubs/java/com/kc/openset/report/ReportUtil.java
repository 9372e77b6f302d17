// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): its report and reward
// servers are not rebuilt, so trackEvent, trackError, requestRewardInit and verifyReward send nothing.
package com.kc.openset.report;

import android.content.Context;

import com.kc.openset.util.TrackUtil;

public class ReportUtil {

    public static void trackEvent(String url, String adId, Context context, String trace, String placementId, int type, String source, String userId) {
    }

    public static void trackError(String url, String adId, Context context, String trace, String placementId, int type, String source, String error, String userId) {
    }

    public static void requestRewardInit(Context context, String url, String trace, String appKey, String placementId, String userId) {
    }

    public static void verifyReward(Context context, String userId, String trace, String appKey, String placementId) {
    }

    public static String getKey(String trace) {
        return trace;
    }

    public static String getValue(Context context, String key) {
        return TrackUtil.readPref(context, key);
    }

    public static void putValue(Context context, String key, String value) {
        TrackUtil.savePref(context, key, value);
    }
}
