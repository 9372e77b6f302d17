/*
 * Drives the search screen against ApiServer once the launch has run, starting each test with
 * empty search history. Typing shows suggestions after a short delay, and a search fills five tab
 * pages held in the activity's fragments list. firstTab() waits until page 0 has loaded. row()
 * lays out a RecyclerView so its rows exist before they are clicked, and idle() moves the main
 * looper clock forward for delayed tasks. One test covers the rank panel, suggestions, paging,
 * tabs and history; another turns the rank switch off and covers hot words, empty results, a
 * failed load and its retry.
 */
package com.garvinex.zdzact.zdzvideosearch;

import static app.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzOpenStatus;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzSwitchConf;
import com.garvinex.zdzbeans.ZdzWordsResp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import app.AppTestSupport;
import app.ads.CacheHelper;
import app.binding.SearchBindingImpl;
import app.binding.SearchContentBinding;
import app.binding.VideoItemBinding;
import app.core.util.JsonUtil;
import app.main.db.history.SearchHistoryStore;
import app.search.ui.HotRankFragment;
import app.search.ui.SearchContentFragment;
import app.search.ui.VideoItemViewModel;
import standin.ApiServer;

/** The search screen, started directly behind the launch, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZdzSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
        // Clearing the history lets the size and order checks below start from nothing.
        SearchHistoryStore.getInstance().clear();
    }

    private static void idle(long ms) {
        // Moving the virtual clock forward is what runs delayed tasks, such as suggestion lookups
        // after typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View row(RecyclerView list, int i) {
        // A RecyclerView creates its row views only during layout. measure(0, 0) passes the
        // UNSPECIFIED spec (mode and size both zero), and layout then gives it a 1080 by 1920
        // area, so getChildAt(i) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /** The page of the first tab ("全部") once its first answer is in. */
    private static SearchContentFragment firstTab(ZdzSearchActivity a) throws Exception {
        // Exactly five pages must exist, and page 0 must have stopped needing a load and hidden
        // its loading view.
        await(() -> a.fragments.size() == 5 && !((SearchContentFragment) a.fragments.get(0)).needsLoad
                && !((SearchContentFragment) a.fragments.get(0)).viewModel.loadingVisible.get());
        return (SearchContentFragment) a.fragments.get(0);
    }

    @Test(timeout = 90000)
    public void searchShowsPagedResultsOpensDetailAndKeepsHistory() throws Exception {
        ZdzSearchActivity a = Robolectric.buildActivity(ZdzSearchActivity.class).setup().get();
        // SEARCHRANK is on: the rank panel with the server's blocks instead of the feed ad
        await(() -> a.binding.rankTabLayout.getTabCount() == 2);
        // With the rank switch on, the rank panel is shown and the feed ad layout stays hidden.
        assertEquals(View.GONE, a.binding.adLayout.getVisibility());
        HotRankFragment rank = (HotRankFragment) a.getSupportFragmentManager().getFragments().get(0);
        row(rank.getView().findViewById(R.id.zdzmRecyclerView), 0).performClick();
        // Tapping a rank row opens the detail with that row's vod_id and saves its title as the
        // newest history entry.
        assertEquals(rank.videos.get(0).getVod_id(), shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));
        assertEquals(rank.videos.get(0).getTitle(), SearchHistoryStore.getInstance().getAll().get(0).getContent());

        a.binding.searchEditText.setText("一");
        // 200 ms of virtual time lets the delayed suggestion lookup run.
        idle(200);
        await(() -> a.viewModel.historyItems.size() == 10);
        assertEquals(View.VISIBLE, a.binding.suggestList.getVisibility());
        // While the field holds text, the cancel view reads "搜索".
        assertEquals("搜索", a.binding.cancelView.getText().toString());
        // a word's suggestions that come in after the next word was typed are replaced by that word's
        a.binding.searchEditText.setText("山海");
        idle(150);
        // The wall-clock sleep gives the "山海" lookup time to answer; the next word must still end
        // up with its own ten suggestions, no more and no fewer.
        Thread.sleep(500);
        a.binding.searchEditText.setText("一");
        idle(200);
        await(() -> a.viewModel.historyItems.size() >= 10);
        // Waiting for at least ten and then requiring exactly ten catches an earlier word's
        // suggestions being appended.
        assertEquals(10, a.viewModel.historyItems.size());

        // The keyboard's search action starts the search and builds the five tab pages.
        a.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchContentFragment all = firstTab(a);
        assertEquals(10, all.viewModel.items.size());
        assertEquals(5, a.binding.searchTabLayout.getTabCount());
        assertEquals("电视剧", a.binding.searchTabLayout.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, a.binding.resultLayout.getVisibility());
        // the next page holds nothing more: the list keeps its ten and stops loading more
        all.binding.refreshLayout.autoLoadMore();
        // mFooterNoMoreData is a private field of SmartRefreshLayout, read by reflection to tell
        // when the footer has switched to no more data.
        Field noMore = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        noMore.setAccessible(true);
        // Each poll runs the main looper for 100 ms, so the load-more answer can be applied.
        await(() -> { idle(100); return noMore.getBoolean(all.binding.refreshLayout); });
        assertEquals(10, all.viewModel.items.size());

        VideoItemBinding item = DataBindingUtil.getBinding(row(all.binding.recyclerView, 0));
        item.infoLayout.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ZdzDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a result row's info area passes that entry's vod_id as the "id" extra.
        assertEquals(item.viewModel.entity.getVod_id(), detail.getIntExtra("id", 0));

        // the second tab ("电视剧") loads the series alone once it is shown
        a.binding.searchViewPager.setCurrentItem(1);
        SearchContentFragment series = (SearchContentFragment) a.fragments.get(1);
        await(() -> !series.needsLoad && !series.viewModel.loadingVisible.get());
        assertEquals(1, series.viewModel.items.size());
        assertEquals("心动频率", ((VideoItemViewModel) series.viewModel.items.get(0)).entity.getTitle());

        // a history chip searches its keyword again; the keyword is kept once
        a.binding.searchEditText.setText("");
        a.binding.historyLayout.getChildAt(0).performClick();
        // A new search builds new pages, so the first page must be a different object from the
        // earlier all, and it must hold ten items.
        await(() -> firstTab(a) != all && firstTab(a).viewModel.items.size() == 10);
        assertEquals("一", SearchHistoryStore.getInstance().getAll().get(1).getContent());
        // Searching a stored keyword again adds no duplicate: the store still holds two entries,
        // with "一" at index 1.
        assertEquals(2, SearchHistoryStore.getInstance().getAll().size());
        assertEquals(2, a.binding.historyLayout.getChildCount());
        // the clear dialog: cancel keeps the history, confirm clears it
        a.binding.clearView.performClick();
        idle(10);
        // The same dialog object is kept and checked again after the second clearView click, so
        // the screen shows one dialog again rather than building a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SearchBindingImpl) a.clearHistoryBinding).cancelView.performClick();
        idle(10);
        assertFalse(dialog.isShowing());
        assertEquals(2, SearchHistoryStore.getInstance().getAll().size());
        a.binding.clearView.performClick();
        idle(10);
        assertTrue(dialog.isShowing());
        ((SearchBindingImpl) a.clearHistoryBinding).confirmView.performClick();
        idle(10);
        assertFalse(dialog.isShowing());
        assertTrue(SearchHistoryStore.getInstance().getAll().isEmpty());
        assertEquals(0, a.binding.historyLayout.getChildCount());
    }

    @Test(timeout = 60000)
    public void theRankPanelSurvivesTheScreensRecreation() throws Exception {
        org.robolectric.android.controller.ActivityController<ZdzSearchActivity> screen = Robolectric.buildActivity(ZdzSearchActivity.class).setup();
        await(() -> screen.get().binding.rankTabLayout.getTabCount() == 2);
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().get(0) instanceof HotRankFragment);
    }

    @Test(timeout = 90000)
    public void withoutRankWordsSearchNoResultOffersARequestAndAFailedLoadRetries() throws Exception {
        for (ZdzSwitchConf c : BaseApp.getInstance().getSysInitBean().getSwitch_conf()) {
            // The switch is changed in the in-memory init config before the screen is built, so
            // the screen shows the ad layout and word list instead of the rank panel.
            if (c.getModule_id() == ZdzOpenStatus.SEARCHRANK) c.setIs_open(0);
        }
        // the hot words as the home screen keeps them
        CacheHelper.saveList(BaseApp.getInstance(), Arrays.asList(JsonUtil.GSON.fromJson(
                "[{\"title\":\"雾城疑案\",\"word\":\"雾城疑案\"}]", ZdzWordsResp.WordBean[].class)));
        ZdzSearchActivity a = Robolectric.buildActivity(ZdzSearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.binding.adLayout.getVisibility());
        assertEquals(View.GONE, a.binding.rankLayout.getVisibility());
        // Tapping a hot word copies it into the field and searches it, which finds one result.
        row(a.binding.wordList, 0).performClick();
        await(() -> firstTab(a).viewModel.items.size() == 1);
        assertEquals("雾城疑案", a.binding.searchEditText.getText().toString());

        // nothing found: the picture asks for the film through feedback
        a.binding.searchEditText.setText("zzz");
        a.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchContentFragment none = firstTab(a);
        // When nothing is found, rlSearch shows a picture whose click opens the feedback screen.
        assertEquals(View.VISIBLE, ((SearchContentBinding) none.binding).rlSearch.getVisibility());
        ((SearchContentBinding) none.binding).ivIcon.performClick();
        assertEquals(ZdzFeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the server is out of reach: the retry page, and a retry once it is back
        int port;
        // Port 0 asks the system for a free port. The socket is closed at once, so nothing listens
        // there and requests to it fail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        SearchContentFragment failed;
        SPUtils.getInstance().put(ZdzSPKey.HOST_MAIN, "http://127.0.0.1:" + port);
        try {
            a.binding.searchEditText.setText("山海");
            a.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            failed = firstTab(a);
        } finally {
            // The host is pointed back at ApiServer in finally, even if the wait fails, so the
            // retry below reaches the server.
            SPUtils.getInstance().put(ZdzSPKey.HOST_MAIN, ApiServer.base());
        }
        assertEquals(View.VISIBLE, ((SearchContentBinding) failed.binding).rlEmptyView.getVisibility());
        ((SearchContentBinding) failed.binding).btnRetry.performClick();
        await(() -> failed.viewModel.items.size() == 1);
        assertEquals(View.GONE, ((SearchContentBinding) failed.binding).rlEmptyView.getVisibility());
        // a series' episode button opens the detail at its last episode
        VideoItemBinding series = DataBindingUtil.getBinding(row(failed.binding.recyclerView, 0));
        series.durationView.performClick();
        Intent episode = shadowOf(a).getNextStartedActivity();
        assertEquals(15, episode.getIntExtra("id", 0));
        // A series' episode button opens detail 15 at position 11, counted from zero, which is its
        // last episode.
        assertEquals(11, episode.getIntExtra("position", -1));

        // with results shown the button reads "取消" and closes the screen
        a.binding.cancelView.performClick();
        assertTrue(a.isFinishing());
    }
}
