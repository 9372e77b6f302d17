/*
 * Builds an episode picker from the details' play entries, naming each row by its text and handing
 * the picked entry and its position to the listener. When the details hold more than one line, a
 * neutral button moves listIndex to the next line, tells the listener, and opens the picker again.
 * Each show rebuilds the rows from getPlay() as it stands at that moment.
 */
package com.callevex.tvseries.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.bralevio.trd.model.MediaDeatilsEntity;

import java.util.List;

/**
 * 选集：列出当前线路的剧集；有几条线路时可以换线路
 */
public class FilterPlayItemDialog {

    private final Context context;
    private final MediaDeatilsEntity detail;
    private final OnPlayItemListener listener;
    /**
     * Position of the current line in detail.playList; only the switch button changes it.
     */
    private int listIndex;

    public FilterPlayItemDialog(Context context, MediaDeatilsEntity detail, int listIndex, OnPlayItemListener listener) {
        this.context = context;
        this.detail = detail;
        this.listIndex = listIndex;
        this.listener = listener;
    }

    public void show() {
        // Without details or play entries no dialog appears.
        if (detail == null || detail.getPlay() == null) {
            return;
        }
        final List<MediaDeatilsEntity.PlayEntity> play = detail.getPlay();
        String[] names = new String[play.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = play.get(i).getText();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("选集")
                .setItems(names, (dialog, which) -> listener.onPlayItemSelected(play.get(which), which));
        if (detail.playList != null && detail.playList.size() > 1) {
            builder.setNeutralButton("换线路", (dialog, which) -> {
                // Wraps around: with 3 lines, index 2 goes back to 0.
                listIndex = (listIndex + 1) % detail.playList.size();
                listener.onPlayListSelected(detail.playList.get(listIndex));
                // The button press has already dismissed the old dialog, so this opens a fresh
                // one, with rows read from getPlay() after the listener ran.
                show();
            });
        }
        builder.show();
    }

    public interface OnPlayItemListener {
        void onPlayItemSelected(MediaDeatilsEntity.PlayEntity item, int index);

        void onPlayListSelected(MediaDeatilsEntity.PlayListEntity episode);
    }
}
