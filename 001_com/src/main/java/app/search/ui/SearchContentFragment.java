/*
 * Shows search results for one keyword and resource type as a paged list with pull-to-refresh and
 * load-more. newInstance puts both values into the arguments; initData reads them back and sets up
 * the refresh layout, a loading animation and a scroll listener. The first load is lazy:
 * viewCreated, visibleToUser and needsLoad must all be true. onViewCreated and setUserVisibleHint
 * each call loadIfReady, so whichever of the two comes last triggers the load once. After that the
 * view model drives the screen through the events observed in initViewObservable, which end
 * refresh or load-more animations and open detail or feedback screens.
 */
package app.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import mvvm.base.BaseFragment;
import app.navigation.ApiClientFactory;
import app.binding.SearchContentBindingBase;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.violetele.zdvod.R;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzact.zdzvideosearch.ZdzSearchContentListViewModel;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzutils.ZdzAppUtils;

public class SearchContentFragment extends BaseFragment<SearchContentBindingBase, ZdzSearchContentListViewModel> {

    public int resourceType;

    public String keyword;

    public boolean viewCreated = false; // 界面是否已经创建完成

    public boolean visibleToUser = false; // 是否对用户可见

    public boolean needsLoad = true; // 是否尚未加载

    /**
     * Index of the last visible row, updated on every scroll; a value of 6 sets the view model's
     * scrolledDown flag.
     */
    public int lastVisiblePosition = 0;
    /**
     * Ends load-more and puts the footer into its no-more-data state, so further pulls up stop
     * asking for pages.
     */
    private void finishLoading(Void v) {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void openDetail(ZdzVideosEntity entity) {
        // When isFastClick reports true the tap is ignored, so rapid repeats don't start several
        // detail screens.
        if (ZdzAppUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id",entity.getVod_id());
        startActivity(new Intent(getContext(), ZdzDetailActivity.class).putExtras(bundle));
    }

    private void openPreviousDetail(ZdzVideosEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",entity.getVod_id());
        // The position extra is one below the entity's comic position: comicPosition 5 sends 4.
        bundle.putInt("position",entity.getComicPosition()-1);

        startActivity(new Intent(getContext(), ZdzDetailActivity.class).putExtras(bundle));
    }

    private void openSecondPreviousDetail(ZdzVideosEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("id",entity.getVod_id());
        // The position extra is two below the comic position: comicPosition 5 sends 3.
        bundle.putInt("position",entity.getComicPosition()-2);

        startActivity(new Intent(getContext(), ZdzDetailActivity.class).putExtras(bundle));
    }

    /**
     * Fired by reloadEvent; it passes true, the same argument that pull-to-refresh uses.
     */
    private void reloadList(Void v) {
        viewModel.loadVideos(true,resourceType, keyword);
    }

    private void openFeedback(Void v) {
        ZdzFeedbackActivity.invoke(getContext());
    }

    /**
     * Keyword and type go into the arguments bundle rather than fields so they survive the
     * fragment being recreated; initData() reads them back.
     */
    public static SearchContentFragment newInstance(int resourceType,String keyword) {
        SearchContentFragment fragment = new SearchContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceType",  resourceType);
        bundle.putString("keyword",  keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onRefreshFinished(Void v) {
        binding.refreshLayout.finishRefresh();
    }

    private void onLoadMoreFinished(Void v) {
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Runs the first load at most once, because needsLoad is cleared after loadList and later
     * visibility changes only flip visibleToUser. For example, setUserVisibleHint(true) before the
     * view exists does nothing; onViewCreated then finds all three flags true and loads.
     */
    public final void loadIfReady() {
        if (viewCreated && visibleToUser && needsLoad) {
            loadList();
            needsLoad = false;
        }
    }

    public final void loadList() {
        // Passes false, the same argument that load-more uses.
        viewModel.loadVideos(false,resourceType, keyword);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.zdz_fg_search_content_list;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Without arguments, the empty bundle gives resourceType 0 and a null keyword.
        if (arguments == null) {
            arguments = new Bundle();
        }
        resourceType =arguments.getInt("resourceType", 0);
        keyword =arguments.getString("keyword");
        initRefreshLayout();
        // Any earlier request on loadingImage is cleared before the loading GIF is loaded into it.
        Glide.with(this).clear(binding.loadingImage);
        Glide.with(this).load(R.drawable.zz_gif_loading_1).into(binding.loadingImage);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // This is an equality check, so the flag is set only when a scroll leaves item 6
                // as the last visible row. Nothing here sets it back to false.
                if (lastVisiblePosition == 6){
                    viewModel.scrolledDown.set(true);
                }
            }
        });
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // These observers are bound to the fragment's lifecycle, not to the view's.
        viewModel.refreshFinishedEvent.observe(this, v -> onRefreshFinished(v));
        viewModel.loadMoreFinishedEvent.observe(this, v -> onLoadMoreFinished(v));
        viewModel.finishLoadingEvent.observe(this, v -> finishLoading(v));
        viewModel.openDetailEvent.observe(this, v -> openDetail(v));
        viewModel.openPreviousDetailEvent.observe(this, v -> openPreviousDetail(v));
        viewModel.openSecondPreviousDetailEvent.observe(this, v -> openSecondPreviousDetail(v));
        viewModel.videoBeanEvent.observe(this, bean -> {
        });
        viewModel.reloadEvent.observe(this, v -> reloadList(v));
        viewModel.feedbackEvent.observe(this, v -> openFeedback(v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible retries the lazy first load; becoming hidden only records the state.
        if (isVisibleToUser) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    public final void initRefreshLayout() {
        // With auto load-more on, reaching the end of the list calls onLoadMore without a pull.
        binding.refreshLayout.setEnableAutoLoadMore(true);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
        binding.refreshLayout.setEnableRefresh(true);
        mClassicsHeader.setTextSizeTitle(12);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(getActivity());
        mClassicsFooter.setTextSizeTitle(12);
        binding.refreshLayout.setRefreshFooter(mClassicsFooter);
        binding.refreshLayout.setRefreshHeader(mClassicsHeader);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh passes true and load-more passes false. The layout's animations end only
                // when the view model fires refreshFinishedEvent or loadMoreFinishedEvent.
                viewModel.loadVideos(true,resourceType, keyword);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadVideos(false,resourceType, keyword);
            }
        });
    }

    @Override
    public ZdzSearchContentListViewModel initViewModel() {
        // Builds the view model directly from the app instance and a new API client, instead of
        // calling super.initViewModel() as ClassifyFragment does.
        return new ZdzSearchContentListViewModel(BaseApp.getInstance(), ApiClientFactory.createClient());
    }
}
