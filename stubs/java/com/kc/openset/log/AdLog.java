// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.log;

import android.util.Log;

public class AdLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
