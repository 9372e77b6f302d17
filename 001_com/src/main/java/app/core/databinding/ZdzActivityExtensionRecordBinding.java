/*
 * Binds the invite records screen to ZdzExtensionRecordViewModel: the title bar, two flag-driven
 * views and the record list. Three fields are observed. Any change to them, or a new view model,
 * marks the binding dirty, and the next pass reapplies the title, the back action, both
 * visibilities and the reload command. The list adapter is attached only once.
 */
package app.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzmine.zdzshare.ZdzExtensionRecordViewModel;
import com.garvinex.zdzwidgets.ZdzTitleView;
import com.violetele.zdvod.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the invite records screen: the title, the record list, the empty view (loadingFlag) and
 * the error view (errorFlag), which reloads on a tap.
 */
public class ZdzActivityExtensionRecordBinding extends ViewDataBinding {
    /**
     * Maps the four views to slots 1 to 4 of the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.errorView, 4);
    }

    @NonNull
    public final ZdzTitleView titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView errorView;

    public ZdzExtensionRecordViewModel viewModel;
    public boolean dirty = true;

    public ZdzActivityExtensionRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, so that index 4 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ZdzActivityExtensionRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: titleText, loadingFlag and errorFlag.
        super(bindingComponent, root, 3);
        this.titleBar = (ZdzTitleView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyView = (TextView) bindings[3];
        this.errorView = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 10) {
            return false;
        }
        this.viewModel = (ZdzExtensionRecordViewModel) variable;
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
        // A change in any of the three fields leads to a full pass; returning true makes the
        // framework schedule it.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the fields are read, so a change made during this pass schedules another
        // one.
        dirty = false;
        ZdzExtensionRecordViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.titleText);
        updateRegistration(1, vm.loadingFlag);
        updateRegistration(2, vm.errorFlag);
        titleBar.setTitle(vm.titleText.get());
        // A method reference to the current view model, rebuilt on every pass, so the back arrow
        // follows a view model that has been replaced.
        titleBar.setOnClickLeftListener(vm::onBackPressed);
        // safeUnbox makes a null flag count as false.
        BindingAdapters.bindVisible(emptyView, safeUnbox(vm.loadingFlag.get()));
        BindingAdapters.bindVisible(errorView, safeUnbox(vm.errorFlag.get()));
        BindingAdapters.bindCommand(errorView, vm.refreshCommand, true, null);
        // The list is wired only while it has no adapter, so rebinds caused by the flags or the
        // title leave it alone; the item binding and list object read on that first pass stay the
        // ones attached.
        if (recyclerView.getAdapter() == null) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.records, null, null, null, null);
        }
    }
}
