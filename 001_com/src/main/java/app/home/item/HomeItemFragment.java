/*
 * Shows one home channel tab as HomeItemEntity rows in a 12-span grid where every row fills all 12
 * spans. loadBookCity fetches the channel's sections, optionally binding cached ones first, and
 * bindItems rebuilds the shared items list from them. Template 1 gives a block header plus a
 * history row on the first tab, template 9 gives a title and a block row, and the other templates
 * give a title and video rows cut by addVideoRows. For a pageable section, bindItems keeps its
 * block id, template and page size so loadMoreVideos can append later pages. The first tab loads
 * in initData; other tabs load when first made visible.
 */
package app.home.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppLog;
import app.ads.CacheHelper;
import app.ui.BaseFragment;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import app.main.network.local.HistoryRepository;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.violetele.zdvod.R;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.zdzhomepage.ZdzHomeItemAdp;
import com.garvinex.zdzbeans.ZdzBlockBean;
import com.garvinex.zdzbeans.ZdzBookCityResp;
import com.garvinex.zdzbeans.ZdzBookCityResult;
import com.garvinex.zdzbeans.ZdzMultiVideosResp;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;

import java.util.ArrayList;
import java.util.List;

public class HomeItemFragment extends BaseFragment {
    /**
     * The adapter's backing rows. bindItems clears and refills it, while loadMoreVideos and
     * addHistory add to it; each change is then pushed to the adapter with replaceData.
     */
    public List<HomeItemEntity> items = new ArrayList<>();
    public String channelName = "";
    public int channelId = 0;
    public int position = 0;

    public SmartRefreshLayout refreshLayout;
    public ZdzHomeItemAdp adapter;
    public View emptyView;

    /**
     * Next page for loadMoreVideos. It starts at 2 because the first page of a pageable section
     * comes inside the section data, and it advances only when a page returns videos.
     */
    public int page = 2;
    /**
     * Set by bindItems only when a template 5, 8 or 10 section is bound; it gates both load-more
     * and the page reset on refresh.
     */
    public boolean hasMore = false;

    /**
     * blockId, pageSize and templateId describe the last pageable section bound, and
     * loadMoreVideos requests and lays out pages with them.
     */
    public int blockId = 0;
    public int pageSize = 12;
    public int templateId = 5;

