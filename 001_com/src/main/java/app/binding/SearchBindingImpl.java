/*
 * Wires the two buttons of the clear-history confirmation to the search view model's commands, and
 * exposes the header and title only as views. No view model field is observed, so the commands are
 * bound again only when the view model is set or invalidateAll runs. A pass with no view model
 * hands null commands to both buttons.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvinex.zdzact.zdzvideosearch.ZdzSearchVideoViewModel;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;

/**
 * Binds the dialog that asks before the search history is cleared: cancel closes it (cancelClearCommand),
 * confirm clears the history (confirmClearCommand).
 */
public class SearchBindingImpl extends SearchBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView confirmView;
    /**
     * Any non-zero value means a pass is pending; the starting -1 and the bits set by setViewModel
     * and invalidateAll are only ever compared against zero.
     */
    public long mDirtyFlags = -1L;

    public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, filled by mapBindings from the layout's tags and from sViewsWithIds; the
        // second constructor casts them by index, so a view sitting in another slot fails there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[4]);
        this.cancelView = (TextView) bindings[1];
        this.confirmView = (TextView) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ZdzSearchVideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every read and write of the flags holds this same lock.
            this.mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ZdzSearchVideoViewModel viewModel = this.viewModel;
        BindingAdapters.bindCommand(cancelView, viewModel != null ? viewModel.cancelClearCommand : null, false, null);
        BindingAdapters.bindCommand(confirmView, viewModel != null ? viewModel.confirmClearCommand : null, false, null);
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
            // The value is assigned rather than ORed in; that does not matter, because only zero
            // versus non-zero is tested.
            this.mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (zero slots), so there is no field change to react to, and
        // false requests no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (10 == variableId) {
            setViewModel((ZdzSearchVideoViewModel) variable);
            return true;
        }
        return false;
    }
}
