/*
 * Binds one row, whose view is itself a TextView, to a SearchHistoryItem, showing the item's text
 * and running its click command on a tap. The item's fields are read directly rather than
 * observed, so a change to them appears only after setVariable or invalidateAll.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import core.app.ui.search.SearchHistoryItem;

import app.base.binding.adapter.view.BindingAdapters;

/**
 * Binds one suggestion row (variable 10): its marked title, and a tap that searches it.
 */
public class SearchHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @Nullable
    public SearchHistoryItem viewModel;
    /**
     * Starts with all bits set and invalidateAll sets it to 1; both values only serve as non-zero
     * for hasPendingBindings.
     */
    public long mDirtyFlags = -1L;

    public SearchHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so nothing is ever registered.
        super(bindingComponent, root, 0);
        // The row layout's root must be a single TextView; otherwise construction fails with a
        // ClassCastException.
        this.titleView = (TextView) root;
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        SearchHistoryItem viewModel = this.viewModel;
        // With no item, the text is set to null and a null command is passed, which also covers a
        // row that has been recycled.
        TextViewBindingAdapter.setText(titleView, viewModel != null ? viewModel.text : null);
        BindingAdapters.bindCommand(titleView, viewModel != null ? viewModel.clickCommand : null, false, null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (10 == variableId) {
            this.viewModel = (SearchHistoryItem) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
