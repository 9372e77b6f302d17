package core.ui.video.item;

import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideoBean;

import mvvm.base.ItemViewModel;

/**
 * One episode of the detail's episode list (series, movies); a click selects and plays it.
 */
public class ImageViewModel extends ItemViewModel<ZdzDetailViewModel> {
    public ZdzVideoBean entity;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand<Object> itemClick = new BindingCommand<>(() -> viewModel.setVideoSelectedIndex(entity.position));

    public ImageViewModel(ZdzDetailViewModel viewModel, ZdzVideoBean entity, int selectIndex) {
        super(viewModel);
        this.entity = entity;
    }
}
