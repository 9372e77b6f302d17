/*
 * Backs a watch-history list screen whose entries can be selected and deleted in an edit mode.
 * loadHistory reads every entry from the HistoryRepository singleton and wraps each in a
 * HistoryItemViewModel in items, which itemBinding renders. The toolbar's right click switches
 * editing on and off, and in edit mode the select-all and delete commands work on selectedItems.
 * Deleting removes each selected item from both items and the repository. The inherited flag is
 * true only while history remains.
 */
package com.garvinex.zdzact.zdzmine.zdzhistory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.network.ServiceHolder;
import app.main.network.local.HistoryRepository;
import app.history.item.HistoryItemViewModel;

import com.garvinex.zdzact.toolbar.ToolbarViewModel;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;

import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ZdzHistoryViewModel extends ToolbarViewModel<ServiceHolder> {

    public List<ZdzVideoLookHistoryEntry> historyEntries;
    public SingleLiveEvent<Integer> position;

    // binding variable id and item layout id
    public ItemBinding<HistoryItemViewModel> itemBinding = ItemBinding.of(10, 0x7f0c0203);
    public ObservableArrayList<HistoryItemViewModel> items = new ObservableArrayList<>();
    public BindingCommand selectAllCommand;
    public BindingCommand deleteCommand;
    public ObservableBoolean editing;
    /**
     * Items currently marked; toggleSelectAll and onRightClick keep it in step with each item's
     * selected field.
     */
    public ObservableArrayList<HistoryItemViewModel> selectedItems;
    public ObservableField<String> selectAllText;

    public void setPosition(int position) {
        this.position.setValue(position);
    }

    public ZdzHistoryViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);
        editing = new ObservableBoolean(false);
        selectedItems = new ObservableArrayList<>();
        // The label also serves as the select-all state, since toggleSelectAll compares it with
        // this initial text to choose a direction.
        selectAllText = new ObservableField<>("全选");
        position = new SingleLiveEvent<>();
        titleText.set("观看历史");
        historyEntries = new ArrayList<>();
        selectAllCommand = new BindingCommand<>(() -> {
            toggleSelectAll();
        });
        deleteCommand = new BindingCommand<>(() -> {
            deleteSelected();
        });
        // Starts true before anything is loaded; loadHistory later sets it from the real entry
        // count.
        flag.set(true);
    }

    private void deleteSelected() {
        for (HistoryItemViewModel historyItemModel : selectedItems) {
            items.remove(historyItemModel);
            HistoryRepository.getInstance().deleteHistory(historyItemModel.entry);
        }
        // Nothing stays selected after deletion, so the label goes back to its initial text and
        // the next tap selects all.
        selectedItems.clear();
        selectAllText.set("全选");
        // An emptied list leaves edit mode and restores the toolbar label, because nothing remains
        // to edit.
        if (items.size() == 0) {
            flag.set(false);
            editing.set(false);
            editTitle.set("编辑");
        }
    }

    private void toggleSelectAll() {
        if (selectAllText.get().equals("全选")) {
            // Cleared first so that items already picked one by one are not added a second time.
            selectedItems.clear();
            for (HistoryItemViewModel model : items) {
                model.selected.set(true);
                selectedItems.add(model);
            }
            selectAllText.set("取消全选");
        } else {
            for (HistoryItemViewModel model : items) {
                model.selected.set(false);
                selectedItems.clear();
            }
            selectAllText.set("全选");
        }
    }

    @Override
    public void onRightClick() {
        // Leaving edit mode unmarks every item, so entering it again starts with nothing selected.
        if (editing.get()) {
            editTitle.set("编辑");
            editing.set(false);
            selectedItems.clear();
            for (HistoryItemViewModel model : items) {
                model.selected.set(false);
            }
        } else {
            editTitle.set("取消");
            editing.set(true);
        }
    }

    public void loadHistory() {
        List<ZdzVideoLookHistoryEntry> entries = HistoryRepository.getInstance().getAllHistory();
        // Replaces the old list outright: with 3 stored entries, items ends with exactly 3 view
        // models, because it is cleared before the rebuild.
        historyEntries = entries;
        if (entries.size() == 0) {
            flag.set(false);
        } else {
            flag.set(true);
        }
        items.clear();
        for (ZdzVideoLookHistoryEntry entry : historyEntries) {
            HistoryItemViewModel model = new HistoryItemViewModel(this, entry);
            items.add(model);
        }

    }
}
