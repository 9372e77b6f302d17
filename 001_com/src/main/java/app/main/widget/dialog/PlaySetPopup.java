package app.main.widget.dialog;

import android.app.Activity;

import com.garvinex.zdzbeans.ZdzVideoBean;

import java.util.List;

import lib.app.widget.popup.MapListPopup;

/**
 * The sets of a variety show to play, in landscape; a pick is handled as in MapListPopup.
 */
public class PlaySetPopup extends MapListPopup {

    public PlaySetPopup(Activity activity, List<ZdzVideoBean> list, String cover, String title, int selected) {
        super(activity, list, selected);
    }
}
