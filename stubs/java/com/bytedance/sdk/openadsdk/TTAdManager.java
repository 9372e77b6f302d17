// Plain stand-in for the CSJ/Pangle ad SDK (ad services are not rebuilt here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
