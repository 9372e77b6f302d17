/*
 * Shows one watch-history row from a HistoryItemViewModel. The constructor hands the cover and
 * root layout to the superclass, finds the other four views by id and schedules a first pass.
 * executeBindings watches three observables: the progress text, the row's selected flag and the
 * parent's editing flag. A change to any of them rebinds the row through onFieldChange.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;
import app.history.item.HistoryItemViewModel;

/**
 * Binds one watch-history row (zdz_item_mine_history): cover, name and progress; while the list
 * is edited an overlay with the row's check box takes the taps.
 */
public class CoverItemBindingImpl extends CoverItemBinding {
    public final TextView tvName;
    public final TextView tvProgress;
    public final View rlEdit;
    public final CheckBox cbSelect;
    public boolean dirty;

    public CoverItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 must cover the updateRegistration slots 0 to 2 used in executeBindings; a
        // higher slot would fall outside the listener array.
        super(bindingComponent, root, 3, root.findViewById(R.id.iv_cover), root.findViewById(R.id.rl_root));
        tvName = root.findViewById(R.id.tv_name);
        tvProgress = root.findViewById(R.id.tv_progress);
        rlEdit = root.findViewById(R.id.rl_edit);
        cbSelect = root.findViewById(R.id.cb_select);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        item = (HistoryItemViewModel) variable;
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
        HistoryItemViewModel row = item;
        if (row == null) {
            return;
        }
        updateRegistration(0, row.progressText);
        updateRegistration(1, row.selected);
        // editing belongs to the parent view model, so toggling it rebinds every history row that
        // registered it.
        updateRegistration(2, row.viewModel.editing);
        ZdzVideoLookHistoryEntry entry = row.entry;
        BindingAdapters.loadImage(ivCover, entry.getCoverUrl(), R.drawable.icon_default_varical);
        TextViewBindingAdapter.setText(tvName, entry.getName());
        TextViewBindingAdapter.setText(tvProgress, row.progressText.get());
        // A null selected shows as unchecked.
        CompoundButtonBindingAdapter.setChecked(cbSelect, ViewDataBinding.safeUnbox(row.selected.get()));
        // The overlay shows only while editing, and a tap on it runs selectCommand. A tap on
        // rlRoot runs clickCommand.
        BindingAdapters.bindVisible(rlEdit, row.viewModel.editing.get());
        BindingAdapters.bindCommand(rlEdit, row.selectCommand, false, null);
        BindingAdapters.bindCommand(rlRoot, row.clickCommand, false, null);
    }
}
