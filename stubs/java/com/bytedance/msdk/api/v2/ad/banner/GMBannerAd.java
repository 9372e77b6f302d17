// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here): every load fails at once.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdError(404, "no ad")));
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public View getBannerView() {
        return new View(activity);
    }

    public void destroy() {
    }
}
