/*
 * Data binding for the episode list of one finished download. setVariable stores the view model
 * and schedules a rebind. executeBindings registers four observable fields, writes the toolbar
 * texts and visibilities, hands itemBinding and items to the RecyclerView and attaches the
 * commands. A change to a registered field goes through onFieldChange, which marks the binding
 * dirty so that every view is written again on the next pass.
 */
package app.module.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadCompleteSecondViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds the episode list of a finished video: back, title and the edit button of the toolbar,
 * the episodes and, in edit mode, the select-all and delete bar.
 */
public class ZdzActivityDownloadCompleteSecondBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final RecyclerView rvEpisode;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final TextView tvSelectAll;
    @NonNull
    public final TextView tvDelete;
    @Nullable
    public ZdzDownloadCompleteSecondViewModel viewModel;
    // true while a rebind is pending
    private boolean mDirty;

    public ZdzActivityDownloadCompleteSecondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, and the constructor reads slots 1 to 7 below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ZdzActivityDownloadCompleteSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observables: titleText (0), editTitle (1), flag (2), isEditMode (3).
        super(bindingComponent, root, 4);
        this.tvBack = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvRight = (TextView) bindings[3];
        this.rvEpisode = (RecyclerView) bindings[4];
        this.llEdit = (LinearLayout) bindings[5];
        this.tvSelectAll = (TextView) bindings[6];
        this.tvDelete = (TextView) bindings[7];
        this.setRootTag(root);
        // A rebind is scheduled at once. With no view model yet, the pass only clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so a field that changes while the views are being written
        // marks the binding dirty again.
        mDirty = false;
        ZdzDownloadCompleteSecondViewModel vm = this.viewModel;
        // viewModel stays null until setVariable is called, and the views keep their layout values
        // until then.
        if (vm == null) {
            return;
        }
        // The slot ids must match the count of 4 given to super. They are registered again on each
        // pass, so a replaced model's fields take over the same slots.
        updateRegistration(0, vm.titleText);
        updateRegistration(1, vm.editTitle);
        updateRegistration(2, vm.flag);
        updateRegistration(3, vm.isEditMode);
        BindingAdapters.bindCommand(tvBack, vm.backCommand, false, null);
        TextViewBindingAdapter.setText(tvTitle, vm.titleText.get());
        TextViewBindingAdapter.setText(tvRight, vm.editTitle.get());
        // flag alone decides whether the right-hand toolbar button is shown. editTitle only
        // supplies its text.
        BindingAdapters.bindVisible(tvRight, vm.flag.get());
        BindingAdapters.bindCommand(tvRight, vm.rightCommand, false, null);
        // The RecyclerView's adapter setup runs again on every rebind with the current itemBinding
        // and items. The null arguments leave the adapter and its other options to the library.
        BindingRecyclerViewAdapters.setAdapter(rvEpisode, vm.itemBinding, vm.items, null, null, null, null);
        // The select-all and delete bar is visible only while isEditMode holds.
        BindingAdapters.bindVisible(llEdit, vm.isEditMode.get());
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
        // A change in any of the four fields marks the whole binding dirty. Returning true lets
        // ViewDataBinding request a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 is the id of the viewModel variable; any other id is rejected.
        if (10 != variableId) {
            return false;
        }
        this.viewModel = (ZdzDownloadCompleteSecondViewModel) variable;
        // Replacing the model makes the next pass register its fields and rebuild the views from
        // it.
        invalidateAll();
        return true;
    }
}
