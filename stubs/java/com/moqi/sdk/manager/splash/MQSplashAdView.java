// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here): every load fails at once.
// The ad view is a real, empty view.
package com.moqi.sdk.manager.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.moqi.sdk.callback.SplashAdCallBack;

public class MQSplashAdView extends FrameLayout {
    private SplashAdCallBack callBack;

    public MQSplashAdView(Activity activity, String posId, ViewGroup container) {
        super(activity);
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) {
        this.callBack = callBack;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onAdFail(404, "no ad"));
    }
}
