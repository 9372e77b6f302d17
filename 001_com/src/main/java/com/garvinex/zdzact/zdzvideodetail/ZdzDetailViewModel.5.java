package com.garvinex.zdzact.zdzvideodetail;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import app.base.bus.event.MutableLiveData2;
import app.base.model.DetailBinding;
import app.ads.AccountManager;
import app.ads.AppLog;
import app.ui.detail.item.CommentItem;
import app.ui.detail.item.ImageViewModel;
import com.garlabex.base.BaseViewModel;
import com.garvinex.zdzbeans.ZdzVideoBean;
import java.util.List;

// Builds the video list and tracks which entry is selected.
public class ZdzDetailViewModel extends BaseViewModel<DetailBinding> {

    public ObservableArrayList<ImageViewModel> items;
    public ObservableArrayList<CommentItem> commentItems;
    public ObservableField<String> coverUrl;
    public MutableLiveData2<Integer> progressEvent;
    public MutableLiveData2<Integer> countEvent;
    public ObservableField<Integer> collectCount;

    public void loadVideoList(List<ZdzVideoBean> result, int selectPosition) {
        collectCount.set(selectPosition);
        items.clear();
        // If selectPosition is outside the list, every item is built unselected.
        for (int i = 0; i < result.size(); i++) {
            // Overwrites each bean's position with its index in this list, so it matches the index
            // used for selection.
            result.get(i).position = i;
            ImageViewModel commentViewModel = new ImageViewModel(this, result.get(i), selectPosition);
            if (selectPosition == i) {
                commentViewModel.selected.set(true);
            } else {
                commentViewModel.selected.set(false);
            }
            items.add(commentViewModel);
        }
        // Fires only after items is fully rebuilt, so observers see the new list.
        countEvent.setValue(selectPosition);
        StringBuilder builder = new StringBuilder();
        builder.append("============>>>> entity.getType_pid 111 ");
        builder.append(coverUrl.get());
        builder.append(" 目录 ---》》 ");
        builder.append(items.size());
        builder.append("---->>> 点击次数 ");
        builder.append(AccountManager.clickCount);
        // Logs the click count before it is incremented, so the first load reports the starting
        // value.
        AppLog.log(builder.toString());
        AccountManager.clickCount++;
    }

    public void setSelectedIndex(int selectPosition) {
        for (int i = 0; i < commentItems.size(); i++) {
            if (selectPosition == i) {
                // Nothing to do when the entry is already checked.
                if (commentItems.get(i).checked.get()) {
                    return;
                }
                // The index is stored and progressEvent fires only when the entry changes from
                // unchecked to checked.
                collectCount.set(selectPosition);
                commentItems.get(i).checked.set(true);
                progressEvent.setValue(selectPosition);
            } else {
                commentItems.get(i).checked.set(false);
            }
        }
    }

    public void setVideoSelectedIndex(int selectPosition) {
        // An out-of-range index clears every selection and fires no progressEvent.
        for (int i = 0; i < items.size(); i++) {
            if (selectPosition == i) {
                // Nothing to do when the entry is already selected.
                if (items.get(i).selected.get()) {
                    return;
                }
                items.get(i).selected.set(true);
                collectCount.set(selectPosition);
                // collectCount is set before the event fires, so observers read the new index.
                progressEvent.setValue(selectPosition);
            } else {
                items.get(i).selected.set(false);
            }
        }
    }
}
