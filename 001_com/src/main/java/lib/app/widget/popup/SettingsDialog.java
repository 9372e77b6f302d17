/*
 * Builds a dialog of tappable reason rows under a title. Tapping a row dismisses the dialog and
 * sends a play-error report with the ids and the reason's text, and the result is shown as a
 * toast.
 */
package lib.app.widget.popup;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlabex.utils.ToastUtils;
import com.garvinex.zdzbeans.ZdzBaseBean;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.SimpleDataSubscriber;

/**
 * Report a broken video: the reason picked is reported as a play error of the video (vodId) and
 * episode (mapId) shown.
 */
public class SettingsDialog extends Dialog {
    /**
     * These strings are sent as the message, so changing a label changes what the server receives.
     */
    private static final String[] REASONS = {"视频无法播放", "视频加载缓慢", "音画不同步", "内容与标题不符"};

    public SettingsDialog(Activity activity, int vodId, int mapId) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(activity);
        title.setText("报错");
        root.addView(title);
        for (String reason : REASONS) {
            TextView row = new TextView(activity);
            row.setPadding(0, 24, 0, 24);
            row.setText(reason);
            row.setOnClickListener(v -> {
                dismiss();
                // Each row's lambda captures its own loop value, so every row reports its own
                // label.
                report(vodId, mapId, reason);
            });
            root.addView(row);
        }
        setContentView(root);
    }

    /**
     * Static, so the report and its toast do not depend on the dismissed dialog.
     */
    private static void report(int vodId, int mapId, String reason) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vod_id", vodId);
        params.put("vod_map_id", mapId);
        params.put("message", reason);
        ApiClient.getInstance().reportPlayError(params).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
            @NonNull
            @Override
            public Class<ZdzBaseBean> getDataClass() {
                // Tells the subscriber which class to parse the response data into.
                return ZdzBaseBean.class;
            }

            @Override
            public void onFinish(boolean success, ZdzBaseBean data, Throwable error) {
                // Both outcomes are shown: success true gives the success toast, anything else
                // gives the failure one.
                ToastUtils.showShort(success ? "报错成功" : "报错失败");
            }
        });
    }
}
