/*
 * Fills the RecyclerView of one filter row with chips. The row arrives through setVariable, which
 * schedules a rebind. executeBindings then hands the row's msg list to the list adapter, binding
 * each item through chipBinding. Nothing is observed, so a change inside the row reaches the
 * screen only through another setVariable or invalidateAll.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.violetele.zdvod.R;
import com.garvinex.zdzbeans.ZdzChannnelFilterEntry;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds a filter row (zdz_item_look_channnel_filter_row, a RecyclerView) to its entry (variable
 * 10), whose msg holds the row's chips.
 */
public class ChannelFilterRowBinding extends ViewDataBinding {
    public final RecyclerView rvFilter;
    public ZdzChannnelFilterEntry row;
    /**
     * Each item goes to the chip layout as variable 10. ChannelFilterItemBindingImpl casts that
     * variable to ChannelFilterItemViewModel, so the msg items must be of that type.
     */
    private final ItemBinding<Object> chipBinding = ItemBinding.of(10, R.layout.zdz_item_look_channnel_filter);
    private boolean dirty = true;

    public ChannelFilterRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        rvFilter = (RecyclerView) root;
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        row = (ZdzChannnelFilterEntry) variable;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // A null row leaves the list's adapter as it was.
        if (row != null) {
            BindingRecyclerViewAdapters.setAdapter(rvFilter, chipBinding, row.getMsg(), null, null, null, null);
        }
    }
}
