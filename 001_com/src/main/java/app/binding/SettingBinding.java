/*
 * Concrete binding for a settings layout that resolves five views. It attaches the
 * ZdzSettingViewModel's stop-loading command to titleView and its start-loading command to
 * detailView. setViewModel and invalidateAll set bits in dirtyFlags and request a rebind, and
 * executeBindings consumes those bits. The ll and tvMessage views are only handed to the base
 * class and get no data here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzmine.ZdzSettingViewModel;

import app.base.binding.adapter.view.BindingAdapters;
import com.garlabex.binding.command.BindingCommand;

public class SettingBinding extends BaseSettingBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Untagged views get fixed slots, tvMessage at 3 and ll at 4, matching the casts passed to
        // the base constructor.
        viewIdMap.put(R.id.tvMessage, 3);
        viewIdMap.put(R.id.ll, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    /**
     * Bit 1 marks a new view model and bit 2 a full refresh; the constructor's invalidateAll
     * replaces the initial -1.
     */
    public long dirtyFlags = -1L;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root and 1 and 2 are the tagged text views; the base class receives the
        // two untagged views.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.detailView = (TextView) bindings[2];
        this.detailView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ZdzSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // 10 is the variable id that setVariable routes here; the bit is set before requestRebind
        // so the scheduled pass picks it up.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ZdzSettingViewModel viewModel = this.viewModel;

        BindingCommand startLoadingCommand = null;
        BindingCommand stopLoadingCommand = null;
        // Mask 3 covers both bits, so either a new view model or invalidateAll rebinds both
        // commands; with a null view model both views get a null command.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                startLoadingCommand = viewModel.startLoadingCommand;
                stopLoadingCommand = viewModel.stopLoadingCommand;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindCommand(titleView, stopLoadingCommand, false, null);
            BindingAdapters.bindCommand(detailView, startLoadingCommand, false, null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and nothing observable is registered, so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            this.setViewModel((ZdzSettingViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
