package app.main.ui.detail;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;

import core.ui.video.item.CommentItemViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The play-set list of the detail screen: the view model's commentItems, each bound by its
 * commentItemBinding.
 */
public class PlaySetAdapter extends BindingRecyclerViewAdapter<CommentItemViewModel> {
    public PlaySetAdapter(ZdzDetailActivity activity) {
        super(activity.viewModel.commentItemBinding);
        setLifecycleOwner(activity);
        setItems(activity.viewModel.commentItems);
    }
}
