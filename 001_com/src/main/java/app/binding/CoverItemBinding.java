/*
 * Holds a row layout's cover ImageView and root RelativeLayout, plus the bindable
 * HistoryItemViewModel item that a concrete subclass binds; nothing is bound here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.history.item.HistoryItemViewModel;

public abstract class CoverItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RelativeLayout rlRoot;

    // variables
    @Bindable
    public HistoryItemViewModel item;

    /**
     * The subclass supplies views it has already found; localFieldCount goes straight to
     * ViewDataBinding.
     */
    public CoverItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivCover
        , RelativeLayout rlRoot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.rlRoot = rlRoot;
    }
}
