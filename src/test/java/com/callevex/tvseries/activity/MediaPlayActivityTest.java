/*
 * Drives MediaPlayActivity under Robolectric against ApiServer. A detail entity is fetched through
 * MediaApi and handed to the screen in an intent with an episode index. The test then waits until
 * the player logs a line under the "GSYVideoPlayer" tag. That line holds the resolved address and
 * the start position, so comparing it checks both the spider's resolution and the saved-position
 * rule. The last test builds an entity by hand whose episode gets no address, and expects the
 * screen to finish with a toast and nothing played.
 */
package com.callevex.tvseries.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bralevio.trd.model.MediaDeatilsEntity;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.config.AppSettings;
import com.callevex.tvseries.iplayer.IVideoPlayer;
import com.lib.net.HttpCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/**
 * The play screen, started with a detail entity, resolves the episode through its source's spider and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    /**
     * Runs once per class; the host property makes MediaApi and the spiders call this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        ApiServer.start(0);
        System.setProperty("tvseries.host", ApiServer.base());
    }

    /** Runs the main looper, 50 ms of its clock at a time, until done holds (for up to 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps in real time so callbacks from network threads can arrive, then
        // advances the paused main looper so posted work runs. 200 rounds of 50 ms make the 10 s
        // cap. On timeout it returns silently, and the caller's next assertion fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Every message logged under the player's tag, in order; the list is empty until playback
     * starts.
     */
    private static List<String> played() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GSYVideoPlayer")) out.add(item.msg);
        return out;
    }

    private static MediaDeatilsEntity detail(String source, String id) throws InterruptedException {
        // A one-slot array, because the anonymous callback cannot assign a local variable of this
        // method.
        MediaDeatilsEntity[] detail = new MediaDeatilsEntity[1];
        MediaApi.getDetail(source, id, new HttpCallback<MediaDeatilsEntity>(null, MediaDeatilsEntity.class) {
            @Override
            public void onSuccess(MediaDeatilsEntity result) {
                detail[0] = result;
            }
        });
        // Returns null if no detail arrives within the 10 s await.
        await(() -> detail[0] != null);
        return detail[0];
    }

    private static MediaPlayActivity start(MediaDeatilsEntity detail, int playIndex) {
        // "detailEntity" and "playIndex" are the extras the screen is given. playIndex counts from
        // 0, so 1 selects the second episode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayActivity.class)
                .putExtra("detailEntity", detail).putExtra("playIndex", playIndex);
        // setup() takes the activity through create, start and resume before the test looks at it.
        return Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheEpisodeThatTheSpiderResolves() throws Exception {
        // Index 1 is the second episode, which is why the expected address ends in 15_2 and the
        // title names episode 2.
        MediaPlayActivity activity = start(detail("mhua", "15"), 1);
        await(() -> !played().isEmpty());

        assertEquals("[play " + ApiServer.base() + "/hls/15_2/index.m3u8 from 0 ms]", played().toString());
        IVideoPlayer player = activity.findViewById(R.id.videoPlayer);
        assertEquals("山海之间 第2集", player.getTitleTextView().getText().toString());
        assertEquals(2, player.getCurrentState());
    }

    @Test
    public void playsAnFyspEpisodeThroughItsParseAddress() throws Exception {
        start(detail("fysp", "17"), 2);
        await(() -> !played().isEmpty());

        assertEquals("[play " + ApiServer.base() + "/hls/17_3/index.m3u8 from 0 ms]", played().toString());
    }

    @Test
    public void resumesASavedPositionPastTenSeconds() throws Exception {
        // The key joins name, source and episode index with ":". 30000 ms is past the 10 s
        // threshold the test name cites, so the log reads "from 30000 ms" instead of 0.
        AppSettings.savePlayPosition("心动频率:mhua:0", 30000);
        start(detail("mhua", "16"), 0);
        await(() -> !played().isEmpty());

        assertEquals("[play " + ApiServer.base() + "/hls/16_1/index.m3u8 from 30000 ms]", played().toString());
    }

    @Test
    public void anEpisodeWithoutAPlayAddressEndsTheScreen() throws Exception {
        // FYSP's parse address that answers nothing gives this episode no play address
        MediaDeatilsEntity.PlayEntity episode = new MediaDeatilsEntity.PlayEntity();
        episode.setText("第1集");
        episode.setSource("fysp");
        episode.setUrl(ApiServer.base() + "/site/fysp/none?url=1");
        MediaDeatilsEntity detail = new MediaDeatilsEntity();
        detail.setName("迷雾档案");
        detail.setPlay(List.of(episode));
        MediaPlayActivity activity = start(detail, 0);
        // Waiting on isFinishing makes the screen's own finish the signal that it gave up.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("播放失败了，切换【 播放源 】重试!", ShadowToast.getTextOfLatestToast());
        // No play line at all, so the player was never started.
        assertTrue(played().isEmpty());
    }
}
