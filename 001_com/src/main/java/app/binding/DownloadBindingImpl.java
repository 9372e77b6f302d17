/*
 * Binds the in-progress downloads screen to a ZdzDownloadVideoViewModel. The constructor maps
 * seven tagged views, passes the RecyclerView to the superclass and keeps the others.
 * executeBindings registers five observables of the view model in slots 0 to 4. A change to any of
 * them calls onFieldChange, which marks the binding dirty and asks for a rebind, and the next pass
 * re-applies the adapter, visibilities, texts and commands together.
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

import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadVideoViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the list of downloads in progress: the rows (into the list's own adapter, downloadState
 * when set) shown while loading holds, the empty view, the storage line and, in edit mode, the
 * select-all and delete bar.
 */
public class DownloadBindingImpl extends DownloadBinding {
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
    // true while a rebind is pending
    private boolean mDirty;

    public DownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the tagged views into seven slots. Slot 1 must be the RecyclerView
        // and slots 2 to 6 the empty image, storage text, edit bar, select-all and delete views in
        // that order; a slot of the wrong type fails its cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private DownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observables: empty (0), loading (1), allSelected (2), selectAllText (3), storageInfo (4).
        super(bindingComponent, root, 5, (RecyclerView) bindings[1]);
        this.ivEmpty = (ImageView) bindings[2];
        this.tvStorage = (TextView) bindings[3];
        this.llEdit = (LinearLayout) bindings[4];
        this.tvSelectAll = (TextView) bindings[5];
        this.tvDelete = (TextView) bindings[6];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // The model is read once into a local, so the whole pass uses the same model.
        ZdzDownloadVideoViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.empty);
        updateRegistration(1, vm.loading);
        updateRegistration(2, vm.allSelected);
        updateRegistration(3, vm.selectAllText);
        updateRegistration(4, vm.storageInfo);
        // This runs on every pass, so a change to any of the five observables re-applies the item
        // binding, list and adapter argument too.
        BindingRecyclerViewAdapters.setAdapter(videoList, vm.tickSource, vm.items, downloadState, null, null, null);
        // safeUnbox maps a null empty flag to false, which hides the empty image.
        BindingAdapters.bindVisible(ivEmpty, ViewDataBinding.safeUnbox(vm.empty.get()));
        BindingAdapters.bindVisible(videoList, ViewDataBinding.safeUnbox(vm.loading.get()));
        TextViewBindingAdapter.setText(tvStorage, vm.storageInfo.get());
        BindingAdapters.bindVisible(llEdit, vm.allSelected.get());
        TextViewBindingAdapter.setText(tvSelectAll, vm.selectAllText.get());
        // Throttling is off, so each tap on select-all or delete runs its command.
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
        this.viewModel = (ZdzDownloadVideoViewModel) variable;
        invalidateAll();
        return true;
    }
}
