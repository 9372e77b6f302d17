// Plain stand-in for the CSJ/Pangle ad SDK (ad services are not rebuilt here): every load fails at once.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeOut) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(404, "no ad"));
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
