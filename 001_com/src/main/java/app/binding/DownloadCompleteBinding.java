/*
 * Binds the finished downloads screen to a ZdzDownloadCompleteViewModel. The constructor maps
 * seven tagged views and schedules a first pass, and setVariable stores the model and schedules
 * another. executeBindings registers four of the model's observables in slots 0 to 3. A change to
 * showEmpty, isEditMode, selectAllText or sizeInfo therefore calls onFieldChange and rebinds the
 * whole screen, adapter included.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadCompleteViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the list of finished downloads: the rows, the empty view, the storage line and, in edit
 * mode, the select-all and delete bar.
 */
public class DownloadCompleteBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvVideo;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView tvStorage;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final TextView tvDelete;
    @Nullable
    public ZdzDownloadCompleteViewModel viewModel;
    // true while a rebind is pending
    private boolean mDirty;

    public DownloadCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 6 of the mapped array must hold the list, empty image, storage text, edit
        // bar, select-all and delete views in that order; a slot of the wrong type fails its cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private DownloadCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observables: showEmpty (0), isEditMode (1), selectAllText (2), sizeInfo (3).
        super(bindingComponent, root, 4);
        this.rvVideo = (RecyclerView) bindings[1];
        this.ivEmpty = (ImageView) bindings[2];
        this.tvStorage = (TextView) bindings[3];
        this.llEdit = (LinearLayout) bindings[4];
        this.tvSelectAll = (TextView) bindings[5];
        this.tvDelete = (TextView) bindings[6];
        this.setRootTag(root);
        // Marks the screen pending so executeBindings runs once. With no model yet, it returns at
        // once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        ZdzDownloadCompleteViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.showEmpty);
        // The super call's count of 4 must cover these slots 0 to 3; a higher slot would fall
        // outside the binding's listener array.
        updateRegistration(1, vm.isEditMode);
        updateRegistration(2, vm.selectAllText);
        updateRegistration(3, vm.sizeInfo);
        // itemBinding picks the row layout and variable for each entry of items. Passing null for
        // the adapter leaves the library to reuse the list's adapter or create one.
        BindingRecyclerViewAdapters.setAdapter(rvVideo, vm.itemBinding, vm.items, null, null, null, null);
        // A null showEmpty counts as false, so the empty image is gone.
        BindingAdapters.bindVisible(ivEmpty, ViewDataBinding.safeUnbox(vm.showEmpty.get()));
        TextViewBindingAdapter.setText(tvStorage, vm.sizeInfo.get());
        // The edit bar follows isEditMode. Inside it, select-all shows selectAllText and runs
        // selectAllCommand, and delete runs deleteCommand, each tap unthrottled.
        BindingAdapters.bindVisible(llEdit, vm.isEditMode.get());
        TextViewBindingAdapter.setText(tvSelectAll, vm.selectAllText.get());
        BindingAdapters.bindCommand(tvSelectAll, vm.selectAllCommand, false, null);
        BindingAdapters.bindCommand(tvDelete, vm.deleteCommand, false, null);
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
        // 10 is the id of the viewModel variable; any other id is rejected.
        if (10 != variableId) {
            return false;
        }
        this.viewModel = (ZdzDownloadCompleteViewModel) variable;
        invalidateAll();
        return true;
    }
}
