package app.common.util;

/**
 * Counts the failed download requests of the current detail page.
 */
public class CounterUtils {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int count) {
        CounterUtils.count = count;
    }
}
