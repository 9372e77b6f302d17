// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here): every load fails at once.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardVideoLoadFail(new AdError(404, "no ad")));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public void showRewardAd(Activity activity) {
    }

    public void destroy() {
    }
}
