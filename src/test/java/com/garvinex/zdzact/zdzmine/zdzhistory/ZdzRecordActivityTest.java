/*
 * Tests the watch-history screen backed by HistoryRepository. setUp empties the "history" SPUtils
 * store and saves two entries, one watched almost to the end and one partly watched. The test then
 * checks the progress labels, reopens a row in the detail screen, and sees a third entry added
 * while the detail screen was away. It finishes by deleting rows one at a time and then all at
 * once.
 */
package com.garvinex.zdzact.zdzmine.zdzhistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoLookHistoryEntry;
import com.violetele.zdvod.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.AppTestSupport;
import app.main.network.local.HistoryRepository;

/** The watch history from HistoryRepository; reopen a row, edit and delete it. */
@RunWith(RobolectricTestRunner.class)
public class ZdzRecordActivityTest {

    /**
     * Builds a history entry with a name derived from the id and the given position and duration
     * in milliseconds, and saves it.
     */
    static void watched(int id, long position, long duration) {
        ZdzVideoLookHistoryEntry entry = new ZdzVideoLookHistoryEntry();
        entry.setId(id);
        entry.setName("v" + id);
        entry.setContentPosition(position);
        entry.setDuration(duration);
        HistoryRepository.getInstance().save(entry);
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
        SPUtils.getInstance("history").clear();
        // Entry 16 is saved last and is listed first. 125000 − 60000 = 65000 ms, which shows as
        // "剩余01:05未看". Entry 15 at 4950 of 5000 shows as finished.
        watched(15, 4950, 5000);
        watched(16, 60000, 125000);
    }

    @Test(timeout = 60000)
    public void reopensEditsAndDeletes() throws Exception {
        ZdzRecordActivity activity = Robolectric.buildActivity(ZdzRecordActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        AppTestSupport.await(() -> list.getChildCount() == 2);
        assertEquals("剩余01:05未看", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("已看完", ((TextView) list.getChildAt(1).findViewById(R.id.tv_progress)).getText().toString());

        // Row 0 is entry 16; the detail screen is started for a result, and that result makes the
        // list reload.
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ZdzDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(16, detail.intent.getIntExtra("id", 0));
        // Saved while the detail screen is open, so only the reload triggered by the result can
        // make it appear; with position and duration both 0 it shows "已观看至00:00".
        watched(17, 0, 0);
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, null);
        AppTestSupport.await(() -> list.getChildCount() == 3);
        assertEquals("已观看至00:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());

        // Edit mode reveals each row's rl_edit selector; selecting row 0 (entry 17) and deleting
        // leaves 16 first in the repository.
        activity.binding.tvEdit.performClick();
        AppTestSupport.await(() -> list.getChildAt(0).findViewById(R.id.rl_edit).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.rl_edit).performClick();
        activity.binding.tvDelete.performClick();
        assertEquals(2, HistoryRepository.getInstance().getAllHistory().size());
        assertEquals(16, HistoryRepository.getInstance().getAllHistory().get(0).getId());
        // Select-all after a delete must count only the two remaining rows, not the deleted one.
        activity.binding.tvSelectAll.performClick();
        // the deleted row left the selection: all is the two rows left
        assertEquals(2, activity.viewModel.selectedItems.size());
        // Two virtual seconds pass before the second delete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.tvDelete.performClick();
        AppTestSupport.await(() -> activity.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, HistoryRepository.getInstance().getAllHistory().size());
    }
}
