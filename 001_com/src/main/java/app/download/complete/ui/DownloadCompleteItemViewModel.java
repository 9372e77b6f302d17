/*
 * Represents one downloaded title in the completed list, grouping one or more download entities.
 * The constructor derives the title, an episode count and the summed file size. The select command
 * updates the parent's selection list and label in edit mode. The click command opens either a
 * second list screen for several entities or the player for a single one.
 */
package app.download.complete.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import mvvm.base.ItemViewModel;
import com.garlabex.binding.command.BindingCommand;
import app.ads.FileSizeUtils;

import com.garvinex.zdzact.zdzdownlaod.ZdzDownCompleteSecondActivity;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadCompleteViewModel;
import com.garvinex.zdzact.zdzmine.zdzdownload.ZdzVodPlayAt;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

import java.io.Serializable;
import java.util.List;

public class DownloadCompleteItemViewModel extends ItemViewModel<ZdzDownloadCompleteViewModel> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> sizeText = new ObservableField<>("");
    public ObservableField<String> episodeText = new ObservableField<>("");
    public ObservableField<Boolean> selected = new ObservableField<>(false);

    public ZdzDownloadCompleteViewModel viewModel;

    public BindingCommand countCommand = new BindingCommand<>(this::countEpisodes);
    public BindingCommand selectCommand = new BindingCommand<>(this::toggleSelected);
    public BindingCommand clickCommand = new BindingCommand<>(this::openDetail);
    public List<ZdzVideoDownloadEntity> entities;

    public DownloadCompleteItemViewModel(@NonNull ZdzDownloadCompleteViewModel viewModel, List<ZdzVideoDownloadEntity> entities) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entities = entities;
        // With one entity, the title is its complete_name and the episode text stays empty. With
        // several, for example 3, the text shows the count 3 with its suffix and the title is the
        // first entity's name. An empty list leaves both fields at their empty defaults.
        if (this.entities.size() > 0) {
            if (this.entities.size() == 1) {
                episodeText.set("");
                title.set(this.entities.get(0).getComplete_name());
            } else {
                episodeText.set("共" + this.entities.size() + "集");
                title.set(this.entities.get(0).getName());
            }
        }
        // Sizes are summed in a long before formatting; for example, entities of 100 and 250 give
        // 350 to formatSize.
        long sizeCount = 0;
        for (int i = 0; i < this.entities.size(); i++) {
            sizeCount += this.entities.get(i).getSize();
        }
        sizeText.set(FileSizeUtils.formatSize(sizeCount));
    }

    private void countEpisodes() {
        this.entities.size();
    }

    private void toggleSelected() {
        // The select-all label is set to the deselect-all text only when the selected count
        // reaches the parent's item count, and any deselection resets it.
        if (viewModel.isEditMode.get()) {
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

    private void openDetail() {
        // Several entities are sent as one serialized list to the second screen. Otherwise the
        // single entity goes to the player with flag false, which requires at least one entity in
        // the list.
        if (this.entities.size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entityList", (Serializable) entities);
            viewModel.startActivity(ZdzDownCompleteSecondActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoDownloadEntry", entities.get(0));
            bundle.putBoolean("flag", false);
            viewModel.startActivity(ZdzVodPlayAt.class, bundle);
        }
    }
}
