package mvvm.base;

import androidx.annotation.NonNull;

import com.garlabex.base.BaseViewModel;

/**
 * Base of a list row's view model; viewModel is the screen's view model that owns the list.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    public VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
