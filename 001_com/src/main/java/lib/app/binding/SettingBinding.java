/*
 * Connects ZdzSettingViewModel to the settings screen's views through the data-binding runtime.
 * The two-argument constructor collects the tagged views into an array using sViewsWithIds, and
 * the other constructor casts each slot to its field. setVariable stores the view model and forces
 * a rebind. When the runtime calls executeBindings, it registers the three observable texts in
 * slots 0 to 2, copies their values into the views and attaches each row's command. A change to
 * any registered field only sets dirty, so the next rebind reapplies every view at once.
 */
package lib.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzmine.ZdzSettingViewModel;
import com.garvinex.zdzwidgets.ZdzMineItemView;
import com.garvinex.zdzwidgets.ZdzTitleView;
import com.violetele.zdvod.R;

/**
 * Binds the settings screen: the title, cache size and version texts, and one command per row
 * (clear cache, user agreement, privacy policy, upgrade check, version taps).
 */
public class SettingBinding extends ViewDataBinding {
    /**
     * Maps each view id to its index in the bindings array. The indices 1 to 8 must match the
     * casts in the three-argument constructor, and slot 0 is not read.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.clearCacheItem, 2);
        sViewsWithIds.put(R.id.userProtocolItem, 3);
        sViewsWithIds.put(R.id.historyLayout, 4);
        sViewsWithIds.put(R.id.privacyItem, 5);
        sViewsWithIds.put(R.id.contentView, 6);
        sViewsWithIds.put(R.id.upgradeItem, 7);
        sViewsWithIds.put(R.id.versionText, 8);
    }

    @NonNull
    public final ZdzTitleView titleBar;
    @NonNull
    public final ZdzMineItemView clearCacheItem;
    @NonNull
    public final ZdzMineItemView userProtocolItem;
    /** The privacy row, shown only when the privacy switch is open. */
    @NonNull
    public final LinearLayout historyLayout;
    @NonNull
    public final ZdzMineItemView privacyItem;
    /** The line under the privacy row. */
    @NonNull
    public final View contentView;
    @NonNull
    public final ZdzMineItemView upgradeItem;
    @NonNull
    public final TextView versionText;

    public ZdzSettingViewModel viewModel;
    public boolean dirty = true;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, ids 0 to 2, that updateRegistration uses in
        // executeBindings.
        super(bindingComponent, root, 3);
        this.titleBar = (ZdzTitleView) bindings[1];
        this.clearCacheItem = (ZdzMineItemView) bindings[2];
        this.userProtocolItem = (ZdzMineItemView) bindings[3];
        this.historyLayout = (LinearLayout) bindings[4];
        this.privacyItem = (ZdzMineItemView) bindings[5];
        this.contentView = (View) bindings[6];
        this.upgradeItem = (ZdzMineItemView) bindings[7];
        this.versionText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 10 is accepted; returning false tells the caller this binding has no
        // such variable.
        if (variableId != 10) {
            return false;
        }
        this.viewModel = (ZdzSettingViewModel) variable;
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
        // A change to any of the three fields marks the whole binding stale, and returning true
        // makes the runtime schedule a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a field change during the rebind marks the binding dirty again. With
        // no view model the views keep their old values.
        dirty = false;
        ZdzSettingViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Registering on every pass moves the listeners to the new view model's fields after
        // setVariable swaps it.
        updateRegistration(0, viewModel.titleText);
        updateRegistration(1, viewModel.summary);
        updateRegistration(2, viewModel.versionText);
        titleBar.setTitle(viewModel.titleText.get());
        titleBar.setOnClickLeftListener(viewModel::onBackPressed);
        clearCacheItem.setDesc(viewModel.summary.get());
        versionText.setText(viewModel.versionText.get());
        BindingAdapters.bindCommand(clearCacheItem, viewModel.clearCacheCommand, false, null);
        BindingAdapters.bindCommand(userProtocolItem, viewModel.userProtocolCommand, false, null);
        BindingAdapters.bindCommand(privacyItem, viewModel.privacyPolicyCommand, false, null);
        BindingAdapters.bindCommand(upgradeItem, viewModel.upgradeCommand, true, null);
        BindingAdapters.bindCommand(versionText, viewModel.debugInfoCommand, false, null);
    }
}
