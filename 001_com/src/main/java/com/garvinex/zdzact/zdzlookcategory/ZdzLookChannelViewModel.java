/*
 * Fetches the category list, turns each entry into a tab holding a Category with its filter rows,
 * and opens the first tab. Choosing a tab or a filter chip reloads page one; the next page is
 * appended on load-more. loadVideos builds the request body from the current Category's type_pid,
 * each non-null chosen value, page and PAGE_SIZE. A generation counter drops replies that belong
 * to a list already refreshed away. The view is told through the single-shot events when to stop
 * its refresh or load-more spinner, reset or end paging, and expand the app bar.
 */
package com.garvinex.zdzact.zdzlookcategory;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.network.ApiClient;
import app.network.ServiceHolder;
import app.network.SimpleDataSubscriber;
import ui.lookchannel.ChannelFilterItemViewModel;
import ui.lookchannel.ChannelTypeItemViewModel;
import ui.lookchannel.VideoItemViewModel;

import com.garlabex.base.BaseViewModel;
import com.garlabex.binding.command.BindingCommand;
import com.garlabex.bus.event.SingleLiveEvent;
import com.violetele.zdvod.R;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzCateResp;
import com.garvinex.zdzbeans.ZdzChannnelFilterEntry;
import com.garvinex.zdzbeans.ZdzMultiVideosResp;
import com.garvinex.zdzbeans.ZdzVideosEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Category page: the categories from the server as tabs, the filter rows of the chosen one, and
 * its videos for the chosen filters, a page at a time.
 */
public class ZdzLookChannelViewModel extends BaseViewModel<ServiceHolder> {
    /** The filter rows of a category, in order, under the names the server takes them by. */
    public static final String[] FILTER_KEYS = {"cate", "area", "year", "order"};
    /**
     * A page with fewer results than this ends paging with noMoreDataEvent.
     */
    public static final int PAGE_SIZE = 12;

    public ObservableArrayList<ChannelTypeItemViewModel> typeItems = new ObservableArrayList<>();
    public ItemBinding<ChannelTypeItemViewModel> typeItemBinding = ItemBinding.of(10, R.layout.zdz_item_look_channnel_filter_common);
    /** One entry per filter row, its chips in msg. */
    public ObservableArrayList<ZdzChannnelFilterEntry> filterRows = new ObservableArrayList<>();
    public ItemBinding<ZdzChannnelFilterEntry> filterRowBinding = ItemBinding.of(10, R.layout.zdz_item_look_channnel_filter_row);
    public ObservableArrayList<VideoItemViewModel> items = new ObservableArrayList<>();
    public ItemBinding<VideoItemViewModel> itemBinding = ItemBinding.of(10, R.layout.zdz_item_look_channnel_search_result);
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableBoolean loadingMore = new ObservableBoolean(false);

    public SingleLiveEvent<Void> finishRefreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishLoadMoreEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> resetNoMoreDataEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> disableLoadMoreEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> expandAppBarEvent = new SingleLiveEvent<>();
    /** The bar shown when the filters are scrolled away brings them back. */
    public BindingCommand expandCommand = new BindingCommand(() -> expandAppBarEvent.call());

    public Category category;
    /**
     * The page number the next request asks for; it grows only after a reply is accepted.
     */
    public int page = 1;
    /** Counts the refreshes, so that a reply to a list no longer shown is dropped. */
    private int generation;

    public ZdzLookChannelViewModel(@NonNull Application application, ServiceHolder model) {
        super(application, model);
    }

    /** Asks for the categories and shows the first; without any there is nothing to load. */
    public void initData() {
        ApiClient.getInstance().getCategoryType().subscribe(new SimpleDataSubscriber<ZdzCateResp>() {
            @NonNull
            @Override
            public Class<ZdzCateResp> getDataClass() {
                return ZdzCateResp.class;
            }

            @Override
            public void onFinish(boolean success, @Nullable ZdzCateResp data, @Nullable Throwable error) {
                super.onFinish(success, data, error);
                // When success is false the data check is never reached; on failure or an empty
                // list the refresh spinner stops, load-more is turned off, and the tabs stay as
                // they were.
                if (!success || data.getResult() == null || data.getResult().isEmpty()) {
                    finishRefreshEvent.call();
                    disableLoadMoreEvent.call();
                    return;
                }
                typeItems.clear();
                for (int i = 0; i < data.getResult().size(); i++) {
                    ZdzChannnelFilterEntry entry = data.getResult().get(i);
                    // Each tab keeps its index as position, which onTypeItemClick compares against
                    // to mark the one selection.
                    typeItems.add(new ChannelTypeItemViewModel(ZdzLookChannelViewModel.this, entry.getType_name(), i, new Category(entry)));
                }
                // Opening a tab is the same path as tapping it, so the first category is shown
                // with its filter rows and page one.
                onTypeItemClick(typeItems.get(0).category, 0, typeItems.get(0).title);
            }
        });
    }

    public void onTypeItemClick(Category category, int position, String title) {
        for (ChannelTypeItemViewModel item : typeItems) {
            item.selected.set(item.position == position);
        }
        // Category objects live in their tabs, so the values chosen in a category are kept when
        // switching away and back.
        this.category = category;
        this.title.set(title);
        filterRows.clear();
        filterRows.addAll(category.rows);
        // Clearing here empties the list while the new category loads; a chip click does not
        // clear, and its old list stays until the refresh reply arrives.
        items.clear();
        loadVideos(true);
    }

