/*
 * Hand-written data binding for the collection page. Setting the view model, or any change in one
 * of its five observed fields, marks the binding dirty and asks for a rebind. executeBindings then
 * registers those fields again and pushes visibility, label, commands and the list adapter into
 * the views.
 */
package app.vod.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.zdzact.zdzmine.zdzcollection.ZdzCollectionViewModel;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds one collection page (zdz_activity_collection): the rows, the loading, empty and error
 * views (a tap on the error view reloads), and the select-all/delete bar while editing.
 */
public class CollectionBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View emptyView;
    public final View errorView;
    public final View llEdit;
    public final TextView tvSelectAll;
    public final TextView tvDelete;
    public ZdzCollectionViewModel viewModel;
    /**
     * True from any invalidation until the next executeBindings; hasPendingBindings reports it.
     */
    public boolean dirty;

    public CollectionBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable fields that can be watched; executeBindings registers them
        // under local ids 0 to 4.
        super(bindingComponent, root, 5);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is accepted, as the view model. Any other id returns false so the
        // caller knows it was not set.
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzCollectionViewModel) variable;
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

    /**
     * Any change in any watched field marks the whole binding dirty, whatever its id. Returning
     * true lets the base class request the rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before binding, so a change that arrives while binding marks it dirty again.
        dirty = false;
        ZdzCollectionViewModel vm = viewModel;
        // With no view model, the views keep whatever they last showed.
        if (vm == null) {
            return;
        }
        // Registering again on each pass moves the listeners to the current view model's fields
        // when a new one is set.
        updateRegistration(0, vm.loadingVisible);
        updateRegistration(1, vm.emptyVisible);
        updateRegistration(2, vm.errorVisible);
        updateRegistration(3, vm.editMode);
        updateRegistration(4, vm.selectAllLabel);
        BindingAdapters.bindVisible(loadingView, vm.loadingVisible.get());
        BindingAdapters.bindVisible(emptyView, vm.emptyVisible.get());
        BindingAdapters.bindVisible(errorView, vm.errorVisible.get());
        // safeUnbox turns a null editMode into false, which hides the edit bar.
        BindingAdapters.bindVisible(llEdit, ViewDataBinding.safeUnbox(vm.editMode.get()));
        TextViewBindingAdapter.setText(tvSelectAll, vm.selectAllLabel.get());
        BindingAdapters.bindCommand(errorView, vm.reloadCommand, true, null);
        BindingAdapters.bindCommand(tvSelectAll, vm.selectAllCommand, false, null);
        BindingAdapters.bindCommand(tvDelete, vm.deleteCommand, true, null);
        // The recycler view's adapter is given the view model's item binding and item list on each
        // pass.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.items, null, null, null, null);
    }
}
