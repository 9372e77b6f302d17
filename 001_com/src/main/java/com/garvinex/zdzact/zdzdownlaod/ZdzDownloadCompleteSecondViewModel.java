/*
 * Backs a screen listing the completed downloads of one group, with an edit mode toggled from the
 * toolbar for selecting and deleting them. setData builds one CompleteItemViewModel per entity and
 * takes the title from the first entity. deleteSelected removes each selected row, sends a type=5
 * download_control request for its stream to the local server on BaseApp.port, drops the entity
 * from DownloadManager and posts a ZdzDownloadDeleteEvent on RxBus.
 */
package com.garvinex.zdzact.zdzdownlaod;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import app.network.ServiceHolder;
import app.core.data.download.DownloadManager;
import app.core.ui.list.download.CompleteItemViewModel;
import app.common.util.OkHttpHelper;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.toolbar.ToolbarViewModel;
import com.garvinex.zdzbeans.ZdzDownloadDeleteEvent;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import com.violetele.zdvod.R;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.RxBus;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

public class ZdzDownloadCompleteSecondViewModel extends ToolbarViewModel<ServiceHolder> {

    /**
     * Changed only by onRightClick; editTitle shows the action the next click will take.
     */
    public ObservableBoolean isEditMode = new ObservableBoolean(false);
    public ObservableArrayList<CompleteItemViewModel> selectedItems = new ObservableArrayList<>();
    public ObservableArrayList<CompleteItemViewModel> items = new ObservableArrayList<>();
    /**
     * 10 is the data-binding variable id under which each row layout receives its
     * CompleteItemViewModel.
     */
    public ItemBinding<CompleteItemViewModel> itemBinding = ItemBinding.of(10, R.layout.sai_item_download_complete_second);
    public BindingCommand deleteCommand = new BindingCommand(this::deleteSelected);

    public BindingCommand selectAllCommand = new BindingCommand(this::selectAll);

    public ZdzDownloadCompleteSecondViewModel(@NonNull Application application, ServiceHolder repository) {
        super(application, repository);
        this.flag.set(true);
    }

    /**
     * Deletion does not wait for the server: the row and the DownloadManager entity are removed at
     * once, whether or not the request later succeeds.
     */
    private void deleteSelected() {
        for (CompleteItemViewModel item : selectedItems) {
            items.remove(item);
            // The stream id is URI-encoded so characters such as & or ? in it cannot break the
            // query string.
            sendControl("http://127.0.0.1:" + BaseApp.port + "/download_control?resource=" + Uri.encode(item.entity.getStreamid()) + "&type=5");
            DownloadManager.getInstance().removeEntity(item.entity);
        }
        // Cleared after the loop rather than inside it, because removing from selectedItems while
        // iterating it would throw ConcurrentModificationException.
        selectedItems.clear();
        RxBus.getDefault().post(new ZdzDownloadDeleteEvent());
    }


    /**
     * Starts from an empty selection and adds every item, so calling it twice adds no duplicates.
     */
    private void selectAll() {
        selectedItems.clear();
        for (CompleteItemViewModel item : items) {
            item.selected.set(true);
            selectedItems.add(item);
        }
    }

    /**
     * Leaving edit mode also clears the selection and unchecks every row, so the next edit session
     * starts with nothing selected.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (isEditMode.get()) {
            editTitle.set("删除");
            isEditMode.set(false);
            selectedItems.clear();
            for (CompleteItemViewModel item : items) {
                item.selected.set(false);
            }
        } else {
            isEditMode.set(true);
            editTitle.set("取消");
        }
    }

    /**
     * Appends without clearing, so a second call duplicates rows; an empty list throws
     * IndexOutOfBoundsException at get(0). Every row also receives the whole list.
     */
    public void setData(List<ZdzVideoDownloadEntity> entities) {
        titleText.set(entities.get(0).getName());
        for (int i = 0; i < entities.size(); i++) {
            CompleteItemViewModel viewModel = new CompleteItemViewModel(this, entities.get(i), entities);
            items.add(viewModel);
        }
    }


    /**
     * Both callbacks only log, so a failed request is neither retried nor reported to the user.
     */
    public void sendControl(String url) {
        Log.i("===zhangsan", "下载链接为：" + url);
        OkHttpHelper.get(url, new OkHttpHelper.Callback() {
            @Override
            public void onFailure(IOException e) {
                Log.i("==zhangsan", "get失败：" + e.toString());
            }

            @Override
            public void onResponse(Response response) {
                Log.i("==zhangsan", "成功");
            }
        });
    }
}
