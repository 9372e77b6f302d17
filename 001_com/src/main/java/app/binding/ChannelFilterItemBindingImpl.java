/*
 * Puts a filter chip's name, selected state and click onto a single TextView. setVariable stores
 * the model and schedules a rebind. executeBindings then registers the model's selected observable
 * as local field 0, so a later change to selected calls onFieldChange, marks the chip dirty and
 * rebinds it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.base.binding.adapter.view.BindingAdapters;

import ui.lookchannel.ChannelFilterItemViewModel;

/**
 * Binds a filter chip (zdz_item_look_channnel_filter, a TextView) to its ChannelFilterItemViewModel
 * (variable 10): the value, the selected state and the click.
 */
public class ChannelFilterItemBindingImpl extends ChannelFilterItemBinding {
    public final TextView tvName;
    /**
     * Starts true so the first pass binds; executeBindings clears it.
     */
    private boolean dirty = true;

    public ChannelFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        tvName = (TextView) root;
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (ChannelFilterItemViewModel) variable;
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
        // Only selected is observed. The type name is read afresh on each pass, so a changed
        // filter shows only after setVariable or invalidateAll.
        tvName.setText(viewModel.filter.getType_name());
        BindingAdapters.bindSelected(tvName, viewModel.selected.get());
        BindingAdapters.bindCommand(tvName, viewModel.clickCommand, false, null);
    }
}
