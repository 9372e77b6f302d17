/*
 * Tests the finished-downloads tab of ZdzDownloadActivity and the ZdzDownCompleteSecondActivity it
 * opens. setUp uses ZdzDownloadActivityTest's helpers to add three episodes through the local
 * engine and the store. It waits until the engine's task list reports each done, then opens the
 * download screen and waits for two rows, one per video. Tests find rows by the flattened text of
 * their views, click through to the episode list and the offline player, and check that deletions
 * reach both DownloadManager and the engine's task list.
 */
package com.garvinex.zdzact.zdzdownlaod;

import static com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivityTest.download;
import static com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivityTest.page;
import static com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivityTest.tasks;
import static com.garvinex.zdzact.zdzdownlaod.ZdzDownloadActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvinex.zdzact.zdzmine.zdzdownload.ZdzVodPlayAt;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.AppTestSupport;
import app.binding.DownloadCompleteBinding;
import app.core.data.download.DownloadManager;
import app.download.ui.DownloadCompleteFragment;

/** The finished downloads grouped by video, the episodes of one, and offline play. */
@RunWith(RobolectricTestRunner.class)
public class ZdzDownCompleteSecondActivityTest {
    /**
     * Kept so each test can destroy the download screen at its end.
     */
    ActivityController<ZdzDownloadActivity> screen;
    /**
     * Binding of the finished tab, found in setUp through page().
     */
    DownloadCompleteBinding done;

    /** Two episodes of a series (the second added first) and a film, done by the engine. */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.behindLaunch();
        // The store is emptied so rows left by earlier tests do not join the list.
        DownloadManager.getInstance().clearAll();
        // Stream ids are vod * 1000 + episode, so these three become "17002", "17001" and "2001".
        download(17, 2, "迷雾档案", null);
        download(17, 1, "迷雾档案", null);
        download(2, 1, "雾城疑案", null);
        for (String id : new String[]{"17002", "17001", "2001"}) {
            // Ids are checked one at a time, and the screen opens only after all three are done in
            // the engine.
            AppTestSupport.await(() -> tasks().contains("\"resource\":\"" + id + "\",\"download_status\":4"));
        }
        screen = Robolectric.buildActivity(ZdzDownloadActivity.class).setup();
        done = page(screen.get(), DownloadCompleteFragment.class).binding;
        // Two rows, because the two episodes of 17 are grouped into one series row and the film
        // forms the other.
        AppTestSupport.await(() -> done.rvVideo.getChildCount() == 2);
    }

    /**
     * Returns the first child whose flattened text starts with title. Since texts end in "|",
     * "迷雾档案|" matches the series row but not "迷雾档案 第2集|". It throws AssertionError naming the
     * title when nothing matches.
     */
    View row(String title) {
        for (int i = 0; i < done.rvVideo.getChildCount(); i++) {
            if (text(done.rvVideo.getChildAt(i)).startsWith(title)) return done.rvVideo.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    @Test(timeout = 60000)
    public void aSeriesOpensItsEpisodesInOrderAndAnEpisodePlaysOffline() throws Exception {
        // The series row carries its episode count, 2.
        assertTrue(text(row("迷雾档案|")).startsWith("迷雾档案|共2集|"));
        row("迷雾档案|").performClick();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ZdzDownCompleteSecondActivity.class.getName(), next.getComponent().getClassName());

        ZdzDownCompleteSecondActivity second = Robolectric.buildActivity(ZdzDownCompleteSecondActivity.class, next).setup().get();
        AppTestSupport.await(() -> second.binding.rvEpisode.getChildCount() == 2);
        assertEquals("迷雾档案", second.binding.tvTitle.getText().toString());
        // Episode 1 comes first even though episode 2 was added first.
        assertTrue(text(second.binding.rvEpisode.getChildAt(0)).startsWith("第1集|"));
        // Child 1 is episode 2, which the player title below confirms.
        second.binding.rvEpisode.getChildAt(1).performClick();
        Intent play = shadowOf(second).getNextStartedActivity();
        // flag is true for an episode played from the episode screen and false for a film played
        // from the first list.
        assertTrue(play.getBooleanExtra("flag", false));

        ZdzVodPlayAt player = Robolectric.buildActivity(ZdzVodPlayAt.class, play).setup().get();
        ZdzVideoDownloadEntity episode = (ZdzVideoDownloadEntity) play.getSerializableExtra("videoDownloadEntry");
        assertEquals("迷雾档案 第2集", player.binding.tvTitle.getText().toString());
        // The player's video view is given the stored entity's url.
        assertEquals(episode.getUrl(), shadowOf(player.binding.videoView).getVideoPath());

        // a film of one episode plays at once
        row("雾城疑案 第1集|").performClick();
        play = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ZdzVodPlayAt.class.getName(), play.getComponent().getClassName());
        assertFalse(play.getBooleanExtra("flag", true));
        // Destroyed here because setUp builds a new screen for each test.
        screen.destroy();
    }

    @Test(timeout = 60000)
    public void deletingAnEpisodeAndThenEveryVideoReachesTheEngineAndTheStore() throws Exception {
        row("迷雾档案|").performClick();
        ZdzDownCompleteSecondActivity second = Robolectric.buildActivity(ZdzDownCompleteSecondActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        AppTestSupport.await(() -> second.binding.rvEpisode.getChildCount() == 2);
        // tvRight puts the episode screen into edit mode, which shows the edit bar.
        second.binding.tvRight.performClick();
        AppTestSupport.await(() -> second.binding.llEdit.getVisibility() == View.VISIBLE);
        // Selects row 0, episode 1, whose stream id is "17001".
        second.binding.rvEpisode.getChildAt(0).performClick();
        second.binding.tvDelete.performClick();
        // Both the list and the engine's task list must drop 17001.
        AppTestSupport.await(() -> second.binding.rvEpisode.getChildCount() == 1 && !tasks().contains("\"17001\""));
        // 17002 and 2001 stay in the store.
        assertEquals(2, DownloadManager.getInstance().getAll().size());
        // the finished tab behind follows: the series keeps one episode
        AppTestSupport.await(() -> text(row("迷雾档案 第2集|")).length() > 0);

        // Page 1 is the finished tab, where the action button replaces edit.
        screen.get().binding.viewPager.setCurrentItem(1);
        AppTestSupport.await(() -> screen.get().binding.tvAction.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.get().binding.tvEdit.getVisibility());
        screen.get().binding.tvAction.performClick();
        AppTestSupport.await(() -> done.llEdit.getVisibility() == View.VISIBLE);
        done.tvSelectAll.performClick();
        // Waiting for the label to change ensures every row is selected before delete.
        AppTestSupport.await(() -> done.tvSelectAll.getText().toString().equals("取消全选"));
        done.tvDelete.performClick();
        AppTestSupport.await(() -> done.ivEmpty.getVisibility() == View.VISIBLE);
        List<ZdzVideoDownloadEntity> left = DownloadManager.getInstance().getAll();
        assertTrue(left.toString(), left.isEmpty());
        // Neither remaining task is left in the engine after delete all.
        assertFalse(tasks().contains("\"17002\"") || tasks().contains("\"2001\""));
        screen.destroy();
    }
}
