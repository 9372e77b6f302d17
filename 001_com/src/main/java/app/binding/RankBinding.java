/*
 * Connects the rank fragment's loading layout, retry layout and retry button to ZdzRankViewModel,
 * and holds its other views for the fragment to use directly. Setting the view model, or a change
 * of either of its two observed fields, marks the binding dirty. The next executeBindings pass
 * then re-registers both fields and reapplies both visibilities and the retry command.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.base.binding.adapter.view.BindingAdapters;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzrank.ZdzRankViewModel;
import com.garvinex.zdzwidgets.ZdzUpView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds zdz_fragment_rank_new to ZdzRankViewModel (variable 10). The view model turns errorVisible
 * on while it loads again after a retry, and loadingVisible on when a load failed with nothing
 * cached: the first shows the loading layout, the second the retry layout.
 */
public class RankBinding extends ViewDataBinding {
    @NonNull
    public final View hotWordButton;
    @NonNull
    public final ZdzUpView hotWordsView;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final View retryButton;

    public ZdzRankViewModel viewModel;
    /**
     * Starts true even though the constructor requests no rebind, so hasPendingBindings reports
     * pending work before any variable has been set.
     */
    private boolean dirty = true;

    public RankBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots; executeBindings fills slots 0 and 1.
        super(bindingComponent, root, 2);
        hotWordButton = root.findViewById(R.id.hotWordButton);
        hotWordsView = root.findViewById(R.id.hotWordsView);
        loadingImage = root.findViewById(R.id.loadingImage);
        magicIndicator = root.findViewById(R.id.magicIndicator);
        viewPager = root.findViewById(R.id.viewPager);
        loadingLayout = root.findViewById(R.id.rlLoading);
        errorLayout = root.findViewById(R.id.rlError);
        retryButton = root.findViewById(R.id.btnRetry);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false so that another binding can take it; a value of the
        // wrong type for id 10 fails the cast below.
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzRankViewModel) variable;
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
        // Whichever slot changed, the whole binding is marked for a full pass, and returning true
        // makes the framework schedule that pass.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the fields are read, so a change that arrives during this pass marks the
        // binding dirty again and gets a pass of its own.
        dirty = false;
        // With no view model nothing is registered or bound on this pass.
        if (viewModel == null) {
            return;
        }
        ObservableField<Boolean> loading = viewModel.errorVisible;
        ObservableField<?> failed = viewModel.loadingVisible;
        // Re-registering on every pass moves the listeners onto the current view model's fields
        // after the view model has been replaced.
        updateRegistration(0, loading);
        updateRegistration(1, failed);
        // Boolean.TRUE.equals maps both false and null to false, so a field that was never set
        // counts as off.
        BindingAdapters.bindVisible(loadingLayout, Boolean.TRUE.equals(loading.get()));
        BindingAdapters.bindVisible(errorLayout, Boolean.TRUE.equals(failed.get()));
        BindingAdapters.bindCommand(retryButton, viewModel.refreshCommand, true, null);
    }
}
