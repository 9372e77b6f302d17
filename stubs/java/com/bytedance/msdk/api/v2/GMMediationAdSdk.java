// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here).
// The mediation config never loads: configLoadSuccess answers false and no config callback fires.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {

    public static void initialize(Context context, GMAdConfig config) {
    }

    public static void updatePangleConfig(GMAdConfig config) {
    }

    public static boolean configLoadSuccess() {
        return false;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
