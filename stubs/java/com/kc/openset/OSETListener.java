// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset;

public interface OSETListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
