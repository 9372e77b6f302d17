// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): every load fails at once.
package com.kc.openset;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OSETInsert {
    private static final OSETInsert INSTANCE = new OSETInsert();

    public static OSETInsert getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String posId, OSETListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("404", "no ad"));
    }
}
