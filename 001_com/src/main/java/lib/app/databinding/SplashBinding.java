/*
 * Shows or hides the splash logo view according to the view model's splashVisible field, using one
 * observable slot. A field change or setVariable only sets dirty and requests a rebind;
 * executeBindings then reads the field and applies it. Every read and write of dirty is guarded by
 * the binding's own lock.
 */
package lib.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base.binding.adapter.view.BindingAdapters;

import com.garvinex.zdzact.zdzsplash.ZdzSplashViewModel;
import com.violetele.zdvod.R;

/**
 * Binds zdz_acitivity_splash: the app's name at the bottom, shown while splashVisible holds.
 */
public class SplashBinding extends ViewDataBinding {
    @NonNull
    public final View splashLogo;

    @Nullable
    public ZdzSplashViewModel viewModel;
    public boolean dirty = true;

    public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // one observable of the view model: splashVisible
        super(bindingComponent, root, 1);
        splashLogo = root.findViewById(R.id.splashLogo);
        setRootTag(root);
        invalidateAll();
    }

    /** 10 is the view model's variable id. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzSplashViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        // requestRebind runs outside the lock, so the lock is held only for the flag write.
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected synchronized boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        if (viewModel == null) {
            return;
        }
        // A null or non-Boolean value counts as false, so bindVisible gets false until
        // splashVisible holds TRUE.
        ObservableField visible = viewModel.splashVisible;
        updateRegistration(0, visible);
        BindingAdapters.bindVisible(splashLogo, Boolean.TRUE.equals(visible.get()));
    }
}
