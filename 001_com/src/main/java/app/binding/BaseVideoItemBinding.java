/*
 * Keeps the nine views of a search result row and the VideoItemViewModel they show, so the class
 * that binds the row can reach each view by name. The views are fixed at construction, and only
 * the view model changes, through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.search.ui.VideoItemViewModel;

/**
 * Base binding of one search result row: the cover in its top layout and the texts beside it;
 * subclasses set the view model.
 */
public abstract class BaseVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView selectedView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView spannableTitleView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final TextView picView;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public VideoItemViewModel viewModel;

    /**
     * The nine views must come in the parameter order. Six of them are TextViews, so swapping two
     * still compiles but puts text in the wrong view.
     */
    public BaseVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverView,
            RelativeLayout topLayout, TextView countView, TextView selectedView, TextView labelView,
            TextView spannableTitleView, TextView summaryView, TextView picView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.topLayout = topLayout;
        this.countView = countView;
        this.selectedView = selectedView;
        this.labelView = labelView;
        this.spannableTitleView = spannableTitleView;
        this.summaryView = summaryView;
        this.picView = picView;
        this.subtitleView = subtitleView;
    }

    /**
     * The parameter is marked nullable, so an implementation has to accept null.
     */
    public abstract void setViewModel(@Nullable VideoItemViewModel viewModel);
}
