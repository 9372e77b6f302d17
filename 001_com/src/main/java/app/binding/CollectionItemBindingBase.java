package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.collection.ui.CollectionItemViewModel;

/**
 * Base binding for a collection row (sai_item_mine_collection), holding the poster, the edit
 * overlay and the row layout, and the item variable.
 */
public abstract class CollectionItemBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final RelativeLayout rlEdit;

    @NonNull
    public final RelativeLayout rlItem;

    // variables
    @Bindable
    public CollectionItemViewModel item;

    public CollectionItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView ivPoster
        , RelativeLayout rlEdit
        , RelativeLayout rlItem
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivPoster = ivPoster;
        this.rlEdit = rlEdit;
        this.rlItem = rlItem;
    }
}
