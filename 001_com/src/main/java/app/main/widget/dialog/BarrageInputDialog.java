package app.main.widget.dialog;

import android.app.Activity;

/**
 * Writing a barrage comment from the player in landscape; as BarrageDialog.
 */
public class BarrageInputDialog extends BarrageDialog {

    public BarrageInputDialog(Activity activity) {
        super(activity, activity);
    }
}
