// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): init succeeds, every ad load fails.
package com.kc.openset;

import android.app.Application;

import com.kc.openset.listener.OSETInitListener;

public class OSETSDK {
    private static final OSETSDK INSTANCE = new OSETSDK();

    public static OSETSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId, OSETInitListener listener) {
        listener.onSuccess();
    }
}
