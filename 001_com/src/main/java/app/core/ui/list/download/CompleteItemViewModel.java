package app.core.ui.list.download;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadCompleteSecondViewModel;
import com.garvinex.zdzact.zdzmine.zdzdownload.ZdzVodPlayAt;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

import java.util.List;

import mvvm.base.ItemViewModel;

/**
 * One downloaded episode of a video in the episode list screen.
 */
public class CompleteItemViewModel extends ItemViewModel<ZdzDownloadCompleteSecondViewModel> {
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public ZdzVideoDownloadEntity entity;
    public BindingCommand clickCommand = new BindingCommand(this::onItemClick);

    /**
     * entities is the whole video the episode belongs to; the row needs only its own entity.
     */
    public CompleteItemViewModel(@NonNull ZdzDownloadCompleteSecondViewModel viewModel, ZdzVideoDownloadEntity entity, List<ZdzVideoDownloadEntity> entities) {
        super(viewModel);
        this.entity = entity;
    }

    /**
     * In edit mode a click selects the episode for deletion; otherwise it plays offline.
     */
    private void onItemClick() {
        if (viewModel.isEditMode.get()) {
            selected.set(!selected.get());
            if (selected.get()) {
                viewModel.selectedItems.add(this);
            } else {
                viewModel.selectedItems.remove(this);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoDownloadEntry", entity);
            bundle.putBoolean("flag", true);
            viewModel.startActivity(ZdzVodPlayAt.class, bundle);
        }
    }
}
