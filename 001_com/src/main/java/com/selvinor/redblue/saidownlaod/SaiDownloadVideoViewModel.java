/*
 * Backs the in-progress downloads list by asking a local server on BaseApp.port for download_info
 * JSON and matching its entries to entities stored in DownloadManager by stream id. A refresh,
 * requestDownloadInfo(true), rebuilds the rows through updateItems: unfinished entries become
 * rows, entries with status 4 are recorded as complete and wrapped in a DownloadCompleteEvent, and
 * any entry with status 1 or 2 starts a 2-second interval. Each tick calls
 * requestDownloadInfo(false), which updates progress on existing rows and schedules the next
 * interval until the list is empty.
 */
package com.selvinor.redblue.saidownlaod;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.ui.media.DownloadSource;
import app.core.ui.list.download.DownloadingItemViewModel;
import app.core.data.Repository;
import app.core.data.download.DownloadManager;
import app.core.util.HttpHelper;
import app.core.util.JsonUtil;
import app.core.util.LogUtil;
import app.core.util.FileSizeUtil;
import app.core.util.RxTimer;

import com.selvinor.base.BaseApp;
import com.selvinor.saibeans.SaiDownloadInfoEntry;
import com.selvinor.saibeans.saitable.SaiVideoDownloadEntity;
import com.violetele.zdvod.R;
import com.garlabex.base.BaseViewModel;

import g.b.a.e_2;

import app.core.event.DownloadCompleteEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

public class SaiDownloadVideoViewModel extends BaseViewModel<Repository> {
    public ObservableField<String> sizeInfo = new ObservableField<>();

    /**
     * emptyVisible and listVisible are always set as opposites, first from the stored entities and
     * later from server data.
     */
    public ObservableField<Boolean> emptyVisible = new ObservableField<>(false);
    public ObservableField<Boolean> listVisible = new ObservableField<>(false);

    public ObservableBoolean isEditMode = new ObservableBoolean(false);

    public ObservableField<String> selectAllText = new ObservableField<>("全选");

    public boolean loaded = false;
    /**
     * Drives both the 500 ms delay before each response is parsed and the 2-second polling;
     * updateItems cancels it before rebuilding the list.
     */
    public RxTimer timer = new RxTimer();

    public ObservableArrayList<DownloadingItemViewModel> selectedItems = new ObservableArrayList<>();
    public ObservableArrayList<DownloadingItemViewModel> items = new ObservableArrayList<>();
    public e_2<DownloadingItemViewModel> itemBinding = e_2.c(10, R.layout.sai_item_downnloading_video);
    public b.s.b.a.b_2 selectAllCommand = new b.s.b.a.b_2(this::toggleSelectAll);
    public b.s.b.a.b_2 deleteCommand = new b.s.b.a.b_2(this::deleteSelected);

    /**
     * Snapshot of DownloadManager.getAll() taken once in the constructor. updateItems matches
     * server entries against it and updates complete and size on its entities in place, so
     * entities stored later are never matched.
     */
    public List<SaiVideoDownloadEntity> downloaded = new ArrayList<>();

    public DownloadSource source;

    public SaiDownloadVideoViewModel(@NonNull Application application, Repository model, DownloadSource source) {
        super(application, model);
        this.source = source;
        sizeInfo.set("已用" + FileSizeUtil.format(b.c.a.b.u.b() - b.c.a.b.u.a()) + "，可用" + FileSizeUtil.format(b.c.a.b.u.a()));
        downloaded = DownloadManager.getInstance().getAll();
        LogUtil.d("==========>>> 下载的数据为：" + downloaded.toString());
        if (downloaded.size() > 0) {
            emptyVisible.set(false);
            listVisible.set(true);
        } else {
            listVisible.set(false);
            emptyVisible.set(true);
        }
    }

    /**
     * Same label-driven toggle as the completed list: 全选 selects every row and 取消全选 unchecks them.
     */
    private void toggleSelectAll() {
        if (selectAllText.get().equals("全选")) {
            // 设置为全选
            selectedItems.clear();
            for (DownloadingItemViewModel viewModel : items) {
                viewModel.selected.set(true);
                selectedItems.add(viewModel);
            }

            selectAllText.set("取消全选");
        } else {
            for (DownloadingItemViewModel viewModel : items) {
                viewModel.selected.set(false);
                selectedItems.clear();
            }
            selectAllText.set("全选");
        }
    }

    /**
     * Rows leave the list at once; each stream is dropped from DownloadManager only when deleteOne
     * gets a response.
     */
    private void deleteSelected() {
        for (DownloadingItemViewModel viewModel : selectedItems) {
            items.remove(viewModel);
            deleteOne(viewModel.info.getResource());
        }
        selectedItems.clear();

        if (items.size() == 0) {
            isEditMode.set(false);
        }

    }

    /**
     * Each tick asks for a progress-only update; millis is not used.
     */
    private void onTimerTick(long millis) {
        LogUtil.d("=============>>>> rxTimer.interval");
        if (timer != null) {
            requestDownloadInfo(false);
        }
    }

