// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.strings;

import android.util.Log;

public class StringUtil {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static void appendAndLog(StringBuilder builder, String message, String tag) {
        Log.d(tag, builder.append(message).toString());
    }
}
