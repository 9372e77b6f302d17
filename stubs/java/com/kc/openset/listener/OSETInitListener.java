// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.listener;

public interface OSETInitListener {
    void onSuccess();

    void onError(String message);
}
