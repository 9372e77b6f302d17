/*
 * Holds the views of a search result screen (the list, its refresh layout, the loading image and
 * three text views) for the subclasses that do the binding. A subclass looks the views up and
 * passes them to the constructor. The two bindable variables are plain fields with no setter here,
 * and setting the view model is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.zdzact.zdzvideosearch.ZdzSearchContentListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Base binding of one search result list: the list in its refresh layout, the loading image and
 * the texts of the empty views; subclasses set the view model.
 */
public abstract class SearchContentBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    public ZdzSearchContentListViewModel viewModel;
    /**
     * No setter is declared for this field here.
     */
    @Bindable
    public BindingRecyclerViewAdapter presenter;

    /**
     * _localFieldCount is the number of observables the subclass will register; the views are
     * stored exactly as given, in parameter order.
     */
    public SearchContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
            TextView tv1, TextView tv2, TextView tvEmpty, ImageView loadingImage, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvEmpty = tvEmpty;
        this.loadingImage = loadingImage;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Abstract, so each subclass decides how the view model is stored and when a rebind is
     * requested.
     */
    public abstract void setViewModel(@Nullable ZdzSearchContentListViewModel viewModel);
}
