// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): it hands the insert ad to
// its OD adapter (com.kc.openset.adload.InsertAdCallback); the OD source has no ad and answers onNo
// at once, so the listener gets onError.
package com.kc.openset;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kc.openset.adload.InsertAdCallback;
import com.kc.openset.adload.InsertAdLoader;

public class OSETInsert {
    private static final OSETInsert INSTANCE = new OSETInsert();

    public static OSETInsert getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String posId, OSETListener listener) {
        InsertAdLoader loader = new InsertAdLoader();
        loader.adSource = "od";
        InsertAdCallback od = new InsertAdCallback(loader, activity, posId, posId, posId, listener, () -> listener.onError("404", "no ad"));
        new Handler(Looper.getMainLooper()).post(() -> od.onNo(404, "no ad"));
    }
}
