/*
 * Data binding for the download screen. The constructor picks the tagged views out of the root,
 * and setVariable stores the view model and schedules a rebind. executeBindings then copies the
 * model's five observable fields onto the toolbar views and attaches its commands. A change to any
 * registered field comes back through onFieldChange, which marks the binding dirty so that every
 * view is rewritten on the next pass.
 */
package app.module.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzdownlaod.ZdzDownloadViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the download screen: back and title of the toolbar, and its two edit buttons, one shown
 * on each page (isVisible for the downloads in progress, isEditMode for the finished ones).
 */
public class ZdzActivityDownloadBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @Nullable
    public ZdzDownloadViewModel viewModel;
    // true while a rebind is pending
    private boolean mDirty;

    public ZdzActivityDownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, and the constructor reads slots 1 to 6 below. Adding a tagged
        // view means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ZdzActivityDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observables: titleText (0), editText (1), isVisible (2), actionText (3), isEditMode (4).
        super(bindingComponent, root, 5);
        this.tvBack = (TextView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvEdit = (TextView) bindings[3];
        this.tvAction = (TextView) bindings[4];
        this.tabLayout = (TabLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        this.setRootTag(root);
        // A rebind is scheduled even before a view model is set. With none set, executeBindings
        // only clears the dirty flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are written, so a field that changes during binding
        // marks the binding dirty again.
        mDirty = false;
        ZdzDownloadViewModel vm = this.viewModel;
        // viewModel stays null until setVariable is called. Until then the views keep their layout
        // values.
        if (vm == null) {
            return;
        }
        // Registration runs on each pass so that the slots point at the current model's fields.
        // Slot ids must stay below the count of 5 given to super.
        updateRegistration(0, vm.titleText);
        updateRegistration(1, vm.editText);
        updateRegistration(2, vm.isVisible);
        updateRegistration(3, vm.actionText);
        updateRegistration(4, vm.isEditMode);
        BindingAdapters.bindCommand(tvBack, vm.backCommand, false, null);
        TextViewBindingAdapter.setText(tvTitle, vm.titleText.get());
        TextViewBindingAdapter.setText(tvEdit, vm.editText.get());
        // safeUnbox turns a null Boolean into false, so the edit button stays hidden while
        // isVisible holds no value.
        BindingAdapters.bindVisible(tvEdit, ViewDataBinding.safeUnbox(vm.isVisible.get()));
        BindingAdapters.bindCommand(tvEdit, vm.deleteCommand, false, null);
        TextViewBindingAdapter.setText(tvAction, vm.actionText.get());
        BindingAdapters.bindVisible(tvAction, ViewDataBinding.safeUnbox(vm.isEditMode.get()));
        BindingAdapters.bindCommand(tvAction, vm.editCommand, false, null);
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
        // The whole binding is marked dirty whichever field changed. Returning true lets
        // ViewDataBinding request a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 is the id of the viewModel variable; any other id is rejected.
        if (10 != variableId) {
            return false;
        }
        this.viewModel = (ZdzDownloadViewModel) variable;
        // After a new model replaces the old one, the next pass registers the new model's fields
        // in the same slots.
        invalidateAll();
        return true;
    }
}
