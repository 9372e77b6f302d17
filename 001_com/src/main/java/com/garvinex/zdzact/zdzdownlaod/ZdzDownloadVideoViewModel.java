/*
 * Backs the offline-download screen. The constructor loads stored download records and storage
 * usage. fetchDownloadInfo asks a local HTTP service for task status, and DownloadCallback passes
 * the reply to rebuildItems for a full rebuild or to refreshItems for an in-place update.
 * rebuildItems matches service entries to stored records, shows unfinished tasks, marks finished
 * ones complete in the database, broadcasts them, and polls every 2 seconds while any task is
 * active. The select-all and delete commands work on selectedItems, and each deletion sends a
 * control request to the service.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.RxBus;
import app.network.ServiceHolder;
import app.core.data.download.DownloadManager;
import app.event.DownloadCompleteEvent;
import app.download.ui.DownloadVideoFragment;
import app.video.ui.mine.offline.DownloadItem;
import app.common.util.OkHttpHelper;
import app.ads.AppLog;
import app.ads.FileSizeUtils;
import app.ads.TimerHelper;

import com.blankj.utilcode.util.SDCardUtils;

import com.garlabex.base.BaseViewModel;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzDownloadInfoEntry;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ZdzDownloadVideoViewModel extends BaseViewModel<ServiceHolder> {
    /**
     * empty and loading are always set together as opposites; loading true here means there are
     * rows to show.
     */
    public ObservableField<Boolean> empty;
    public ObservableField<Boolean> loading;
    public ObservableBoolean allSelected;       // 全选状态
    public ObservableField<String> selectAllText;// 全选按钮文本
    /**
     * Holds the rows currently ticked; toggleSelectAll fills it and deleteSelected empties it.
     */
    public ObservableArrayList<DownloadItem> selectedItems;
    public ObservableArrayList<DownloadItem> items;
    public boolean polling = false;
    //存在数据库中的已下载的数据
    public List<ZdzVideoDownloadEntity> entities;
    public ItemBinding<DownloadItem> tickSource;
    /**
     * Shared with DownloadCallback, which uses it for the 500 ms delay; rebuildItems cancels it
     * and may restart it as the 2 s poll.
     */
    public TimerHelper    rxTimer;
    public DownloadVideoFragment settings;

    public ObservableField<String> storageInfo;
    // UI 命令绑定
    public BindingCommand<Void> selectAllCommand;
    public BindingCommand<Void> deleteCommand;

    public ZdzDownloadVideoViewModel(@NonNull Application context,
                                     ServiceHolder repos,
                                     DownloadVideoFragment setting) {
        super(context, repos);
        allSelected = new ObservableBoolean(false);
        selectAllText = new ObservableField<>("全选");
        entities = new ArrayList<>();
        storageInfo = new ObservableField<>();
        empty = new ObservableField<>(false);
        loading = new ObservableField<>(false);
        polling = false;
        rxTimer = new TimerHelper();
        selectedItems = new ObservableArrayList<>();
        items = new ObservableArrayList<>();
        tickSource = ItemBinding.of(10, 0x7f0c01fa);

        selectAllCommand = new BindingCommand(this::toggleSelectAll);
        deleteCommand = new BindingCommand(this::deleteSelected);
        settings = setting;

        // 获取存储空间信息
        StringBuilder sb = new StringBuilder();
        sb.append("已用");
        //SDCardUtils.getExternalTotalSize()   总空间，SDCardUtils.getExternalAvailableSize()   可用空间
        sb.append(FileSizeUtils.formatSize(SDCardUtils.getExternalTotalSize() - SDCardUtils.getExternalAvailableSize()));
        sb.append("，可用");
        sb.append(FileSizeUtils.formatSize(SDCardUtils.getExternalAvailableSize()));
        storageInfo.set(sb.toString());

        //从数据库获取的
        entities = DownloadManager.getInstance().getAll();
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("==========>>> 下载的数据为：");
        logBuilder.append(entities.toString());
        AppLog.debug(logBuilder.toString());

        // Stored records mean rows are expected after the first fetch, so loading is shown instead
        // of empty.
        if (entities.size() > 0) {
            empty.set(false);
            loading.set(true);
        } else {
            loading.set(false);
            empty.set(true);
        }
    }

    private void toggleSelectAll() {
        // The current state is read from the button text, so the text must always match the
        // selection; clearing first keeps items from being added twice.
        if (selectAllText.get().equals("全选")) {
            selectedItems.clear();
            for (DownloadItem item : items) {
                item.isSelected.set(true);
                selectedItems.add(item);
            }
            selectAllText.set("取消全选");
        } else {
            for (DownloadItem item : items) {
                item.isSelected.set(false);
                selectedItems.clear();
            }
            selectAllText.set("全选");
        }
    }

    /**
     * selectedItems is emptied here once its items have been removed.
     */
    private void deleteSelected() {
        // 移除列表项并删除对应的下载任务
        for (DownloadItem item : selectedItems) {
            // Only items is changed inside the loop, so iterating selectedItems is unaffected; the
            // stored record is removed later, in the control callback.
            items.remove(item);
            controlDownload(item.downloadInfo.getResource());
        }
        selectedItems.clear();
        // allSelected is cleared once no rows remain.
        if (items.size() == 0) {
            allSelected.set(false);
        }
    }

    private void onTimerTick(long time) {
        AppLog.debug("=============>>>> rxTimer.interval");
        // Each 2 s tick asks for a non-refresh update, which fetchDownloadInfo skips when the list
        // is empty.
        if (rxTimer != null) {
            fetchDownloadInfo(false);
        }
    }

    /**
     * 任务控制
     */
    public void controlDownload(String mid) {
        //调用安卓本地服务
        String url = new StringBuilder().append("http://127.0.0.1:")
                .append(BaseApp.port).append("/download_control?resource=").append(Uri.encode(mid))
                .append("&type=5").toString();
        // The resource id is URL-encoded so characters such as & or spaces cannot break the query
        // string.
        OkHttpHelper.get(url, new OkHttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("gett失败：");
                logBuilder.append(e.toString());
                Log.i("====wangyi", logBuilder.toString());
            }

            @Override
            public void onResponse(Response response) {
                Log.i("====wangyi", "成功`");
                // The stored record is removed only once the service responds; on failure it stays
                // and the error is just logged.
                DownloadManager.getInstance().removeByStreamId(mid);
                // The empty state is set here, after the service answers, rather than in
                // deleteSelected.
                if (items.size() == 0) {
                    empty.set(true);
                    loading.set(false);
                }
            }
        });
    }

    /**
     * 获取下载任务状态
     */
    public void fetchDownloadInfo(boolean isRefresh) {
        // 定时刷新时列表为空则无需请求
        if (!isRefresh && items.size() == 0) {
            return;
        }

        // Queries the local service on BaseApp.port; DownloadCallback carries isRefresh so the
        // reply reaches rebuildItems or refreshItems.
        String url = new StringBuilder().append("http://127.0.0.1:").append(BaseApp.port)
                .append("/control?msg=download_info").toString();
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("=========>>> 下载链接为：");
        logBuilder.append(url);
        AppLog.debug(logBuilder.toString());

        OkHttpHelper.get(url, new DownloadCallback(this, isRefresh));
    }

    public void rebuildItems(List<ZdzDownloadInfoEntry> entries) {
        if (entries.size() > 0) {
            // Stops any running poll before rebuilding; it restarts below only if a task is still
            // active, so polling ends once all tasks finish.
            rxTimer.cancel();
            items.clear();
            List<ZdzVideoDownloadEntity> completeList = new ArrayList<>();
            boolean isDownloading = false;
            boolean isCompleted = false;
            // The value 1 serves both as the stored complete flag and as a download status that
            // counts as active.
            int complete = 1;
            for (int i = 0; i < entries.size(); i++) {
                for (int index = 0; index < entities.size(); index++) {
                    // The service resource is matched to the stored stream id; an entry with no
                    // stored record adds no row, and the break means each entry uses only its
                    // first match.
                    if (!entries.get(i).getResource().equals(entities.get(index).getStreamid())) {
                        continue;
                    }
                    // 状态 4 为已下载完成，其余状态保留在列表中
                    if (entries.get(i).getDownload_status() != 4) {
                        DownloadItem item = new DownloadItem(this, entries.get(i), entities.get(index).getCoverUrl(), entities.get(index).getComplete_name());
                        items.add(item);
                        // Statuses 2 and 1 count as active and start polling; a row with any other
                        // unfinished status is shown but does not start polling.
                        if (entries.get(i).getDownload_status() == 2 || entries.get(i).getDownload_status() == complete) {
                            isDownloading = true;
                        }
                    } else {
                        // The database is written only when the record is not yet marked complete,
                        // but the record joins completeList on every rebuild.
                        if (entities.get(index).getComplete() != complete) {
                            AppLog.debug(new StringBuilder().append("============>> 下载的链接为：").append(entries.get(i).getResource()).toString());
                            entities.get(index).setComplete(complete);
                            entities.get(index).setSize(entries.get(i).getDownload_size());
                            DownloadManager.getInstance().updateStatus(complete, entities.get(index).getStreamid(), entries.get(i).getDownload_size());
                        }
                        completeList.add(entities.get(index));
                        isCompleted = true;
                    }
                    break;
                }
            }
            if (isDownloading) {
                rxTimer.startInterval(2000, time -> {
                    onTimerTick(time);
                });
            }
            if (isCompleted) {
                // Posts every finished record in one event so RxBus subscribers elsewhere can
                // react.
                RxBus.getDefault().post(new DownloadCompleteEvent(completeList));
            }
            if (items.size() == 0) {
                empty.set(true);
                loading.set(false);
            } else {
                empty.set(false);
                loading.set(true);
            }
        } else {
            loading.set(false);
            empty.set(true);
            // An empty reply from the service deletes every stored download record, not just the
            // rows on screen.
            DownloadManager.getInstance().clearAll();
        }
    }

    public void refreshItems(List<ZdzDownloadInfoEntry> entries) {
        // Only rows already shown are updated, matched by resource; new entries are not added, and
        // rows missing from the reply keep their old info.
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < entries.size(); j++) {
                if (items.get(i).resource.equals(entries.get(j).getResource())) {
                    items.get(i).updateInfo(entries.get(j));
                    break;
                }
            }
        }
    }

}
