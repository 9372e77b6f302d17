/*
 * Backs one tab in the channel type row. It keeps the tab's title, index and category, and a tap
 * passes all three to the owning view model's onTypeItemClick.
 */
package ui.lookchannel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import mvvm.base.ItemViewModel;
import com.garlabex.binding.command.BindingCommand;

import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;

public class ChannelTypeItemViewModel extends ItemViewModel<ZdzLookChannelViewModel> {

    public int position;
    public String title;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand clickCommand=new BindingCommand(this::onItemClick);
    public ZdzLookChannelViewModel.Category category;

    public ChannelTypeItemViewModel(@NonNull ZdzLookChannelViewModel viewModel, String title, int position, ZdzLookChannelViewModel.Category category) {
        super(viewModel);
        this.title=title;
        this.position =position;
        this.category=category;
        // Only the tab at index 0 starts selected, so a new row shows its first type as the active
        // one.
        if(position==0){
            selected.set(true);
        }
    }

    private void onItemClick() {
        viewModel.onTypeItemClick(category,position,title);
    }
}
