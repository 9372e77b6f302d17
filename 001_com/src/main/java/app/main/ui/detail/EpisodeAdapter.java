package app.main.ui.detail;

import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;

import core.ui.video.item.ImageViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The episode list of the detail screen: the view model's items, each bound by its itemBinding.
 */
public class EpisodeAdapter extends BindingRecyclerViewAdapter<ImageViewModel> {
    public EpisodeAdapter(ZdzDetailActivity activity) {
        super(activity.viewModel.itemBinding);
        setLifecycleOwner(activity);
        setItems(activity.viewModel.items);
    }
}
