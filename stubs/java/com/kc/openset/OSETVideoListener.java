// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset;

public interface OSETVideoListener {
    void onLoad();

    void onShow();

    void onVideoStart();

    void onVideoEnd(String key);

    void onReward(String key);

    void onError(String code, String message);

    void onClose(String key);

    void onClick();
}
