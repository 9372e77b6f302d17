/*
 * Gives typed access to the top bar, hot word bar, flipper and fragment container of the classify
 * screen, each found once by id in the constructor. The view model is only stored. No observable
 * is registered, nothing is ever reported as pending and executeBindings binds nothing, so setting
 * or invalidating changes no view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzclassify.ZdzClassifyRankVM;
import com.garvinex.zdzwidgets.ZdzUpView;

/**
 * The views of zdz_fg_classify; its view model (variable 10) has nothing shown through the binding.
 */
public class ClassifyBinding extends ViewDataBinding {
    @NonNull
    public final View topBar;
    @NonNull
    public final View hotWordBar;
    @NonNull
    public final ZdzUpView hotWordFlipper;
    @NonNull
    public final View fragmentContainer;

    public ZdzClassifyRankVM viewModel;

    public ClassifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup returns null if the layout has no view with that id.
        topBar = root.findViewById(R.id.topBar);
        hotWordBar = root.findViewById(R.id.hotWordBar);
        hotWordFlipper = root.findViewById(R.id.hotWordFlipper);
        fragmentContainer = root.findViewById(R.id.fragmentContainer);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but 10 returns false, telling the caller this binding has no such variable.
        if (variableId != 10) {
            return false;
        }
        viewModel = (ZdzClassifyRankVM) variable;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
