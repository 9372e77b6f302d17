/*
 * Shows one episode row of a finished video from a CompleteItemViewModel. Two observables are
 * watched: the edit mode of the parent view model and the row's own selected flag. A change to
 * either comes back through onFieldChange, which marks the row dirty and requests a rebind.
 * setVariable, invalidateAll and onFieldChange all lead to executeBindings, which re-applies every
 * view.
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
import app.ads.FileSizeUtils;
import app.core.ui.list.download.CompleteItemViewModel;

import com.violetele.zdvod.R;

/**
 * Binds one episode row of a finished video: a check box shown in edit mode, cover, episode
 * name and size; a click on the row runs item.clickCommand.
 */
public class CompleteItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSize;
    @Nullable
    public CompleteItemViewModel item;
    // true while a rebind is pending
    private boolean mDirty;

    public CompleteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots, and the private constructor reads the check box, cover,
        // name and size from slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CompleteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observables: edit mode (0), selected (1).
        super(bindingComponent, root, 2);
        this.cbSelect = (CheckBox) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvSize = (TextView) bindings[4];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        CompleteItemViewModel item = this.item;
        if (item == null) {
            return;
        }
        // isEditMode lives on the parent view model, so every row that registered it rebinds when
        // edit mode toggles.
        updateRegistration(0, item.viewModel.isEditMode);
        updateRegistration(1, item.selected);
        BindingAdapters.bindVisible(cbSelect, item.viewModel.isEditMode.get());
        // safeUnbox turns a null selected into unchecked. The androidx setChecked touches the box
        // only when its state differs.
        CompoundButtonBindingAdapter.setChecked(cbSelect, ViewDataBinding.safeUnbox(item.selected.get()));
        BindingAdapters.loadImage(ivCover, item.entity.getCoverUrl(), R.drawable.icon_default_varical);
        // The name, cover and size are read, not observed, so changes to the entity show only
        // after setVariable or invalidateAll.
        TextViewBindingAdapter.setText(tvName, item.entity.getLastName());
        TextViewBindingAdapter.setText(tvSize, FileSizeUtils.formatSize(item.entity.getSize()));
        // The whole row takes the click, and with throttling off every tap runs clickCommand.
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
        this.item = (CompleteItemViewModel) variable;
        invalidateAll();
        return true;
    }
}
