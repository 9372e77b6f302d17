// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.text;

import android.util.Log;

public class LogBuilder {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String codeText(StringBuilder builder, int code, String text) {
        return builder.append(code).append(text).toString();
    }

    public static void logError(StringBuilder builder, String message, String tag) {
        Log.e(tag, builder.append(message).toString());
    }

    public static void logWarn(StringBuilder builder, String message, String tag) {
        Log.w(tag, builder.append(message).toString());
    }
}