    /** A chip's entry holds its value in type_name and the index of its row's key in type_pid. */
    public void onFilterItemClick(int position, ZdzChannnelFilterEntry filter) {
        // key is 0 to 3, the index into FILTER_KEYS, used both to find the row and as the slot in
        // chosen.
        int key = filter.getType_pid();
        for (Object chip : category.rowOf(key).getMsg()) {
            ((ChannelFilterItemViewModel) chip).selected.set(((ChannelFilterItemViewModel) chip).position == position);
        }
        // Stored before loadVideos, so the new request already carries this value.
        category.chosen[key] = filter.getType_name();
        loadVideos(true);
    }

    public void onVideoItemClick(ZdzVideosEntity video) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", video.getVod_id());
        startActivity(ZdzDetailActivity.class, bundle);
    }

    /** The category and the value chosen in each of its rows, e.g. "电影 · 全部 · 大陆 · 全部 · 最新". */
    public String getFilterSummary() {
        if (category == null) {
            return "";
        }
        StringBuilder summary = new StringBuilder(title.get());
        // A null slot is a key whose list came empty and so has no row; it adds nothing to the
        // summary.
        for (String value : category.chosen) {
            if (value != null) {
                summary.append(" · ").append(value);
            }
        }
        return summary.toString();
    }

    /** Refresh asks for the first page again; otherwise the next page is added to the list. */
    public void loadVideos(boolean refresh) {
        // Before the categories arrive there is nothing to ask for, so only the refresh spinner is
        // stopped.
        if (category == null) {
            finishRefreshEvent.call();
            return;
        }
        if (refresh) {
            // Only a refresh bumps the counter: a load-more keeps it, so its own reply is kept.
            // Example: a refresh goes out at generation 1, a chip tap makes it 2, and the late
            // reply for 1 is then dropped at the check below.
            generation++;
            page = 1;
            resetNoMoreDataEvent.call();
        } else {
            loadingMore.set(true);
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("type_pid", category.typePid);
        // Keys with no chosen value are left out of the body entirely rather than sent as null.
        for (int i = 0; i < FILTER_KEYS.length; i++) {
            if (category.chosen[i] != null) {
                body.put(FILTER_KEYS[i], category.chosen[i]);
            }
        }
        body.put("page", page);
        body.put("limit", PAGE_SIZE);
        final int requestGeneration = generation;
        ApiClient.getInstance().getBlockCategory(body).subscribe(new SimpleDataSubscriber<ZdzMultiVideosResp>() {
            @NonNull
            @Override
            public Class<ZdzMultiVideosResp> getDataClass() {
                return ZdzMultiVideosResp.class;
            }

            @Override
            public void onFinish(boolean success, @Nullable ZdzMultiVideosResp data, @Nullable Throwable error) {
                super.onFinish(success, data, error);
                // The spinners stop for every reply, including stale and failed ones, before the
                // reply is checked.
                if (refresh) {
                    finishRefreshEvent.call();
                } else {
                    finishLoadMoreEvent.call();
                }
                loadingMore.set(false);
                if (requestGeneration != generation || !success || data.getResult() == null) {
                    return;
                }
                if (refresh) {
                    // On a refresh the old list is replaced only once a usable reply is in hand,
                    // so a failure leaves it showing.
                    items.clear();
                }
                for (ZdzVideosEntity video : data.getResult()) {
                    items.add(new VideoItemViewModel(ZdzLookChannelViewModel.this, video));
                }
                // Example: page 1 returns 12 videos, so page becomes 2 and paging goes on; page 2
                // returns 5, fewer than 12, so noMoreDataEvent fires. A last page of exactly 12
                // ends only after the next reply comes back empty.
                page++;
                if (data.getResult().size() < PAGE_SIZE) {
                    noMoreDataEvent.call();
                }
            }
        });
    }

    /**
     * A category of the tabs: its type_pid, one row of chips per filter key it has (the comma list
     * of that key), and the value chosen in each row, the first at the start.
     */
    public class Category {
        public int typePid;
        public List<ZdzChannnelFilterEntry> rows = new ArrayList<>();
        public String[] chosen = new String[FILTER_KEYS.length];

        public Category(ZdzChannnelFilterEntry entry) {
            typePid = entry.getType_pid();
            String[] lists = {entry.getCate(), entry.getArea(), entry.getYear(), entry.getOrder()};
            // A key whose list is empty gets no row and its chosen slot stays null.
            for (int key = 0; key < FILTER_KEYS.length; key++) {
                if (TextUtils.isEmpty(lists[key])) {
                    continue;
                }
                // Example: "全部,大陆,香港" gives three chips at positions 0 to 2, and 全部 becomes the
                // starting choice.
                String[] values = lists[key].split(",");
                List<ChannelFilterItemViewModel> chips = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    ZdzChannnelFilterEntry chip = new ZdzChannnelFilterEntry();
                    chip.setType_name(values[i]);
                    chip.setType_pid(key);
                    // The last argument is the row's index among the rows built so far, not the
                    // key: with area empty, year has key 2 but row index 1.
                    chips.add(new ChannelFilterItemViewModel(ZdzLookChannelViewModel.this, chip, i, rows.size()));
                }
                ZdzChannnelFilterEntry row = new ZdzChannnelFilterEntry();
                row.setType_name(FILTER_KEYS[key]);
                row.setType_pid(key);
                row.setMsg(chips);
                rows.add(row);
                chosen[key] = values[0];
            }
        }

        /**
         * Searches by key rather than indexing rows, because skipped keys shift the row positions;
         * returns null when the key has no row.
         */
        public ZdzChannnelFilterEntry rowOf(int key) {
            for (ZdzChannnelFilterEntry row : rows) {
                if (row.getType_pid() == key) {
                    return row;
                }
            }
            return null;
        }
    }
}
