/*
 * Holds the three views of a hot word row and the WordsViewModel the row shows. Whoever builds it
 * passes the views in once, and only the view model changes afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.search.ui.WordsViewModel;

/**
 * Base binding of one hot word row: its top layout, title and word views; subclasses set the view
 * model.
 */
public abstract class BaseRelativeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView wordView;
    @Bindable
    public WordsViewModel viewModel;

    /**
     * The views are kept exactly as passed. The superclass takes the binding component, the root
     * and the count of observables the concrete binding watches.
     */
    public BaseRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topLayout,
            TextView titleView, TextView wordView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.titleView = titleView;
        this.wordView = wordView;
    }

    public abstract void setViewModel(@Nullable WordsViewModel viewModel);
}
