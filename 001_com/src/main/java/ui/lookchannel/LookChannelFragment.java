/*
 * Hosts the channel browsing page. It inflates the channel layout, builds its view model from the
 * app instance and a new API client, sets an adapter on the list, and then asks the view model to
 * load. Pull-to-refresh and load-more gestures call loadVideos. The view model answers through
 * events that end a refresh, end or disable load-more, reset the no-more-data state or expand the
 * app bar. When the app bar collapses, the tab row is replaced by a one-line filter summary.
 */
package ui.lookchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navigation.ApiClientFactory;
import app.binding.LookCategoryBinding;
import app.widget.AppBarStateChangeListener;
import mvvm.base.BaseFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;

public class LookChannelFragment extends BaseFragment<LookCategoryBinding, ZdzLookChannelViewModel> {

    public LookChannelAdapter adapter;


    /**
     * Puts resourceType in the arguments bundle under the key "resourceType", so the framework
     * restores it when it re-creates the fragment.
     */
    public static LookChannelFragment newInstance(int resourceType){
        LookChannelFragment fragment=new LookChannelFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("resourceType",resourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_fragment_channel_look;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();

        // When the bar is fully collapsed, the tabs are hidden and the summary row shows
        // viewModel.getFilterSummary(). When it is expanded or anywhere in between, the summary is
        // cleared and hidden and the tabs come back.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.tvEmpty.setText("");
                    binding.rlEmpty.setVisibility(View.GONE);
                    binding.llTabs.setVisibility(View.VISIBLE);
                }else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.tvEmpty.setText(viewModel.getFilterSummary());
                    binding.rlEmpty.setVisibility(View.VISIBLE);
                    binding.llTabs.setVisibility(View.GONE);
                } else {
                    //中间状态
                    binding.tvEmpty.setText("");
                    binding.rlEmpty.setVisibility(View.GONE);
                    binding.llTabs.setVisibility(View.VISIBLE);
                }
            }
        });

        initRefreshLayout();

        Glide.with(this).load(R.drawable.zz_gif_loading_1).into(binding.ivBanner);

        adapter=new LookChannelAdapter();

        binding.rvList.setAdapter(adapter);

        // Loading starts last, after the adapter and the refresh listeners are in place, so the
        // first results and refresh events have somewhere to go.
        viewModel.initData();
    }

    /**
     * Enables auto load-more. A refresh calls loadVideos(true) and a load-more calls
     * loadVideos(false).
     */
    public final void initRefreshLayout() {
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                viewModel.loadVideos(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadVideos(true);
            }
        });

        // The separate setters below each replace the matching listener set by the combined one
        // above. They use the same loadVideos flags, so the behaviour stays the same.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadVideos(true);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadVideos(false);
            }
        });
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each event is observed with the fragment as lifecycle owner and drives one call on the
        // refresh layout or the app bar.
        viewModel.finishRefreshEvent.observe(this, v->finishRefresh());
        viewModel.noMoreDataEvent.observe(this, v->finishLoadMoreAndNotifyEnd());
        viewModel.finishLoadMoreEvent.observe(this, v->finishLoadMore());
        viewModel.resetNoMoreDataEvent.observe(this, v->resetNoMoreData());
        viewModel.disableLoadMoreEvent.observe(this, v->disableLoadMore());
        viewModel. expandAppBarEvent.observe(this, v->expandAppBar());

    }

    private void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    private void finishLoadMore(){
        binding.refreshLayout.finishLoadMore();
    }

    private void finishLoadMoreAndNotifyEnd(){
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
        // Clears loadingMore once the layout shows the no-more-data footer.
        viewModel.loadingMore.set(false);
    }

    private void resetNoMoreData(){
        binding.refreshLayout.resetNoMoreData();
    }

    private void disableLoadMore(){
        // Turns off load-more on the layout. Nothing in this class turns it back on.
        binding.refreshLayout.setEnableLoadMore(false);
    }


    private void expandAppBar() {
        binding.appBar.setExpanded(true);
    }

    @Override
    public ZdzLookChannelViewModel initViewModel() {
        return new ZdzLookChannelViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }
}
