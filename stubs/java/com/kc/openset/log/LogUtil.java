// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.log;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
