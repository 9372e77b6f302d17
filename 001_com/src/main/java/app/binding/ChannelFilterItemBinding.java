/*
 * Abstract data-binding class for a channel filter item layout. It holds a bindable view model
 * field and hands construction straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.lookchannel.ChannelFilterItemViewModel;

public abstract class ChannelFilterItemBinding extends ViewDataBinding {
    @Bindable
    public ChannelFilterItemViewModel viewModel;

    public ChannelFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
