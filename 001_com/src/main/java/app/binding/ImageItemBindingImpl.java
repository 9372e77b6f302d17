/*
 * Shows one episode in a list and marks the selected one. The constructor hands the icon view to
 * ImageItemBinding and keeps the title itself. setVariable stores the view model and invalidates.
 * executeBindings registers viewModel.selected as local id 0, so a selection change rebinds the
 * row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;
import core.ui.video.item.ImageViewModel;

/**
 * Binds one episode row (layout zdz_item_video_play_tv_set_num): the title, the selected state of
 * the row and its playing mark, and the click.
 */
public class ImageItemBindingImpl extends ImageItemBinding {
    @NonNull
    public final TextView tvTitle;
    private boolean dirty;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the title in 1 and the icon in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one local observable: viewModel.selected (0)
        super(bindingComponent, root, 1, (ImageView) bindings[2]);
        this.tvTitle = (TextView) bindings[1];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id is not checked: whatever is passed is cast to ImageViewModel and bound.
        viewModel = (ImageViewModel) variable;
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
        ImageViewModel item = viewModel;
        if (item == null) {
            return;
        }
        updateRegistration(0, item.selected);
        // safeUnbox treats a null selected value as false.
        boolean selected = safeUnbox(item.selected.get());
        // The title is read from the entity on each bind and is not observed.
        tvTitle.setText(item.entity.getTitle());
        // The flag goes on both the title and the root, so either can draw its selected state, and
        // the icon below is visible only on the selected row.
        tvTitle.setSelected(selected);
        getRoot().setSelected(selected);
        BindingAdapters.bindVisible(iconView, selected);
        BindingAdapters.bindCommand(getRoot(), item.itemClick, false, null);
    }
}
