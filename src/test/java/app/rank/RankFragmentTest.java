/*
 * Opens MainActivity's rank tab and checks its five block titles, paging of each block's list by
 * ten, the detail a tap opens, the retry shown when no blocks come back, and that blocks cached
 * for the search panel do not replace the tab's own. start() clicks the tab so that its fragment
 * exists at index 1; page(i) selects a block and waits until its adapter holds data.
 */
package app.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzBlockBean;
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
import java.util.Arrays;
import java.util.List;

import app.AppTestSupport;
import app.ads.CacheHelper;
import app.core.util.JsonUtil;
import standin.ApiServer;

/** The rank tab of MainActivity, a page per rank block, each a paged list that opens a detail. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    MainActivity main;
    RankFragment rank;

    @Before
    public void launch() throws Exception {
        AppTestSupport.behindLaunch();
    }

    void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab creates the rank fragment before it is read from index 1.
        main.binding.tabRank.performClick();
        rank = (RankFragment) main.fragments.get(1);
    }

    RankFragment2 page(int i) throws Exception {
        rank.binding.viewPager.setCurrentItem(i);
        // Pages are taken from rank.fragments by index, so pager item i and list entry i have to
        // match.
        RankFragment2 page = (RankFragment2) rank.fragments.get(i);
        // The adapter stays null until the page is built, so it is checked before its data.
        AppTestSupport.await(() -> page.adapter != null && page.adapter.getData().size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    @Test(timeout = 90000)
    public void rankBlocksPageByTenAndOpenTheDetail() throws Exception {
        start();
        AppTestSupport.await(() -> rank.titles.size() > 0);
        assertEquals(List.of("热播榜", "电影榜", "剧集榜", "综艺榜", "动漫榜"), rank.titles);
        RankFragment2 hot = page(0);
        // The first page holds 10 of the block's 24 videos.
        assertEquals(10, hot.adapter.getData().size());
        // 24 videos: pages of 10, 10 and 4; the short page ends load more
        for (int size : new int[]{20, 24}) {
            hot.refreshLayout.autoLoadMore();
            AppTestSupport.await(() -> hot.adapter.getData().size() == size);
            // Runs the looper for two seconds so the refresh layout ends its load-more state
            // before the next autoLoadMore call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // After the short page of 4 the layout no longer starts a load.
        assertFalse(hot.refreshLayout.autoLoadMore());

        RecyclerView list = hot.rootView.findViewById(R.id.zdzrecyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity", opened.getComponent().getClassName());
        // The id extra must equal the vod_id of the tapped row.
        assertEquals(hot.adapter.getData().get(1).getVod_id(), opened.getIntExtra("id", 0));

        // a later block loads once shown: the films only
        RankFragment2 films = page(1);
        // The films block is expected to hold only type_pid 1; its tenth row is checked.
        assertEquals(1, films.adapter.getData().get(9).getType_pid());
    }

    @Test(timeout = 90000)
    public void noBlocksShowTheRetryWhichLoadsAgain() throws Exception {
        // Clears cached answers so the tab sees the empty "rank" list from the server.
        SPUtils.getInstance("cache").clear();
        JsonObject home = ApiServer.data.getAsJsonObject("home");
        // The original blocks are kept and put back in finally, so the retry and later tests get
        // them.
        JsonElement blocks = home.remove("rank");
        home.add("rank", new JsonArray());
        try {
            start();
            AppTestSupport.await(() -> rank.binding.errorLayout.getVisibility() == View.VISIBLE);
            assertTrue(rank.titles.isEmpty());
        } finally {
            home.add("rank", blocks);
        }
        // The retry runs after the data is restored, so it loads the five blocks and hides both
        // the error and loading layouts.
        rank.binding.retryButton.performClick();
        AppTestSupport.await(() -> rank.titles.size() == 5);
        assertEquals(View.GONE, rank.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, rank.binding.loadingLayout.getVisibility());
    }

    @Test(timeout = 90000)
    public void theSearchsCachedBlocksStayOutOfTheRankTab() throws Exception {
        // the search's rank panel caches its blocks as it does (CacheHelper.save of the list)
        CacheHelper.save(BaseApp.getInstance(), Arrays.asList(JsonUtil.GSON.fromJson(
                "[{\"block_name\":\"高分电影\",\"block_id\":9}]", ZdzBlockBean[].class)));
        // The titles still being the five server blocks shows the tab does not read the list saved
        // through CacheHelper above.
        start();
        AppTestSupport.await(() -> rank.titles.size() > 0);
        assertEquals(List.of("热播榜", "电影榜", "剧集榜", "综艺榜", "动漫榜"), rank.titles);
    }
}
