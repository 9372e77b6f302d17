// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here): every load fails at once.
package com.moqi.sdk.manager.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moqi.sdk.callback.FeedNativeAdCallBack;

public class MQFeedNativeLoader {
    private FeedNativeAdCallBack callBack;

    public MQFeedNativeLoader(Context context, String posId, int count) {
    }

    public void setNativeAdCallBack(FeedNativeAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onAdFail(404, "no ad"));
    }
}
