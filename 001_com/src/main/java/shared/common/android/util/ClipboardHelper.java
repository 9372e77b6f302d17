package shared.common.android.util;

import com.blankj.utilcode.util.ClipboardUtils;

/**
 * Copies a text to the clipboard.
 */
public class ClipboardHelper {
    public static void copy(String text) {
        ClipboardUtils.copyText(text);
    }
}
