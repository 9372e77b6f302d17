package lib.app.widget.popup;

import android.app.Activity;

import com.garlabex.bus.RxBus;
import com.garvinex.zdzbeans.ZdzVideoBean;

import java.util.List;

import app.main.event.EpisodeSelectEvent;

/**
 * The episodes to play, the current one marked; a pick posts EpisodeSelectEvent for the detail
 * screen.
 */
public class MapListPopup extends ListPopup {

    public MapListPopup(Activity activity, List<ZdzVideoBean> list, int selected) {
        super(activity, "选集");
        for (int i = 0; i < list.size(); i++) {
            int position = i;
            addRow(list.get(i).getTitle(), i == selected, v -> {
                dismiss();
                RxBus.getDefault().post(new EpisodeSelectEvent(position));
            });
        }
    }
}
