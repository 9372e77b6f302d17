/*
 * Drives the category tab of MainActivity end to end. It opens the first child of ClassifyFragment
 * and waits on ZdzLookChannelViewModel.items. It then checks paging, an area filter chip, the
 * collapsed summary bar, a category switch and a tap that opens a video's detail screen. ids maps
 * the view model's items to their video ids. Each wait on data is followed by idle, so the
 * RecyclerViews lay out their children before their counts are read.
 */
package ui.lookchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzact.zdzlookcategory.ZdzLookChannelViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.AppTestSupport;
import app.classify.ui.ClassifyFragment;

/** The category tab of MainActivity: a category, its filter chips, its videos a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class LookChannelFragmentTest {

    static List<Integer> ids(ZdzLookChannelViewModel vm) {
        List<Integer> out = new ArrayList<>();
        // Keeps list order, which the detail check relies on through get(0).
        for (VideoItemViewModel item : vm.items) out.add(item.video.getVod_id());
        return out;
    }

    static void idle() {
        // Advances the main looper's fake clock by two seconds, running queued layout and delayed
        // posts without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test(timeout = 90000)
    public void filtersAndCategoriesChooseTheVideosAndAVideoOpensItsDetail() throws Exception {
        AppTestSupport.behindLaunch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click creates the category page: fragments index 2 is ClassifyFragment, and its
        // first child is the look channel page.
        main.binding.tabCate.performClick();
        LookChannelFragment look = (LookChannelFragment) ((ClassifyFragment) main.fragments.get(2)).fragments.get(0);
        ZdzLookChannelViewModel vm = look.viewModel;
        AppTestSupport.await(() -> vm.items.size() > 0);
        idle();
        // 电影, every row at its first value: 14 films, 12 a page
        assertEquals(4, look.binding.rvChannels.getChildCount());
        assertEquals(4, look.binding.rvContent.getChildCount());
        assertEquals(12, vm.items.size());
        // Loading more appends the remaining 2 films, bringing the total from 12 to 14.
        look.binding.refreshLayout.autoLoadMore();
        AppTestSupport.await(() -> vm.items.size() == 14);
        idle();

        // area 美国 (the fourth chip of the second row)
        ViewGroup areas = (ViewGroup) look.binding.rvContent.getChildAt(1);
        areas.getChildAt(3).performClick();
        AppTestSupport.await(() -> vm.items.size() == 3);
        // Selection moves: the tapped chip is selected and the first, default chip no longer is.
        assertTrue(areas.getChildAt(3).isSelected() && !areas.getChildAt(0).isSelected());
        // Compared as a set, because only which videos pass the filter is checked, not their
        // order.
        assertEquals(Set.of(3, 8, 13), new HashSet<>(ids(vm)));
        // collapsed, the bar shows the choice and brings the tabs back
        look.binding.appBar.setExpanded(false, false);
        idle();
        assertEquals("电影 · 全部 · 美国 · 全部 · 最新", look.binding.tvEmpty.getText().toString());
        assertEquals(View.GONE, look.binding.llTabs.getVisibility());
        look.binding.rlEmpty.performClick();
        idle();
        assertEquals(View.VISIBLE, look.binding.llTabs.getVisibility());

        // 电视剧: its own rows, their first values chosen again
        look.binding.rvChannels.getChildAt(1).performClick();
        AppTestSupport.await(() -> vm.items.size() == 4);
        // getFilterSummary gives the same text as the collapsed bar, now with each row back at its
        // default.
        assertEquals("电视剧 · 全部 · 全部 · 全部 · 最新", vm.getFilterSummary());
        idle();
        look.binding.rvList.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity", opened.getComponent().getClassName());
        // The detail intent carries the first listed video's id under "id"; 0 is only the fallback
        // if the extra is missing.
        assertEquals((int) ids(vm).get(0), opened.getIntExtra("id", 0));
    }
}
