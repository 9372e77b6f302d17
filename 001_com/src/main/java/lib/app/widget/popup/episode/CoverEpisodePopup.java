/*
 * Builds the variety-show download list by passing the list, selected index, entity and view model
 * straight to EpisodePopup, so the rows and their download action behave as they do there. The
 * cover is not passed on.
 */
package lib.app.widget.popup.episode;

import android.app.Activity;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.List;

/**
 * The sets of a variety show to download.
 */
public class CoverEpisodePopup extends EpisodePopup {

    public CoverEpisodePopup(Activity context, Activity activity, List<ZdzVideoBean> list, String cover, int selected,
            ZdzVideosEntity entity, ZdzDetailViewModel viewModel) {
        super(context, activity, list, selected, entity, viewModel);
    }
}
