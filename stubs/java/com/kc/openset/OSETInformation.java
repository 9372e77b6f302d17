// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here): it hands the load to its
// adapters in com.kc.openset.adload, GroMore first, then Baidu; both sources fail, so the listener
// gets onError.
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.adload.BaiduAdLoader;
import com.kc.openset.adload.GroMoreAdManager;

public class OSETInformation {
    private static final OSETInformation INSTANCE = new OSETInformation();

    public static OSETInformation getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, int width, int height, String posId, int count, OSETInformationListener listener) {
        new GroMoreAdManager().loadInformation(activity, posId, "gromore", width, height, count, posId, listener,
                () -> new BaiduAdLoader().loadExpressAd2(activity, posId, posId, posId, listener,
                        () -> listener.onError("404", "no ad")));
    }
}
