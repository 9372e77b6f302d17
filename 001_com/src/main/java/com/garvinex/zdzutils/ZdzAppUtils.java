package com.garvinex.zdzutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Small app helpers: the fast-click guard, number spans, the channel and the password rule.
 */
public class ZdzAppUtils {
    private static long lastClick;

    /** True when this click comes within 500 ms of the last one taken, so it is to be ignored. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) return true;
        lastClick = now;
        return false;
    }

    /** The number at the start (as in "3人") shown larger than the unit after it. */
    public static SpannableString buildTitleSpan(String text) {
        return enlarge(text, leadingNumber(text), 1.6f);
    }

    public static SpannableString buildDetailSpan(String text) {
        return enlarge(text, leadingNumber(text), 1.3f);
    }

    /** A score such as "8.5": the whole part larger than the decimals. */
    public static SpannableString applyVersionSizeSpan(String score) {
        int dot = score.indexOf('.');
        return enlarge(score, dot < 0 ? score.length() : dot, 1.4f);
    }

    /** The channel named by the manifest's meta-data "CHANNEL", or "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the active network runs through a VPN (the detail then refuses to load). */
    public static boolean isUsingVpn(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static String getConfigValue() {
        return "";
    }

    public static boolean isAlphanumeric(String text) {
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    private static int leadingNumber(String text) {
        int i = 0;
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '-')) i++;
        return i;
    }

    private static SpannableString enlarge(String text, int end, float size) {
        SpannableString span = new SpannableString(text);
        if (end > 0) span.setSpan(new RelativeSizeSpan(size), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
