package app.main.ui.history;

/**
 * The watch-history page's flag: set when the detail screen writes a history entry.
 */
public class HistoryFragment {
    public static boolean needRefresh;
}
