package lib.app.widget.popup;

import com.garvinex.base.BaseAt;
import com.garvinex.zdzbeans.ZdzVideoBean;

import java.util.List;

import app.invite.code.InviteCodeFragment;

/**
 * Share the video: names it (and the episode playing) and opens the invite page, whose poster is
 * what the app shares.
 */
public class SharePopup extends ListPopup {

    public SharePopup(BaseAt activity, List<ZdzVideoBean> list, String cover, String title, int selected) {
        super(activity, "分享");
        String episode = selected >= 0 && selected < list.size() ? " " + list.get(selected).getTitle() : "";
        addRow(title + episode, false, null);
        addRow("分享给好友", true, v -> {
            dismiss();
            activity.startContainerActivity(InviteCodeFragment.class.getCanonicalName());
        });
    }
}
