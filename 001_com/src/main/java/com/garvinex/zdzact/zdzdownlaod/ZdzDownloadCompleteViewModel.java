/*
 * Backs the completed-downloads list: setData groups stored entities by id into one row each, the
 * constructor shows storage use, and edit mode allows select-all and batch deletion. Deleting
 * removes rows at once, then sends a type=5 download_control request to the local server on
 * BaseApp.port for every entity of each selected row. Only when a response arrives is the stream
 * dropped from DownloadManager and the empty view possibly restored. selectAllText doubles as the
 * select-all state, so the label strings are compared instead of a boolean.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.SDCardUtils;
import app.download.complete.ui.DownloadCompleteItemViewModel;
import app.network.ServiceHolder;
import app.core.data.download.DownloadManager;
import app.ads.FileSizeUtils;
import app.common.util.OkHttpHelper;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import com.violetele.zdvod.R;
import com.garlabex.base.BaseViewModel;
import com.garlabex.binding.command.BindingCommand;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

public class ZdzDownloadCompleteViewModel extends BaseViewModel<ServiceHolder> {
    /**
     * Computed once in the constructor and not refreshed after deletions.
     */
    public ObservableField<String> sizeInfo = new ObservableField<>();
    public ObservableBoolean isEditMode = new ObservableBoolean(false);
    public ObservableField<String> selectAllText = new ObservableField<>("全选");
    public ObservableField<Boolean> showEmpty = new ObservableField<>(true);

    public ObservableArrayList<DownloadCompleteItemViewModel> selectedItems = new ObservableArrayList<>();
    public ObservableArrayList<DownloadCompleteItemViewModel> items = new ObservableArrayList<>();
    /**
     * 10 is the data-binding variable id under which each row layout receives its
     * DownloadCompleteItemViewModel.
     */
    public ItemBinding<DownloadCompleteItemViewModel> itemBinding = ItemBinding.of(10, R.layout.sai_item_downnload_complete_video);
    public BindingCommand selectAllCommand = new BindingCommand(this::toggleSelectAll);
    public BindingCommand deleteCommand = new BindingCommand(this::deleteSelected);

    public ZdzDownloadCompleteViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);
        // Used space is SDCardUtils.getExternalTotalSize() minus SDCardUtils.getExternalAvailableSize(), with SDCardUtils.getExternalAvailableSize() shown as available.
        sizeInfo.set("已用" + FileSizeUtils.formatSize(SDCardUtils.getExternalTotalSize() - SDCardUtils.getExternalAvailableSize()) + "，可用" + FileSizeUtils.formatSize(SDCardUtils.getExternalAvailableSize()));
    }

    /**
     * Uses the label as its state: with three rows, the first call checks all three and switches
     * the label to 取消全选; the next call unchecks them, empties selectedItems and restores 全选.
     */
    private void toggleSelectAll() {
        if (selectAllText.get().equals("全选")) {
            selectedItems.clear();
            // 设置为全选
            for (DownloadCompleteItemViewModel viewModel : items) {
                viewModel.selected.set(true);
                selectedItems.add(viewModel);
            }

            selectAllText.set("取消全选");
        } else {
            for (DownloadCompleteItemViewModel viewModel : items) {
                viewModel.selected.set(false);
                selectedItems.clear();
            }
            selectAllText.set("全选");
        }
    }

    /**
     * A row may hold several entities, and one request is sent per entity, so a row with three
     * entities sends three. A row with an empty entity list would throw at get(0).
     */
    private void deleteSelected() {
        for (DownloadCompleteItemViewModel viewModel : selectedItems) {
            items.remove(viewModel);
            if (viewModel.entities.size() > 1) {
                for (int i = 0; i < viewModel.entities.size(); i++) {
                    removeStream(viewModel.entities.get(i).getStreamid());
                }
            } else {
                removeStream(viewModel.entities.get(0).getStreamid());
            }

        }
        selectedItems.clear();
        selectAllText.set("全选");

        if (items.size() == 0) {
            isEditMode.set(false);
        }
    }


    /**
     * Replaces all rows. Entities sharing getId() share a row and keep their input order inside
     * it, but rows follow HashMap order, not input order: ids A, B, A give two rows, with A
     * holding two entities. A null id is a valid HashMap key, so all such entities form one row.
     */
    public void setData(List<ZdzVideoDownloadEntity> entities) {
        // The empty view is shown only for an empty input; it also comes back after a successful
        // remove leaves no items.
        showEmpty.set(entities.isEmpty());
        items.clear();
        // 按 id 分组
        Map<Object, List<ZdzVideoDownloadEntity>> map = new HashMap<>();
        for (ZdzVideoDownloadEntity entity : entities) {
            List<ZdzVideoDownloadEntity> list = map.get(entity.getId());
            if (list == null) {
                list = new ArrayList<>();
                map.put(entity.getId(), list);
            }
            list.add(entity);
        }
        Set<Map.Entry<Object, List<ZdzVideoDownloadEntity>>> entrySet = map.entrySet();
        for (Map.Entry<Object, List<ZdzVideoDownloadEntity>> entry : entrySet) {
            DownloadCompleteItemViewModel viewModel = new DownloadCompleteItemViewModel(this, entry.getValue());
            items.add(viewModel);
        }
    }

    /**
     * onResponse does not check the status code, so any HTTP response, even an error, removes the
     * stream from DownloadManager; a failure only logs and leaves it stored.
     */
    public void removeStream(String streamId) {
        OkHttpHelper.get("http://127.0.0.1:" + BaseApp.port + "/download_control?resource=" + Uri.encode(streamId) + "&type=5", new OkHttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                Log.e("zhangsan", "gett失败：" + e.toString());
            }

            @Override
            public void onResponse(Response response) {
                Log.i("sdfdsfdf", "成功1");
                DownloadManager.getInstance().removeByStreamId(streamId);
                if (items.size() == 0) {
                    showEmpty.set(true);
                }
            }
        });
    }
}
