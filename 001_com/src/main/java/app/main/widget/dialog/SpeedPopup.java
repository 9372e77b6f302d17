package app.main.widget.dialog;

import android.app.Activity;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import lib.app.widget.popup.ListPopup;

/**
 * Playback speeds; a pick sets the player's speed and shows it on the speed button.
 */
public class SpeedPopup extends ListPopup {
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public SpeedPopup(Activity activity, ExoUserPlayer player, TextView speedView) {
        super(activity, "倍速");
        for (float speed : SPEEDS) {
            String text = speed + "X";
            addRow(text, text.contentEquals(speedView.getText()), v -> {
                dismiss();
                player.setPlaybackParameters(speed, 1f);
                speedView.setText(text);
            });
        }
    }
}
