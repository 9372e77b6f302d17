/*
 * Holds thirteen view references from a layout built around an AppBarLayout with a
 * CollapsingToolbarLayout and Toolbar, a SmartRefreshLayout with a ClassicsHeader, three
 * RecyclerViews, and an rlEmpty panel containing tvEmpty. It also declares three bindable
 * variables for a subclass to bind: the ZdzLookChannelViewModel, a BindingRecyclerViewAdapter
 * presenter and a LookChannelAdapter callback. The constructor only stores what the subclass
 * found; no binding runs here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;

import ui.lookchannel.LookChannelAdapter;

public abstract class LookCategoryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final ClassicsHeader header;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final LinearLayout llTabs;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvEmpty;

    // variables
    @Bindable
    public ZdzLookChannelViewModel viewModel;
    /**
     * Declared with the raw BindingRecyclerViewAdapter type, so no item type is fixed here.
     */
    @Bindable
    public me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter presenter;
    /**
     * Typed as the screen's own LookChannelAdapter rather than a library adapter.
     */
    @Bindable
    public LookChannelAdapter callback;

    /**
     * The argument order matches the field order; localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    public LookCategoryBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView rvChannels
        , RecyclerView rvContent
        , CollapsingToolbarLayout toolbarLayout
        , ClassicsHeader header
        , Toolbar toolbar
        , TextView tvTitle
        , AppBarLayout appBar
        , ImageView ivBanner
        , LinearLayout llTabs
        , SmartRefreshLayout refreshLayout
        , RelativeLayout rlEmpty
        , RecyclerView rvList
        , TextView tvEmpty
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rvChannels = rvChannels;
        this.rvContent = rvContent;
        this.toolbarLayout = toolbarLayout;
        this.header = header;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.appBar = appBar;
        this.ivBanner = ivBanner;
        this.llTabs = llTabs;
        this.refreshLayout = refreshLayout;
        this.rlEmpty = rlEmpty;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
    }
}
