/*
 * Shows one category tab on a single TextView: its title, its selected state and its click.
 * setVariable stores the ChannelTypeItemViewModel and schedules a rebind. executeBindings
 * registers selected as local field 0, so flipping it rebinds the tab through onFieldChange.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import ui.lookchannel.ChannelTypeItemViewModel;

/**
 * Binds a category tab (zdz_item_look_channnel_filter_common, a TextView) to its
 * ChannelTypeItemViewModel (variable 10): the title, the selected state and the click.
 */
public class ChannelTypeItemBinding extends ViewDataBinding {
    public final TextView tvName;
    public ChannelTypeItemViewModel viewModel;
    private boolean dirty = true;

    public ChannelTypeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        tvName = (TextView) root;
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (ChannelTypeItemViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    /**
     * A change of the watched selected field marks the tab dirty. Returning true asks the library
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.selected);
        // title is read, not observed, so a new title appears only after setVariable or
        // invalidateAll. With throttling off, every tap runs the command.
        tvName.setText(viewModel.title);
        BindingAdapters.bindSelected(tvName, viewModel.selected.get());
        BindingAdapters.bindCommand(tvName, viewModel.clickCommand, false, null);
    }
}
