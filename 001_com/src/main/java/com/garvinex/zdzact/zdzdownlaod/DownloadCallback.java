/*
 * Handles the reply to the local download-info request. After a 500 ms delay on the view model's
 * timer, it logs the body and parses it as a list of download entries if it is JSON of that type.
 * It then sorts the entries newest download time first and hands them to the view model, which
 * either rebuilds the whole list or updates the rows already shown. Failures are only logged.
 */
package com.garvinex.zdzact.zdzdownlaod;

import app.common.util.OkHttpHelper;
import app.ads.AppLog;
import app.core.util.JsonUtil;
import app.ads.TimerHelper;

import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

public class DownloadCallback implements OkHttpHelper.Callback {
    public final ZdzDownloadVideoViewModel viewModel;
    public final boolean isRefresh;

    @Override
    public void onFailure(IOException e) {
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("==========>>> get失败：");
        logBuilder.append(e.toString());
        AppLog.debug(logBuilder.toString());
    }

    @Override
    public void onResponse(Response response) {
        try {
            String body = response.body().string();
            // If the view model's timer is null, the body is read and then dropped without being
            // processed.
            TimerHelper timer = viewModel.rxTimer;
            if (timer != null) {
                boolean refresh = isRefresh;
                // 延迟 500 毫秒后处理数据
                timer.startDelay(500, time -> {
                    processDownloadData(body, refresh, time);
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public DownloadCallback(ZdzDownloadVideoViewModel viewModel, boolean isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    private void processDownloadData(String body, boolean refresh, long time) {
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("=========>>>> 下载数据：");
        logBuilder.append(body);
        AppLog.debug(logBuilder.toString());

        // A body that is not JSON of this type is ignored, so the list on screen stays as it was.
        if (JsonUtil.isJson(body, ZdzDownloadInfoEntry.class)) {
            // The token carries the full generic type List<ZdzDownloadInfoEntry>, which a plain
            // class literal cannot express.
            List<ZdzDownloadInfoEntry> entries = (List<ZdzDownloadInfoEntry>) JsonUtil.fromJson(body, new DownloadListToken(this).getType());
            // The comparator is reversed (rhs against lhs), so the latest time comes first: times
            // 5 and 9 sort as 9, 5.
            Collections.sort(entries,
                    (lhs, rhs) -> rhs.getDownload_time().compareTo(lhs.getDownload_time()));
            // A refresh rebuilds the list from the stored records, while a poll only updates rows
            // already on screen.
            if (refresh) {
                viewModel.rebuildItems(entries);
            } else {
                viewModel.refreshItems(entries);
            }
        }
    }
}
