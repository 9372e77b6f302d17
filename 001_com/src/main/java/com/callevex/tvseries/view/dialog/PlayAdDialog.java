/*
 * A plain dialog holding one padded text view; every dismissal, whether by the user or by code,
 * calls onAdClose.
 */
package com.callevex.tvseries.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 暂停时的广告框，关掉时 onAdClose
 */
public class PlayAdDialog extends Dialog {

    public PlayAdDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("已暂停");
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
        setOnDismissListener(dialog -> onAdClose());
    }

    /**
     * Does nothing here; subclasses override it to react to the close.
     */
    public void onAdClose() {
    }
}
