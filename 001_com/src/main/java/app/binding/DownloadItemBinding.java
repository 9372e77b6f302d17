/*
 * Pushes an in-progress download row onto its five views and keeps four of them in step with the
 * row's observables. setVariable stores the item and invalidates. executeBindings registers
 * allSelected, isSelected, sizeText and statusText under local ids 0 to 3 and writes every view.
 * onFieldChange marks the binding dirty whenever one of them changes, so the library rebinds. The
 * name and cover are plain fields, read only during a bind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base.binding.adapter.view.BindingAdapters;
import app.video.ui.mine.offline.DownloadItem;

import com.violetele.zdvod.R;

/**
 * Binds one row of the downloads in progress: a check box shown in edit mode, cover, name, size
 * and state; a click on the row runs item.clickCommand.
 */
public class DownloadItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvStatus;
    @Nullable
    public DownloadItem item;
    // true while a rebind is pending
    private boolean mDirty;

    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the views sit in 1 to 5, and slot 0 is not read here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private DownloadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observables: edit mode (0), isSelected (1), sizeText (2), statusText (3).
        super(bindingComponent, root, 4);
        this.cbSelect = (CheckBox) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvSize = (TextView) bindings[4];
        this.tvStatus = (TextView) bindings[5];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are written, so a change during the bind leaves the binding
        // dirty for another pass.
        mDirty = false;
        DownloadItem item = this.item;
        if (item == null) {
            // With no item, nothing is registered, and the views keep the previous item's values.
            return;
        }
        updateRegistration(0, item.viewModel.allSelected);
        updateRegistration(1, item.isSelected);
        updateRegistration(2, item.sizeText);
        updateRegistration(3, item.statusText);
        // The check box's visibility follows the parent view model's allSelected flag, registered
        // at id 0, so changing that flag rebinds the row.
        BindingAdapters.bindVisible(cbSelect, item.viewModel.allSelected.get());
        // safeUnbox maps a null isSelected to false, leaving the box unchecked.
        CompoundButtonBindingAdapter.setChecked(cbSelect, ViewDataBinding.safeUnbox(item.isSelected.get()));
        // coverUrl and name are not observed, so a new value shows only after invalidateAll or
        // setVariable.
        BindingAdapters.loadImage(ivCover, item.coverUrl, R.drawable.icon_default_varical);
        TextViewBindingAdapter.setText(tvName, item.name);
        TextViewBindingAdapter.setText(tvSize, item.sizeText.get());
        TextViewBindingAdapter.setText(tvStatus, item.statusText.get());
        BindingAdapters.bindCommand(getRoot(), item.clickCommand, false, null);
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 is the id of the item variable; any other id is rejected.
        if (10 != variableId) {
            return false;
        }
        this.item = (DownloadItem) variable;
        invalidateAll();
        return true;
    }
}
