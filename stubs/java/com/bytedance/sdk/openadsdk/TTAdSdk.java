// Plain stand-in for the CSJ/Pangle ad SDK (ad services are not rebuilt here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    /** Nothing to start: the stand-in keeps no state. */
    public static void init(Context context, String appId) {
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
