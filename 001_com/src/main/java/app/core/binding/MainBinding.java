/*
 * Binds the main screen's tip row to MainViewModel and holds the container and tab views that the
 * activity drives itself. Setting the view model, or a change of either observed field, marks the
 * binding dirty. The next pass re-registers both fields, shows or hides the row, sets its text and
 * binds the two commands. Every read and write of the dirty flag takes the binding's own monitor.
 */
package app.core.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.MainViewModel;
import com.garvinex.zdzwidgets.ZdzTabView;
import com.violetele.zdvod.R;

/**
 * Binds activity_main: the fragment container and the tab bar that MainActivity drives, and the
 * last-watched tip, shown while visibleFlag holds, with infoText; tapping it runs detailTask and
 * its close mark resetTask.
 */
public class MainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout layoutMain;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final ZdzTabView tabHome;
    @NonNull
    public final ZdzTabView tabRank;
    @NonNull
    public final ZdzTabView tabCate;
    @NonNull
    public final ZdzTabView tabExtra;
    @NonNull
    public final ZdzTabView tabHistory;
    @NonNull
    public final ZdzTabView tabFeedback;
    @NonNull
    public final ZdzTabView tabMine;

    @Nullable
    public MainViewModel viewModel;
    /**
     * Set true here and again by the constructor's invalidateAll, so a first pass is pending from
     * the start.
     */
    public boolean dirty = true;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // two observables of the view model: visibleFlag and infoText
        super(bindingComponent, root, 2);
        // The layout's root itself must be a RelativeLayout, or this cast fails.
        layoutRoot = (RelativeLayout) root;
        container = root.findViewById(R.id.container);
        layoutMain = root.findViewById(R.id.layoutMain);
        tvInfo = root.findViewById(R.id.tvInfo);
        tvClose = root.findViewById(R.id.tvClose);
        tabHome = root.findViewById(R.id.tabHome);
        tabRank = root.findViewById(R.id.tabRank);
        tabCate = root.findViewById(R.id.tabCate);
        tabExtra = root.findViewById(R.id.tabExtra);
        tabHistory = root.findViewById(R.id.tabHistory);
        tabFeedback = root.findViewById(R.id.tabFeedback);
        tabMine = root.findViewById(R.id.tabMine);
        setRootTag(root);
        invalidateAll();
    }

    /** 10 is the view model's variable id. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids are refused with false; a null view model is accepted and makes
        // executeBindings return early.
        if (variableId != 10) {
            return false;
        }
        viewModel = (MainViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        // Locks the same monitor as onFieldChange, invalidateAll and executeBindings, so every
        // access to dirty is serialised.
        return dirty;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected synchronized boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Either observable changing marks the whole binding dirty, and returning true makes the
        // framework schedule a pass.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the fields are read, so a change during this pass sets it again and
            // triggers another pass.
            dirty = false;
        }
        MainViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        updateRegistration(0, vm.visibleFlag);
        updateRegistration(1, vm.infoText);
        // safeUnbox turns a null visibleFlag into false.
        BindingAdapters.bindVisible(layoutMain, safeUnbox(vm.visibleFlag.get()));
        // Set directly on the view instead of through TextViewBindingAdapter, so the text is
        // reapplied on every pass even when it has not changed.
        tvInfo.setText(vm.infoText.get());
        // The command is bound to layoutMain, the same row whose visibility visibleFlag controls,
        // so the whole tip is the tap area.
        BindingAdapters.bindCommand(layoutMain, vm.detailTask, false, null);
        BindingAdapters.bindCommand(tvClose, vm.resetTask, false, null);
    }
}
