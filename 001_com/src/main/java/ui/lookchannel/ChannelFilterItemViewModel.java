/*
 * Backs one chip in the channel filter row. It keeps the filter entry and its index, and a tap
 * passes both to the owning view model's onFilterItemClick.
 */
package ui.lookchannel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import mvvm.base.ItemViewModel;
import com.garlabex.binding.command.BindingCommand;

import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;
import com.garvinex.zdzbeans.ZdzChannnelFilterEntry;

public class ChannelFilterItemViewModel extends ItemViewModel<ZdzLookChannelViewModel> {

    public ZdzChannnelFilterEntry filter;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand clickCommand=new BindingCommand(this::onItemClick);
    public int position;

    public ChannelFilterItemViewModel(@NonNull ZdzLookChannelViewModel viewModel, ZdzChannnelFilterEntry filter, int filterPosition, int parentPosition) {
        super(viewModel);
        this.filter=filter;
        this.position=filterPosition;
        // Only the chip at index 0 starts selected, so a new row shows its first filter as the
        // active one.
        if(position==0){
            selected.set(true);
        }
    }

    private void onItemClick() {
        viewModel.onFilterItemClick(position,filter);
    }
}
