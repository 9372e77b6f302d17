// Plain stand-in for the Baidu ad SDK (ad services are not rebuilt here): every load fails at once.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {

    public BaiduNativeManager(Context context, String adId) {
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(404, "no ad"));
    }

    public interface ExpressAdListener {
        void onAdLoaded(List<ExpressResponse> responses);

        void onAdFailed(int code, String message);
    }
}