    /**
     * The resource is placed in the query without encoding, so it must not contain characters such
     * as & or #. Any response, whatever its status code, removes the stream from storage.
     */
    public void deleteOne(String a) {
        HttpHelper.get("http://127.0.0.1:" + BaseApp.port + "/download_control?resource=" + a + "&type=5", new HttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                Log.i("====zhangsan", "gett失败：" + e.toString());
            }

            @Override
            public void onResponse(Response response) {
                Log.i("====zhangsan", "成功`");
                DownloadManager.getInstance().removeByStreamId(a);
                if (items.size() == 0) {
                    emptyVisible.set(true);
                    listVisible.set(false);
                }
            }
        });
    }

    /**
     * With refresh false and no rows it returns at once. Only a response reschedules polling, so
     * this return is what stops the ticks once the list is empty.
     */
    public void requestDownloadInfo(boolean refresh) {
        if (!refresh && items.size() == 0) {
            return;
        }
        String url = "http://127.0.0.1:" + BaseApp.port + "/control?msg=download_info";
        LogUtil.d("=========>>> 下载链接为：" + url);
        HttpHelper.get(url, new HttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                LogUtil.d("==========>>> get失败：" + e.toString());
            }

            @Override
            public void onResponse(Response response) {
                try {
                    final String info = response.body().string();
                    if (timer != null) {
                        timer.startDelayed(500, aLong -> {
                            LogUtil.d("=========>>>> 下载数据：" + info);
                            // If the text is not valid JSON for these entries, nothing is parsed,
                            // but a progress poll still reschedules itself below.
                            if (JsonUtil.isJson(info, SaiDownloadInfoEntry.class)) {
                                List<SaiDownloadInfoEntry> entries = JsonUtil.fromJson(info, new b.i.b.c.a<List<SaiDownloadInfoEntry>>() {
                                }.getType());
                                // Later download times come first, so the newest downloads lead
                                // the list.
                                Collections.sort(entries, (o1, o2) -> o2.getDownload_time().compareTo(o1.getDownload_time()));
                                if (refresh) {
                                    updateItems(entries);
                                } else {
                                    updateProgress(entries);
                                }
                            }
                            // Only progress polls reschedule here; after a refresh, updateItems
                            // decides whether polling restarts.
                            if (!refresh) {
                                timer.startInterval(2000L, millis -> onTimerTick(millis));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For each entry, the first stored entity with the same stream id is used, and entries with no
     * match are skipped. Example: entries A (status 2), B (status 4) and C (unknown id) give one
     * row for A and restart polling. B is marked complete with its download size if not already
     * and is put in the DownloadCompleteEvent. C is ignored.
     */
    public void updateItems(List<SaiDownloadInfoEntry> infoEntries) {
        if (infoEntries.size() > 0) {
            // Stops current polling before the rows are rebuilt; it restarts only if some entry
            // has status 1 or 2.
            timer.cancel();
            items.clear();
            boolean isContinue = false;
            boolean isComplete = false;
            List<SaiVideoDownloadEntity> completes = new ArrayList<>();
            for (int i = 0; i < infoEntries.size(); i++) {
                for (int j = 0; j < downloaded.size(); j++) {
                    if (infoEntries.get(i).getResource().equals(downloaded.get(j).getStreamid())) {
                        if (infoEntries.get(i).getDownload_status() != 4) {
                            DownloadingItemViewModel viewModel = new DownloadingItemViewModel(this, infoEntries.get(i),
                                    downloaded.get(j).getCoverUrl(), downloaded.get(j).getComplete_name());
                            items.add(viewModel);

                            if (infoEntries.get(i).getDownload_status() == 2 || infoEntries.get(i).getDownload_status() == 1) {
                                isContinue = true;
                            }
                        } else {
                            // Storage is updated only the first time an entry is seen at status 4,
                            // but the entity goes into completes on every refresh.
                            if (downloaded.get(j).getComplete() != 1) {
                                LogUtil.d("============>> 下载的链接为：" + infoEntries.get(i).getResource());
                                downloaded.get(j).setComplete(1);
                                downloaded.get(j).setSize(infoEntries.get(i).getDownload_size());
                                DownloadManager.getInstance().updateStatus(1,
                                        downloaded.get(j).getStreamid(), infoEntries.get(i).getDownload_size());
                            }
                            completes.add(downloaded.get(j));
                            isComplete = true;
                        }
                        break;
                    }
                }
            }

            if (isContinue) {
                timer.startInterval(2000L, millis -> onTimerTick(millis));
            }

            if (isComplete) {
                b.s.c.b_2.a().b(new DownloadCompleteEvent(completes));
            }

            if (items.size() == 0) {
                emptyVisible.set(true);
                listVisible.set(false);
            } else {
                emptyVisible.set(false);
                listVisible.set(true);
            }
        } else {
            listVisible.set(false);
            emptyVisible.set(true);
            DownloadManager.getInstance().clear();
        }


    }

    /**
     * Only updates existing rows matched by resource; entries without a row are ignored, so new
     * downloads appear only after a refresh.
     */
    public void updateProgress(List<SaiDownloadInfoEntry> infoEntries) {
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < infoEntries.size(); j++) {
                if (items.get(i).resource.equals(infoEntries.get(j).getResource())) {
                    items.get(i).updateInfo(infoEntries.get(j));
                    break;
                }
            }
        }
    }
}
