/*
 * Writes info, debug and error lines to the Android log under one tag; String.valueOf turns a null
 * message into "null".
 */
package app.ads;

import android.util.Log;

/**
 * The app's log.
 */
public class AppLog {
    private static final String TAG = "zdvod";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
