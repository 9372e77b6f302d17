/*
 * Formats a byte count in steps of 1024 up to TB, with one decimal above plain bytes.
 */
package app.ads;

import java.util.Locale;

/**
 * Byte counts as text: 512B, 1.5KB, 20.0MB, 1.2GB.
 */
public class FileSizeUtils {
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Example: 1536 is divided once to 1.5, giving "1.5KB"; 512 stays whole as "512B".
        return i == 0 ? size + units[0] : String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
