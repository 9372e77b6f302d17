/*
 * Pages through the search results for one keyword and one type. loadVideos sends kw, type, page
 * and limit to ApiClient.searchResult. Its callback adds a VideoItemViewModel to items for each
 * entity, switches the four ObservableBoolean panels, and fires SingleLiveEvents that tell the
 * screen to stop its refresh or load-more spinner or to stop paging. Besides items, the page
 * counter is the state kept between calls, and it moves only on a successful answer. retryCommand
 * and iconClickCommand only forward taps to reloadEvent and feedbackEvent.
 */
package com.garvinex.zdzact.zdzvideosearch;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.garlabex.base.BaseViewModel;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import com.garvinex.zdzbeans.ZdzMultiVideosResp;
import com.garvinex.zdzbeans.ZdzVideosEntity;
import com.violetele.zdvod.R;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import app.search.ui.VideoItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import mvvm.base.ItemViewModel;

/**
 * The search results of one type (0 all, 1 movie, 2 series, 3 variety, 4 comic) for a keyword, a
 * page of 10 at a time.
 */
public class ZdzSearchContentListViewModel extends BaseViewModel<ServiceHolder> {
    /**
     * Serves both as the request's page size and as the end-of-list test: a page with fewer than
     * 10 rows is the last one.
     */
    private static final int LIMIT = 10;

    // the first page is on its way and nothing is shown yet
    public ObservableBoolean loadingVisible = new ObservableBoolean(false);
    // the answer holds nothing: the "request a film" panel
    public ObservableBoolean searchVisible = new ObservableBoolean(false);
    // results are shown
    public ObservableBoolean headerVisible = new ObservableBoolean(false);
    // the request failed with nothing shown: retry
    public ObservableBoolean emptyVisible = new ObservableBoolean(false);
    public ObservableBoolean scrolledDown = new ObservableBoolean(false);

    public ObservableList<ItemViewModel> items = new ObservableArrayList<>();
    /**
     * Each row is bound into zdz_item_search_result; the first argument is the layout variable id
     * that ItemBinding.of takes.
     */
    public ItemBinding<ItemViewModel> itemBinding = ItemBinding.of(10, R.layout.zdz_item_search_result);

    public SingleLiveEvent<Void> refreshFinishedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loadMoreFinishedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishLoadingEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ZdzVideosEntity> openDetailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ZdzVideosEntity> openPreviousDetailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ZdzVideosEntity> openSecondPreviousDetailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<ZdzVideosEntity> videoBeanEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> feedbackEvent = new SingleLiveEvent<>();

    public BindingCommand retryCommand = new BindingCommand(() -> reloadEvent.call());
    public BindingCommand iconClickCommand = new BindingCommand(() -> feedbackEvent.call());
    // takes the taps on the loading cover and the list background
    public BindingCommand backgroundClickCommand = new BindingCommand(() -> {
    });

    /**
     * Holds the next page for a load-more call. It starts at 1 and becomes requested + 1 after
     * each success, so a page that failed is asked for again.
     */
    private int page = 1;

    public ZdzSearchContentListViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);
    }

    /** Loads the first page again when refresh, else the next page. */
    public void loadVideos(boolean refresh, int type, String keyword) {
        // Example: a refresh asks for page 1 and, on success, page becomes 2; the next load-more
        // asks for 2 and, on success, sets 3. A first load-more before any success also asks for
        // 1.
        int requested = refresh ? 1 : page;
        // A load-more never shows the cover, and neither does a refresh over rows already shown;
        // onFinish hides the cover first, whatever the outcome.
        loadingVisible.set(items.isEmpty() && requested == 1);
        Map<String, Object> map = new HashMap<>();
        map.put("kw", keyword);
        map.put("type", type);
        map.put("page", requested);
        map.put("limit", LIMIT);
        ApiClient.getInstance().searchResult(map).subscribe(new SimpleDataSubscriber<ZdzMultiVideosResp>() {
            @Override
            public Class<ZdzMultiVideosResp> getDataClass() {
                return ZdzMultiVideosResp.class;
            }

            @Override
            public void onFinish(boolean success, ZdzMultiVideosResp data, Throwable error) {
                loadingVisible.set(false);
                // These events fire before the success check, so the refresh or load-more spinner
                // also stops on failure.
                if (requested == 1) {
                    refreshFinishedEvent.call();
                } else {
                    loadMoreFinishedEvent.call();
                }
                // On failure, the rows already shown and the page counter stay as they were; the
                // retry panel appears only if the list is empty.
                if (!success || data.getResult() == null) {
                    emptyVisible.set(items.isEmpty());
                    return;
                }
                // The list is cleared only after a good answer, so a failed refresh leaves the old
                // results in place.
                if (requested == 1) {
                    items.clear();
                }
                for (ZdzVideosEntity entity : data.getResult()) {
                    items.add(new VideoItemViewModel(ZdzSearchContentListViewModel.this, entity, keyword));
                }
                page = requested + 1;
                emptyVisible.set(false);
                headerVisible.set(!items.isEmpty());
                searchVisible.set(items.isEmpty());
                // Example: 7 rows end paging; exactly 10 rows allow one more load, which may come
                // back empty.
                if (data.getResult().size() < LIMIT) {
                    finishLoadingEvent.call();
                }
            }
        });
    }
}