    @Override
    public void initView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.zdzrecyclerView);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 12));
        adapter = new ZdzHomeItemAdp(this,items);
        recyclerView.setAdapter(adapter);
        // The lookup returns 12 for every view type, so each row spans the whole grid whatever its
        // layout.
        adapter.setGridSpanSizeLookup((gridLayoutManager, viewType, position1) -> {
            return 12;
        });
        refreshLayout = rootView.findViewById(R.id.zdzsrlayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasMore) {
                    loadMoreVideos();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Refresh skips the cache. hasMore still holds the result of the previous bind
                // here, because the request completes later, so page resets to 2 only when that
                // bind allowed paging.
                loadBookCity(true);
                if (hasMore) {
                    page = 2;
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        });
        // At this point hasMore is false unless bindItems has already run, so load-more starts
        // disabled.
        refreshLayout.setEnableLoadMore(hasMore);

        // Inflated once without a parent and reused as the adapter's empty view for both empty
        // data and failed loads.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.zdz_vw_no_net, null);
        emptyView.findViewById(R.id.zdztvbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetRetry(v);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The fragment must have arguments, or getInt fails. Position 0 loads at once; other tabs
        // clear dataLoaded so setUserVisibleHint loads them the first time they are shown.
        position = bundle.getInt("position", 0);
        channelId = bundle.getInt("channel_id", 0);
        channelName = bundle.getString("channel_name");
        if (position == 0) {
            loadBookCity(false);
        } else {
            dataLoaded = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zdz_fg_home_item;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the history row only for the first tab, and only once each time the flag is
        // set (the detail screen sets it when it writes a history entry).
        if (position == 0 && HomeFragment.initialized) {
            HomeFragment.initialized = false;
            addHistory(true);
        }
    }

    /**
     * Retrying from the empty view always goes to the network and skips the cache.
     */
    private void onNetRetry(View v) {
        loadBookCity(true);
    }

    public final void addItem(HomeItemEntity entity) {
        items.add(entity);
    }

    /**
     * A title row is added only when the template name is non-empty. It carries the right label,
     * block id and template id for the adapter.
     */
    public final void addTitleItem(ZdzBookCityResult result, int blockId, int templateId) {
        if (!TextUtils.isEmpty(result.getTpl_name())) {
            HomeItemEntity title = new HomeItemEntity(HomeItemEntity.types.getTitleType());
            title.setTitle(result.getTpl_name());
            title.setRightName(result.getRight_name());
            title.setBlockIndex(blockId);
            title.setTemplateId(templateId);
            addItem(title);
        }
    }

    /**
     * When isRefresh is false, the cached sections for channelId are bound first so rows appear
     * before the request returns. Each response is saved to the cache, but it is bound only if no
     * rows exist or this is a refresh. So after a cached load, the cached rows stay until the user
     * refreshes.
     */
    public final void loadBookCity(boolean isRefresh) {
        AppLog.debug("=========>>> apiHomeVideoList itemFgIndex --> $itemFgIndex  $isRefresh");
        if (!isRefresh) {
            List<ZdzBookCityResult> cacheData = CacheHelper.readCache(getContext(), channelId, ZdzBookCityResult.class);
            if (cacheData.size() > 0) {
                if (position == 0) {
                    AppLog.debug("=========>>> 加载缓存数据");
                }
                bindItems(cacheData);
            }
        }
        ((MainActivity)getActivity()).showLoaddingDialog();
        AppLog.debug("==========>>>> 书城position = $itemFgIndex");
        ApiClient.getInstance().getBookCityList(String.valueOf(channelId)).subscribe(new SimpleDataSubscriber<ZdzBookCityResp>() {
            @Override
            public void onData(ZdzBookCityResp data) {
                super.onData(data);
                int position_int = position;
                CacheHelper.saveCache(getContext(), channelId, data.getResult());
                if (items.isEmpty() || isRefresh) {
                    AppLog.debug("==========>>>> setData");
                    bindItems(data.getResult());
                }
            }

            @Override
            public void onError(@Nullable Throwable e) {
                super.onError(e);
                // The empty view is shown only when no rows exist, so cached or earlier rows stay
                // visible after an error.
                if (adapter.getData().size() == 0) {
                    adapter.replaceData(new ArrayList<>());
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onFinish(boolean isSuccess, @Nullable ZdzBookCityResp data, @Nullable Throwable e) {
                super.onFinish(isSuccess, data, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // getActivity returns null once the fragment is detached, so the dialog is
                // dismissed only while the fragment is attached.
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).dismissDialog();
                }
            }

            @NonNull
            @Override
            public Class<ZdzBookCityResp> getDataClass() {
                return ZdzBookCityResp.class;
            }
        });
    }

    /**
     * Requests page number page of the stored block with pageSize items. A non-empty result
     * advances page and appends rows built with the stored templateId. An empty result turns
     * load-more off and appends one empty-type row after the videos.
     */
    public final void loadMoreVideos() {
        ApiClient.getInstance().getBookTypeListNum(blockId, page, pageSize).subscribe(new SimpleDataSubscriber<ZdzMultiVideosResp>() {
            @Override
            public void onData(ZdzMultiVideosResp data) {
                super.onData(data);
                if (data.getResult().size() > 0) {
                    page++;
                    addVideoRows(data.getResult(), templateId);
                    // The new rows are already in items, so the whole list is handed over again
                    // rather than added.
                    adapter.replaceData(items);
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    adapter.addData(new HomeItemEntity(HomeItemEntity.types.getEmptyType()));
                }
            }

            @Override
            public void onFinish(boolean isSuccess, @Nullable ZdzMultiVideosResp data, @Nullable Throwable e) {
                super.onFinish(isSuccess, data, e);
                refreshLayout.finishLoadMore();
            }

            @NonNull
            @Override
            public Class<ZdzMultiVideosResp> getDataClass() {
                return ZdzMultiVideosResp.class;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads a non-first tab once, on its first time visible; dataLoaded stops repeat loads.
        if (isVisibleToUser && !dataLoaded && position != 0) {
            dataLoaded = true;
            loadBookCity(false);
        }
    }

    // Splits the videos into rows whose layout depends on the template id
    public final void addVideoRows(List<ZdzVideosEntity> mList, int templateId) {
        // Rows only take full groups, so leftover videos get no row. For example, 7 videos with
        // template 5 give 7 / 3 = 2 triple rows and the seventh video is not shown. Each row's
        // videos is a subList view of mList. Template ids not listed here add nothing.
        if (templateId == 3 || templateId == 8) {
            int itemEntityType;
            if (templateId == 3) {
                itemEntityType = HomeItemEntity.types.getDoubleVideoType();
            }else {
                itemEntityType = HomeItemEntity.types.getPairVideoType();
            }
            // Template 3 uses the double layout and 8 the pair layout. With 5 videos, 5 / 2 = 2
            // rows take videos 0-1 and 2-3.
            for (int i = 0; i < mList.size() / 2; ++i) {
                HomeItemEntity entity = new HomeItemEntity(itemEntityType);
                entity.setVideos(mList.subList(i * 2, (i+1) * 2));
                addItem(entity);
            }
        } else if (templateId == 4) {
            if (mList.size() != 0) {
                HomeItemEntity header = new HomeItemEntity(HomeItemEntity.types.getSingleVideoType());
                // Removing the first video from the passed list shifts the rest, so the double
                // rows below start at index 0. For example, 5 videos give 1 single row and 2
                // double rows.
                header.setVideo(mList.remove(0));
                addItem(header);
            }
            for (int j = 0; j < mList.size() / 2; j++) {
                HomeItemEntity doubleEntity = new HomeItemEntity(HomeItemEntity.types.getDoubleVideoType());
                doubleEntity.setVideos(mList.subList(j*2, (j + 1) * 2));
                addItem(doubleEntity);
            }
        } else if (templateId == 5 || templateId == 6) {
            for (int j = 0; j < mList.size() / 3; j++) {
                HomeItemEntity tripleEntity = new HomeItemEntity(HomeItemEntity.types.getTripleVideoType());
                tripleEntity.setVideos(mList.subList(j*3, (j + 1) * 3));
                addItem(tripleEntity);
            }
        } else if (templateId == 7) {
            for (int k = 0; k < mList.size() / 2; k++) {
                HomeItemEntity entity = new HomeItemEntity(HomeItemEntity.types.getPairVideoType());
                entity.setVideos(mList.subList(k * 2, (k + 1) * 2));
                addItem(entity);
            }
        } else if (templateId == 10) {
            int count = mList.size();
            // count is read before the loop because remove(0) shrinks the list. Each video becomes
            // its own row and mList ends empty.
            for (int l = 0; l < count; l++) {
                HomeItemEntity singleEntity = new HomeItemEntity(HomeItemEntity.types.getSingleRowType());
                singleEntity.setVideo(mList.remove(0));
                addItem(singleEntity);
            }
        }
    }

    public final void bindItems(List<ZdzBookCityResult> data) {
        // Starting from an empty list and hasMore false means paging follows only the sections
        // bound now, never those from an earlier load.
        items.clear();
        hasMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.setEnablePureScrollMode(false);
        if (data.isEmpty()) {
            adapter.replaceData(items);
            adapter.setEmptyView(emptyView);
            return;
        }
        for (ZdzBookCityResult result : data) {
            int templateId = result.getTpl_id();
            List<ZdzBlockBean> blocks = result.getBlock_list();
            // Sections without blocks are skipped; only the first block's id and video list are
            // used.
            if (blocks.size() == 0) {
                continue;
            }
            int blockId = blocks.get(0).getBlock_id();
            if (templateId == 1) {
                HomeItemEntity item = new HomeItemEntity(HomeItemEntity.types.getBlockHeaderType());
                item.getBlocks().addAll(blocks);
                addItem(item);
                // The history row goes right after this header, and only on the first tab with at
                // least 3 history entries. When this section comes first, that puts it at index 1,
                // the slot addHistory(true) looks for later.
                addHistory(false);
            } else {
                if (templateId == 9) {
                    addTitleItem(result, blockId, templateId);
                    HomeItemEntity entity = new HomeItemEntity(HomeItemEntity.types.getTemplateBlockType());
                    entity.setBlocks(blocks);
                    entity.setTemplateId(templateId);
                    addItem(entity);
                } else {
                    addTitleItem(result, blockId, templateId);
                    addVideoRows(blocks.get(0).getVod_list(), templateId);
                    // These templates support paging via load more
                    if (templateId == 5 || templateId == 8 || templateId == 10) {
                        // A later pageable section overwrites an earlier one, so load-more follows
                        // the last. Page sizes 12, 6 and 10 divide evenly into the row widths of
                        // 3, 2 and 1, so full pages leave no videos without a row.
                        hasMore = true;
                        this.templateId = templateId;
                        this.blockId = blockId;
                        if (templateId == 5) {
                            pageSize = 12;
                        } else if (templateId == 8) {
                            pageSize = 6;
                        } else if (templateId == 10) {
                            pageSize = 10;
                        }
                    }
                }
            }
        }
        refreshLayout.setEnableLoadMore(hasMore);
        adapter.replaceData(items);
    }

    /**
     * With send false, called from bindItems, it appends a row holding the first three history
     * entries. With send true, called from onResume, it updates or inserts that row at index 1 and
     * refreshes the adapter. With fewer than three entries nothing changes, and an existing row is
     * kept.
     */
    public void addHistory(boolean send) {
        if (position == 0) {
            ArrayList<ZdzVideoLookHistoryEntry> history = HistoryRepository.getInstance().getAllHistory();
            if (history.size() >= 3) {
                if (!send) {
                    HomeItemEntity historyEntity = new HomeItemEntity(HomeItemEntity.types.getHistoryType());
                    historyEntity.setHistories(history.subList(0, 3));
                    addItem(historyEntity);
                } else if (items.size() > 1) {
                    // Index 1 is treated as the history slot after the block header at index 0. If
                    // another row sits there, the history row is inserted before it.
                    if (items.get(1).getItemType() == HomeItemEntity.types.getHistoryType()) {
                        items.get(1).setHistories(history.subList(0, 3));
                    } else {
                        HomeItemEntity historyEntity = new HomeItemEntity(HomeItemEntity.types.getHistoryType());
                        historyEntity.setHistories(history.subList(0, 3));
                        items.add(1,historyEntity);
                    }
                    adapter.replaceData(items);
                }
            }
        }
    }

}
