// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here).
package com.moqi.sdk.callback;

import com.moqi.sdk.manager.MQNativeAd;

public interface FeedNativeAdCallBack {
    void onAdFail(int code, String msg);

    void onAdClose();

    void onAdShow();

    void onAdClick();

    void onAdCached(MQNativeAd nativeAd);

    void onVideoPlayComplete();

    void onVideoStartPlay();
}
