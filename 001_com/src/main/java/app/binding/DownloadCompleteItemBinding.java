/*
 * Pushes a finished-download row's view model onto the row's five views and keeps them in step
 * with it. setVariable stores the item and calls invalidateAll, which marks the binding dirty and
 * asks for a rebind. executeBindings then registers five observables under local ids 0 to 4 and
 * copies their values to the views. A later change to any of them reaches onFieldChange, which
 * marks the binding dirty again; its true result makes the library schedule the next
 * executeBindings.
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
import app.download.complete.ui.DownloadCompleteItemViewModel;

import com.violetele.zdvod.R;

/**
 * Binds one row of the finished downloads (one video): a check box shown in edit mode, the
 * cover of its first episode, title, episode count and size; a click on the row selects in edit
 * mode and opens the video otherwise.
 */
public class DownloadCompleteItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvEpisode;
    @NonNull
    public final TextView tvSize;
    @Nullable
    public DownloadCompleteItemViewModel item;
    // true while a rebind is pending
    private boolean mDirty;

    public DownloadCompleteItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array. Slots 1 to 5 hold the views read below, and slot 0
        // is not read here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private DownloadCompleteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observables: edit mode (0), selected (1), title (2), episodeText (3), sizeText (4).
        super(bindingComponent, root, 5);
        this.cbSelect = (CheckBox) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvEpisode = (TextView) bindings[4];
        this.tvSize = (TextView) bindings[5];
        this.setRootTag(root);
        // Requests the first bind, so the row is filled as soon as an item is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change that arrives while the views are being written marks the
        // binding dirty again.
        mDirty = false;
        DownloadCompleteItemViewModel item = this.item;
        if (item == null) {
            // With no item, nothing is registered or written, and the views keep whatever the last
            // item put there.
            return;
        }
        // Registering on every pass moves each local id onto the current item's observables when
        // the item is replaced, so changes to the old item stop rebinding this row.
        updateRegistration(0, item.viewModel.isEditMode);
        updateRegistration(1, item.selected);
        updateRegistration(2, item.title);
        updateRegistration(3, item.episodeText);
        updateRegistration(4, item.sizeText);
        boolean editing = item.viewModel.isEditMode.get();
        BindingAdapters.bindVisible(cbSelect, editing);
        // safeUnbox turns a null selected value into false, so the box shows unchecked.
        CompoundButtonBindingAdapter.setChecked(cbSelect, ViewDataBinding.safeUnbox(item.selected.get()));
        // The cover comes from the first entity. An empty list yields null here instead of calling
        // get(0).
        BindingAdapters.loadImage(ivCover, item.entities.isEmpty() ? null : item.entities.get(0).getCoverUrl(), R.drawable.icon_default_varical);
        TextViewBindingAdapter.setText(tvTitle, item.title.get());
        TextViewBindingAdapter.setText(tvEpisode, item.episodeText.get());
        TextViewBindingAdapter.setText(tvSize, item.sizeText.get());
        // Edit mode is registered at id 0, so toggling it rebinds the row and swaps its click
        // between selectCommand and clickCommand.
        BindingAdapters.bindCommand(getRoot(), editing ? item.selectCommand : item.clickCommand, false, null);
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
        this.item = (DownloadCompleteItemViewModel) variable;
        invalidateAll();
        return true;
    }
}
