/*
 * Asks whether to move to the next source; back and outside touches cannot cancel it, so it ends
 * through its buttons, which call onSelected with true to switch and false to quit.
 */
package com.callevex.tvseries.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 播放失败时问要不要换到下一个播放源
 */
public abstract class SourceSwitchDialog {

    private final Context context;

    public SourceSwitchDialog(Context context) {
        this.context = context;
    }

    /**
     * Subclasses decide what switching or quitting does.
     */
    protected abstract void onSelected(boolean keepSwitching);

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage("当前播放源播放失败，换下一个播放源吗？")
                .setCancelable(false)
                .setPositiveButton("换源", (dialog, which) -> onSelected(true))
                .setNegativeButton("退出", (dialog, which) -> onSelected(false))
                .show();
    }
}
