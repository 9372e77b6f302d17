package lib.app.ads;

import android.content.Context;

import java.io.File;

import app.ads.FileSizeUtils;

/**
 * The app's cache: its size as text, and clearing it.
 */
public class SystemUtils {
    public static String getCacheSize(Context context) {
        return FileSizeUtils.formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /** Deletes what the web pages stored (the WebView's data and the cache). */
    public static void clearWebData(Context context) {
        deleteFile(context.getDir("webview", Context.MODE_PRIVATE));
        deleteFile(context.getCacheDir());
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        if (file != null) file.delete();
    }

    private static long size(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) return file == null ? 0 : file.length();
        long sum = 0;
        for (File child : children) sum += size(child);
        return sum;
    }
}
