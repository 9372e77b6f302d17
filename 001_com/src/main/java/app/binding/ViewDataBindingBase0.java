package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzact.zdzmine.ZdzSettingViewModel;

/**
 * Base binding for the clear-cache dialog of the settings screen; the view model is the one
 * bindable variable.
 */
public abstract class ViewDataBindingBase0 extends ViewDataBinding {

    // variables
    @Bindable
    public ZdzSettingViewModel viewModel;

    public ViewDataBindingBase0(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ZdzSettingViewModel viewModel);
}
