package app.ads;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * format: a play position or length in ms as mm:ss, or HH:mm:ss from one hour; formatTime: a
 * moment in ms as a date and time.
 */
public class DurationFormatter {
    public static String format(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatTime(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }
}
