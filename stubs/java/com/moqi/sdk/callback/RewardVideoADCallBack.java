// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here).
package com.moqi.sdk.callback;

public interface RewardVideoADCallBack {
    void onADLoad();

    void onVideoCached(String value);

    void onReward();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    void onAdClose();

    void onAdFail(int code, String msg);
}
