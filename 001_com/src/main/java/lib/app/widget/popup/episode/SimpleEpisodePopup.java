/*
 * Builds the film's download list through EpisodePopup with selected fixed at 0, so the first row
 * of list is the one shown in the primary colour.
 */
package lib.app.widget.popup.episode;

import android.app.Activity;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.List;

/**
 * The film (its one episode) to download.
 */
public class SimpleEpisodePopup extends EpisodePopup {

    public SimpleEpisodePopup(Activity context, Activity activity, List<ZdzVideoBean> list, ZdzVideosEntity entity,
            ZdzDetailViewModel viewModel) {
        super(context, activity, list, 0, entity, viewModel);
    }
}
