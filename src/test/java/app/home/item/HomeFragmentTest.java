/*
 * Drives MainActivity under Robolectric against the ApiServer data and checks the home tab's
 * channel pages, their item-type sequences, load-more, the clicks that start detail or search
 * screens, and the hot-word bars on three tabs. Each test calls start() after launch() has
 * prepared the app, then page(i) to select a channel and wait until its list or empty view is
 * filled. opened() takes the next started activity from the Robolectric shadow, so each click is
 * checked before the next click queues another intent.
 */
package app.home.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzWordsResp;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;
import com.garvinex.zdzwidgets.ZdzUpView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppTestSupport;
import app.classify.ui.ClassifyFragment;
import app.main.network.local.HistoryRepository;
import app.rank.RankFragment;
import standin.ApiServer;

/** The home feed of MainActivity, a page per channel of the nav list; the hot-word bars. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by start(); page() and every assertion on these fields need start() to have run first.
     */
    MainActivity main;
    HomeFragment home;

    @Before
    public void launch() throws Exception {
        // Runs before each test, so every test starts from the app state AppTestSupport sets up.
        AppTestSupport.behindLaunch();
    }

    void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of main.fragments holds the home tab, and the cast fails if that order changes.
        home = (HomeFragment) main.fragments.get(0);
        // Waits until the pager has an adapter, which the page count check and page(i) both read.
        AppTestSupport.await(() -> home.viewPager.getAdapter() != null);
    }

    HomeItemFragment page(int i) throws Exception {
        // Selecting the page lets the pager create its fragment; the wait needs more than i child
        // fragments before the search below starts.
        home.viewPager.setCurrentItem(i);
        AppTestSupport.await(() -> home.getChildFragmentManager().getFragments().size() > i);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            HomeItemFragment p = (HomeItemFragment) f;
            // Matches on each fragment's own position field rather than on its index in the
            // fragment manager's list.
            if (p.position == i) {
                // A page counts as ready once it has items or shows its empty view, so this also
                // returns for an empty feed, as in emptyAnswersLeadToSearchAndRetry.
                AppTestSupport.await(() -> p.items.size() > 0 || p.adapter.hasEmptyView());
                // Advances the main looper by 100 ms so the adapter binds the new items before
                // tests look up view holders.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return p;
            }
        }
        // Reached when enough child fragments exist but none has the requested position.
        throw new AssertionError("no page " + i);
    }

    /**
     * Lists item types in adapter order, so a test can compare a page's whole layout as one list
     * of ints.
     */
    static List<Integer> types(HomeItemFragment p) {
        List<Integer> out = new ArrayList<>();
        for (HomeItemEntity e : p.items) out.add(e.getItemType());
        return out;
    }

    /** The screen the last click started, and the video id it was given. */
    static String opened(Activity from) {
        // getNextStartedActivity consumes the intent, so each call sees the next click's screen; a
        // click that started nothing leaves intent null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Keeps the class name after its last dot plus the "id" extra, which defaults to 0: a
        // detail started with id 7 gives "ZdzDetailActivity 7", a search with no id gives
        // "ZdzSearchActivity 0".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getIntExtra("id", 0);
    }

    /**
     * Taps the given view while the bar shows a word and checks that it opened that word's detail,
     * then taps the bar itself and returns what that started; callers expect a search screen.
     */
    static String wordOpened(Activity from, ZdzUpView bar, View tap) throws Exception {
        AppTestSupport.await(() -> bar.getChildCount() > 0);
        // The word is read before the tap so the expected id matches the word shown at the moment
        // of the click.
        ZdzWordsResp.WordBean word = (ZdzWordsResp.WordBean) bar.getCurrentView().getTag();
        tap.performClick();
        String got = opened(from);
        assertEquals("ZdzDetailActivity " + word.getId(), got);
        bar.performClick();
        return opened(from);
    }

    @Test(timeout = 90000)
    public void channelPagesShowBlocksByTemplateAndLoadMore() throws Exception {
        // Clears the "history" preferences so only the three entries saved below, ids 5, 6 and 7,
        // count as watched.
        SPUtils.getInstance("history").clear();
        for (int id = 5; id <= 7; id++) {
            ZdzVideoLookHistoryEntry watched = new ZdzVideoLookHistoryEntry();
            watched.setId(id);
            HistoryRepository.getInstance().save(watched);
        }
        start();
        // Five channels in the ApiServer home data, one pager page each.
        assertEquals(5, home.viewPager.getAdapter().getCount());
        HomeItemFragment first = page(0);
        // banner (tpl 1) and the last 3 watched, 热播推荐 in pairs (tpl 3), a rank block (tpl 9),
        // 猜你喜欢 in threes (tpl 5)
        assertEquals(List.of(1001, 1010, 1020, 1050, 1050, 1050, 1020, 1080, 1020, 1060, 1060, 1060, 1060), types(first));

        // One load-more is expected to add four items, taking the list from 13 to 17 and the page
        // counter to 3.
        first.refreshLayout.autoLoadMore();
        AppTestSupport.await(() -> first.items.size() > 13);
        assertEquals(3, first.page);
        assertEquals(17, first.items.size());

        // the banner's first page opens its block's target through AccountManager.openBlock
        ViewGroup pager = (ViewGroup) ((ViewGroup) first.rootView.findViewById(R.id.zdzxBanner)).getChildAt(0);
        // The banner pager's first child is its first page, whose block leads to detail id 1.
        pager.getChildAt(0).performClick();
        assertEquals("ZdzDetailActivity 1", opened(main));
        RecyclerView list = first.rootView.findViewById(R.id.zdzrecyclerView);
        // Position 1 is the history row; id 7, the last one saved above, is its first video.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutVideo).performClick();
        assertEquals("ZdzDetailActivity 7", opened(main));
        Thread.sleep(500);
        list.scrollToPosition(3);
        // After scrolling, the looper has to run so RecyclerView lays out position 3; until then
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.zdzlayoutVideo).performClick();
        // The expected id is taken from the item's own data, so the check holds whatever order the
        // block's videos come in.
        assertEquals("ZdzDetailActivity " + first.items.get(3).getVideos().get(0).getVod_id(), opened(main));
        // the rank block's title (tpl 9) leads to the rank tab
        list.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.zdztvTitleTip).performClick();
        // idle() runs all posted tasks, so the tab switch has finished before selectedTab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.binding.tabRank, main.selectedTab);

        // a later channel loads when shown: 7 films as one wide row and pairs (tpl 4), then pairs
        // that page by 6 (tpl 8)
        HomeItemFragment films = page(1);
        // This channel yields 9 items, and its own page fragment carries a page size of 6.
        assertEquals(List.of(1020, 1040, 1050, 1050, 1050, 1020, 1070, 1070, 1070), types(films));
        assertEquals(6, films.pageSize);
    }

    @Test(timeout = 90000)
    public void hotWordBarsOpenTheShownWordOrSearch() throws Exception {
        start();
        // The rank and category fragments only exist after their tabs are clicked, and
        // main.fragments holds them at index 1 and 2.
        assertEquals("ZdzSearchActivity 0", wordOpened(main, home.hotWordsView, main.findViewById(R.id.zdzivHomeSearch)));
        main.binding.tabRank.performClick();
        RankFragment rank = (RankFragment) main.fragments.get(1);
        assertEquals("ZdzSearchActivity 0", wordOpened(main, rank.binding.hotWordsView, rank.binding.hotWordButton));
        main.binding.tabCate.performClick();
        ClassifyFragment cate = (ClassifyFragment) main.fragments.get(2);
        assertEquals("ZdzSearchActivity 0", wordOpened(main, cate.binding.hotWordFlipper, cate.binding.hotWordBar));
    }

    @Test(timeout = 90000)
    public void emptyAnswersLeadToSearchAndRetry() throws Exception {
        // Clears the "cache" preferences so the page cannot be filled from answers an earlier test
        // stored.
        SPUtils.getInstance("cache").clear();
        JsonElement videos = ApiServer.data.get("videos");
        JsonObject pages = ApiServer.data.getAsJsonObject("home").getAsJsonObject("pages");
        // Page "1" of the home data and the "videos" array are kept so that the finally block can
        // restore them; without the restore, later tests in the same JVM would see empty data.
        JsonElement recommended = pages.remove("1");
        ApiServer.data.add("videos", new JsonArray());
        try {
            start();
            HomeItemFragment first = page(0);
            // With no videos the first page shows its empty view instead of items.
            assertTrue(first.adapter.hasEmptyView());
            // no hot words: each bar's button opens search
            main.findViewById(R.id.zdzivHomeSearch).performClick();
            assertEquals("ZdzSearchActivity 0", opened(main));
            main.binding.tabRank.performClick();
            ((RankFragment) main.fragments.get(1)).binding.hotWordButton.performClick();
            assertEquals("ZdzSearchActivity 0", opened(main));
            main.binding.tabCate.performClick();
            ((ClassifyFragment) main.fragments.get(2)).binding.hotWordBar.performClick();
            assertEquals("ZdzSearchActivity 0", opened(main));
        } finally {
            ApiServer.data.add("videos", videos);
            pages.add("1", recommended);
        }
        // The activity from start() is reused, and with the data restored its empty view's button
        // loads the feed again, starting with the banner item of type 1001.
        HomeItemFragment first = page(0);
        first.emptyView.findViewById(R.id.zdztvbutton).performClick();
        AppTestSupport.await(() -> first.items.size() > 0);
        assertEquals(1001, first.items.get(0).getItemType());
    }
}
