/*
 * Binds the watch history screen to ZdzHistoryViewModel: three texts, three visibilities, four
 * click commands and the row list. Five view model fields are observed. A change to any of them,
 * or setting the view model, marks the binding dirty, and the next pass reapplies everything,
 * including handing the item binding and rows to the list adapter.
 */
package app.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzHistoryViewModel;
import com.violetele.zdvod.R;

import app.base.binding.adapter.view.BindingAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds zdz_activity_history: the rows, the title, the edit button shown while there are rows
 * (flag), the empty view otherwise, and the select-all/delete bar while editing.
 */
public class ActivityHistoryBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvEdit;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final View llEdit;
    public final TextView tvSelectAll;
    public final TextView tvDelete;
    public ZdzHistoryViewModel viewModel;
    public boolean dirty;

    public ActivityHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots, 0 to 4, which executeBindings fills in order.
        super(bindingComponent, root, 5);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvEdit = root.findViewById(R.id.tv_edit);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
        setRootTag(root);
        // Flags the first pass; that pass does nothing until setVariable supplies a view model.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzHistoryViewModel) variable;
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
        // A change in any slot leads to a full pass; returning true makes the framework schedule
        // it.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the fields are read, so a change made during the pass schedules another
        // one.
        dirty = false;
        ZdzHistoryViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.titleText);
        updateRegistration(1, vm.editTitle);
        updateRegistration(2, vm.flag);
        updateRegistration(3, vm.editing);
        updateRegistration(4, vm.selectAllText);
        TextViewBindingAdapter.setText(tvTitle, vm.titleText.get());
        TextViewBindingAdapter.setText(tvEdit, vm.editTitle.get());
        TextViewBindingAdapter.setText(tvSelectAll, vm.selectAllText.get());
        // The edit button and the empty view are driven by the same flag in opposite directions:
        // when flag is true, tvEdit is shown and emptyView is hidden; when it is false, the
        // reverse.
        BindingAdapters.bindVisible(tvEdit, vm.flag.get());
        BindingAdapters.bindVisible(emptyView, !vm.flag.get());
        BindingAdapters.bindVisible(llEdit, vm.editing.get());
        BindingAdapters.bindCommand(ivBack, vm.backCommand, false, null);
        BindingAdapters.bindCommand(tvEdit, vm.rightCommand, false, null);
        BindingAdapters.bindCommand(tvSelectAll, vm.selectAllCommand, false, null);
        BindingAdapters.bindCommand(tvDelete, vm.deleteCommand, true, null);
        // Runs on every pass. The four nulls leave the adapter, item ids, view holder factory and
        // diff callback to the library, which reuses the adapter already on the list and gives it
        // the current item binding and rows.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.items, null, null, null, null);
    }
}
