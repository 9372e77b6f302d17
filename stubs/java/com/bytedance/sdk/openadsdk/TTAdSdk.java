// Plain stand-in for the CSJ/Pangle ad SDK (ad services are not rebuilt here).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
