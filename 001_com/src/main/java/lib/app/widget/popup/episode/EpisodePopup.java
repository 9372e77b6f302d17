package lib.app.widget.popup.episode;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.garlabex.utils.ToastUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideoBean;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.List;

import lib.app.widget.popup.ListPopup;

/**
 * The episodes to download; a pick hands the episode's address on the local P2P engine to the view
 * model, which asks the engine to add the task.
 */
public class EpisodePopup extends ListPopup {

    public EpisodePopup(Activity context, Activity activity, List<ZdzVideoBean> list, int selected,
            ZdzVideosEntity entity, ZdzDetailViewModel viewModel) {
        super(activity, "缓存");
        for (int i = 0; i < list.size(); i++) {
            ZdzVideoBean bean = list.get(i);
            int position = i;
            addRow(bean.getTitle(), i == selected, v -> {
                dismiss();
                viewModel.scheduleUpdate(engineUrl(bean), bean, entity, position);
                ToastUtils.showShort("已加入缓存");
            });
        }
    }

    /** The episode's download (else play) address, asked of the engine on this device. */
    public static String engineUrl(ZdzVideoBean bean) {
        Uri uri = Uri.parse(TextUtils.isEmpty(bean.getDown_url()) ? bean.getVod_url() : bean.getDown_url());
        String query = uri.getEncodedQuery() == null ? "vod_map_id=" + bean.getCollection() : uri.getEncodedQuery();
        return "http://127.0.0.1:" + BaseApp.port + uri.getEncodedPath() + "?" + query;
    }
}
