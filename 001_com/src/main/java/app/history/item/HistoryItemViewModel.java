/*
 * Wraps one watch-history entry as a list row. The constructor turns the entry's duration and
 * content position into a progress label. Two binding commands route taps by the parent's editing
 * flag: in edit mode they toggle this row in the parent's selectedItems and update its
 * selectAllText, and otherwise they pass the entry id to the parent's setPosition.
 */
package app.history.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import mvvm.base.ItemViewModel;
import com.garlabex.binding.command.BindingCommand;
import app.ads.DurationFormatter;

import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzHistoryViewModel;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;

public class HistoryItemViewModel extends ItemViewModel<ZdzHistoryViewModel> {
    public ObservableField<String> progressText = new ObservableField<String>("");
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand selectCommand = new BindingCommand(() -> toggleSelect());
    public BindingCommand clickCommand = new BindingCommand(() -> onItemClick());
    public ZdzHistoryViewModel viewModel;
    public ZdzVideoLookHistoryEntry entry;

    public HistoryItemViewModel(@NonNull ZdzHistoryViewModel viewModel, ZdzVideoLookHistoryEntry entry) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entry = entry;

        // The remainder is duration minus position, and anything up to 100 counts as finished. For
        // example, 5000 − 4950 = 50 gives "已看完". Exactly 0 takes the inner branch instead, and a
        // negative remainder also lands in "已看完".
        if (entry.getDuration() - entry.getContentPosition() <=100) {
            if (entry.getDuration() - entry.getContentPosition() ==0) {
                // 已观看至00:00
                progressText.set("已观看至" + "00:00");
            } else {
                // 已看完
                progressText.set("已看完");
            }
        } else {
            // Only remainders above 100 reach here; for example, 90000 − 30000 = 60000 is passed
            // to DurationFormatter.format.
            progressText.set("剩余" + DurationFormatter.format(entry.getDuration() - entry.getContentPosition()) + "未看");
        }
    }

    /**
     * Does nothing outside edit mode. When the last row is selected, the selected count equals the
     * item count and the label becomes "取消全选". Deselecting any row always restores "全选".
     */
    private void toggleSelect() {
        if (viewModel.editing.get()) {
            selected.set(!selected.get());

            if (selected.get()) {
                viewModel.selectedItems.add(this);

                if (viewModel.items.size() == viewModel.selectedItems.size()) {
                    viewModel.selectAllText.set("取消全选");
                }
            } else {
                viewModel.selectedItems.remove(this);

                viewModel.selectAllText.set("全选");
            }
        }
    }

    private void onItemClick() {
        if (!viewModel.editing.get()){
            viewModel.setPosition(entry.getId());
        }
    }

}
