/*
 * Lists the video's director, actors and introduction as plain rows under its title. The larger
 * constructor adds two action rows after them.
 */
package lib.app.widget.popup;

import android.app.Activity;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzwidgets.ZdzVideoPlayerView;

import app.invite.code.InviteCodeFragment;

/**
 * More about the video: its director, actors and introduction. From the player (landscape) it
 * also offers feedback on the episode playing and sharing.
 */
public class MorePopup extends ListPopup {

    public MorePopup(Activity context, Activity activity, ZdzVideosEntity entity) {
        super(activity, entity.getTitle());
        addRow("导演：" + entity.getDirector(), false, null);
        addRow("主演：" + entity.getActor(), false, null);
        addRow(entity.getIntro(), false, null);
    }

    public MorePopup(ZdzDetailActivity context, ZdzDetailActivity activity, ZdzVideosEntity entity,
            ZdzDetailViewModel viewModel, ZdzVideoPlayerView player, int collectionId, String episodeTitle) {
        // Chains to the info constructor, so the info rows come before the actions.
        this(context, activity, entity);
        addRow("反馈：" + episodeTitle, false, v -> {
            // Each action dismisses the popup before opening its dialog or container activity, so
            // the popup is not left on top of it.
            dismiss();
            new OptionsDialog(activity, viewModel, entity).show();
        });
        addRow("分享给好友", false, v -> {
            dismiss();
            activity.startContainerActivity(InviteCodeFragment.class.getCanonicalName());
        });
    }
}
