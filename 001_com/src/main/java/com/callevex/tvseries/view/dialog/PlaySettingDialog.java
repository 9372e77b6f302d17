/*
 * Shows a fixed list of playback options and turns the tapped row's index into one listener call
 * with a value derived from that index.
 */
package com.callevex.tvseries.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 播放设置：重播、解码方式、播放内核、倍速、画面比例
 */
public class PlaySettingDialog {

    /**
     * Row order is load-bearing: show() picks the action by index ranges 0, 1–2, 3–5, 6–8 and
     * 9–10, so inserting a row shifts every later mapping.
     */
    private static final String[] ITEMS = {"重新播放", "硬解码", "软解码", "IJK 内核", "EXO 内核", "系统内核",
            "1.0 倍速", "1.5 倍速", "2.0 倍速", "默认比例", "全屏拉伸"};

    private final Context context;
    private final OnSettingListener listener;

    public PlaySettingDialog(Context context, OnSettingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setItems(ITEMS, (dialog, which) -> {
            if (which == 0) {
                listener.onReplay();
            } else if (which <= 2) {
                // Row 1 gives true and row 2 gives false.
                listener.onCodecChanged(which == 1);
            } else if (which <= 5) {
                // 内核：0 IJK，2 EXO，4 系统
                listener.onPlayerChanged((which - 3) * 2);
            } else if (which <= 8) {
                // Row 6 gives 1.0, row 7 gives 1.5 and row 8 gives 2.0.
                listener.onSpeedChanged(1f + (which - 6) * 0.5f);
            } else {
                // 比例：0 默认，4 全屏拉伸
                listener.onScreenRatioChanged(which == 9 ? 0 : 4);
            }
        }).show();
    }

    public interface OnSettingListener {
        void onCodecChanged(boolean isCodec);

        void onReplay();

        void onPlayerChanged(int type);

        void onSpeedChanged(float speed);

        void onScreenRatioChanged(int position);
    }
}
