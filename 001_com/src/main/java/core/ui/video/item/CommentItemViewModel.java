package core.ui.video.item;

import androidx.databinding.ObservableField;

import com.garlabex.binding.command.BindingCommand;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailViewModel;
import com.garvinex.zdzbeans.ZdzVideoBean;

import mvvm.base.ItemViewModel;

/**
 * One set of the detail's play-set list (variety shows), shown with the video's cover; a click
 * selects and plays it.
 */
public class CommentItemViewModel extends ItemViewModel<ZdzDetailViewModel> {
    public ZdzVideoBean entity;
    public String cover;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand<Object> itemClick = new BindingCommand<>(() -> viewModel.setSelectedIndex(entity.position));

    public CommentItemViewModel(ZdzDetailViewModel viewModel, ZdzVideoBean entity, int selectIndex, String cover) {
        super(viewModel);
        this.entity = entity;
        this.cover = cover;
    }
}
