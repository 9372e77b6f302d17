// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here).
package com.moqi.sdk.callback;

public interface SplashAdCallBack {
    void onAdCached();

    void onAdClick();

    void onAdClose();

    void onAdColseType(int type);

    void onAdComplete();

    void onAdFail(int code, String message);

    void onAdShow();

    void onAdSkipped();
}
