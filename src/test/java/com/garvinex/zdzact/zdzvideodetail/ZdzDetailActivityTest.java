/*
 * Drives the video detail screen against ApiServer, opened by its "id" extra. Before each test,
 * launch() does what the splash and main screen do with the ad config, and settle() afterwards
 * lets any late answers run. start() builds the screen, open() also waits until its video has
 * loaded, login() signs in through ApiClient, until() polls while moving the main looper clock
 * forward, and played() reads the player's last log line. Results are checked against server data
 * (ApiServer.data, ApiServer.reports), local stores (HistoryRepository, CacheHelper,
 * DownloadManager) and the intents the screen starts.
 */
package com.garvinex.zdzact.zdzvideodetail;

import static app.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.data.download.DownloadManager;
import app.invite.code.InviteCodeFragment;
import com.garlabex.base.ContainerActivity;
import com.garvinex.zdzbeans.zdztable.ZdzVideoDownloadEntity;
import com.tvupnp.service.ClingUpnpService;
import org.robolectric.shadows.ShadowDialog;

import com.garvinex.zdzbeans.ZdzLastWatchVideo;
import com.violetele.zdvod.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import com.blankj.utilcode.util.SPUtils;
import com.garvinex.zdzact.zdzlogin.ZdzLoginActivity;
import com.garvinex.zdzbeans.ZdzBarrageResp;
import com.garvinex.zdzbeans.ZdzCollectResp;
import com.garvinex.zdzbeans.ZdzVideoCollectionBean;
import com.garvinex.zdzbeans.ZdzSPKey;
import com.garvinex.zdzbeans.ZdzUserInfoResp;

import app.AppTestSupport;
import com.garlabex.bus.RxBus;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.ZdzAppRestart;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import io.reactivex.disposables.Disposable;
import app.ads.AccountManager;
import app.ads.CacheHelper;
import app.network.ApiClient;
import app.network.SimpleDataSubscriber;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import app.main.network.local.HistoryRepository;
import standin.ApiServer;

/** The detail screen, started with extra "id" behind the launch. */
@RunWith(RobolectricTestRunner.class)
public class ZdzDetailActivityTest {

    @Before
    public void launch() throws Exception {
        AppTestSupport.behindLaunch();
        // the ad config that the splash loads
        boolean[] in = new boolean[1];
        ApiClient.getInstance().getAdInfo().subscribe(new SimpleDataSubscriber<ZdzAdInfoResp>() {
            @Override
            public void onData(ZdzAdInfoResp resp) {
                // The ad config is set before initSdk runs, in the same order the splash answer is
                // applied.
                AccountManager.INSTANCE.setAdConfig(resp.getResult().getAdsconf());
                // the SDK settings that MainActivity keeps from the splash's answer
                BaseApp.getInstance().setAdInfoResp(resp);
                AccountManager.INSTANCE.initSdk(null, false);
                in[0] = true;
            }
        });
        // No test begins until the ad setup has been applied.
        await(() -> in[0]);
    }

    /** Lets the answers still under way land while the app is set up. */
    @After
    public void settle() throws Exception {
        // The wall-clock sleep gives network threads time to deliver their answers; idling the
        // main looper then runs the callbacks they posted, so they do not leak into the next test.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen as a device does: the server answers once the screen is up. */
    static ZdzDetailActivity start(int id) {
        return start(new Intent(RuntimeEnvironment.getApplication(), ZdzDetailActivity.class).putExtra("id", id));
    }

    static ZdzDetailActivity start(Intent intent) {
        ZdzDetailActivity a;
        // Setup runs inside a block synchronized on ApiServer.class, so it cannot overlap other
        // code that holds the same monitor.
        synchronized (ApiServer.class) {
            a = Robolectric.buildActivity(ZdzDetailActivity.class, intent).setup().get();
        }
        return a;
    }

    static ZdzDetailActivity open(int id) throws Exception {
        ZdzDetailActivity a = start(id);
        // A non-null videoEntity means the detail answer has been applied to the screen.
        await(() -> a.videoEntity != null);
        return a;
    }

    /** Signs in as the app does (guest when account is empty): the user cached, its token stored. */
    static void login(String account) throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("account", account);
        body.put("password", "abc123");
        boolean[] in = new boolean[1];
        ApiClient.getInstance().login(body).subscribe(new SimpleDataSubscriber<ZdzUserInfoResp>() {
            @Override
            public void onData(ZdzUserInfoResp resp) {
                // The user is cached and its token stored, so screens opened afterwards treat this
                // user as signed in.
                CacheHelper.save(RuntimeEnvironment.getApplication(), resp.getResult());
                SPUtils.getInstance().put(ZdzSPKey.appToken, resp.getResult().getToken());
                in[0] = true;
            }
        });
        await(() -> in[0]);
    }

    /** Like await, with the main looper's clock running too (for delayed posts). */
    static void until(Callable<Boolean> done) throws Exception {
        await(() -> {
            // Each poll moves the main looper's virtual clock forward by 50 ms, so tasks posted
            // with a delay eventually run; plain await never moves that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }


    static String played() {
        String out = null;
        // Keeps the message of the last log item under the "ExoUserPlayer" tag, so the result is
        // the latest play call, or null when nothing has played.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExoUserPlayer")) out = item.msg;
        return out;
    }

    @Test(timeout = 60000)
    public void detailPlaysAfterTheFailedRewardAdAndIsRemembered() throws Exception {
        ZdzDetailActivity a = open(15);
        assertEquals("山海之间", a.pagerHelper.binding.tvTitle.getText().toString());
        assertEquals(12, a.viewModel.items.size());
        // Before playback, the reward ad overlay covers the player.
        assertTrue(a.binding.videoPlayer.getAdRewardVisibilty());

        a.findViewById(R.id.iv_ad_click_player).performClick();
        await(() -> played() != null);
        // Episode 1 of video 15 plays from base + "/hls/15_1/index.m3u8", carrying vod_id 15 and
        // vod_map_id 15001.
        assertEquals("play " + ApiServer.base() + "/hls/15_1/index.m3u8?vod_id=15&vod_map_id=15001", played());
        until(() -> a.danmakuView != null && !a.danmakuView.danmakus.isEmpty());
        assertEquals("请文明发送弹幕", a.danmakuView.danmakus.get(0).text);

        // The virtual clock moves forward five seconds, so delayed tasks from playback run before
        // onPause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Calling onPause directly is what writes the watch history entry and the last-watched
        // video checked below.
        a.onPause();
        assertEquals("山海之间 第1集", HistoryRepository.getInstance().queryById(15).get(0).getName());
        assertEquals(15, CacheHelper.read(a, ZdzLastWatchVideo.class).getId());
    }

    @Test(timeout = 60000)
    public void barrageIsSentAndAPickedEpisodePlays() throws Exception {
        ZdzDetailActivity a = open(22);
        a.findViewById(R.id.iv_ad_click_player).performClick();
        until(() -> a.danmakuView != null && !a.danmakuView.danmakus.isEmpty());
        // The first click opens the barrage controls; the second opens the dialog for sending a
        // barrage.
        a.findViewById(R.id.saiiv_barrage).performClick();
        a.findViewById(R.id.saitv_barrage).performClick();
        // The dialog's content root has the form as child 0. Within the form, child 0 is the text
        // field and child 1 is send.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("好看");
        form.getChildAt(1).performClick();
        // The sent barrage appears in the local danmaku list right away, before the server
        // confirms it.
        assertTrue(a.danmakuView.danmakus.stream().anyMatch(d -> "好看".equals(d.text)));
        HashMap<String, Object> body = new HashMap<>();
        body.put("vod_id", 22);
        List<?>[] got = new List<?>[1];
        // Each poll issues a new barrage list request; got holds the latest answer, and polling
        // ends once it is non-empty.
        until(() -> {
            ApiClient.getInstance().getBarrageList(body).subscribe(new SimpleDataSubscriber<ZdzBarrageResp>() {
                @Override
                public void onData(ZdzBarrageResp resp) {
                    got[0] = resp.getResult();
                }
            });
            return got[0] != null && !got[0].isEmpty();
        });

        // Item 2 is the third episode, so playback moves to the "22_3" stream and the title "第3集".
        a.viewModel.items.get(2).itemClick.execute();
        // Changing episode shows the reward overlay again, so a second play click is needed.
        assertTrue(a.binding.videoPlayer.getAdRewardVisibilty());
        Thread.sleep(500); // past the fast-click guard (wall clock)
        a.findViewById(R.id.iv_ad_click_player).performClick();
        until(() -> played().contains("22_3"));
        assertEquals("少年与龙 第3集", ((TextView) a.findViewById(R.id.tv_video_title)).getText().toString());
    }

    @Test(timeout = 60000)
    public void theScreenIsRecreatedWithItsInfoPane() throws Exception {
        org.robolectric.android.controller.ActivityController<ZdzDetailActivity> screen;
        synchronized (ApiServer.class) {
            screen = Robolectric.buildActivity(ZdzDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ZdzDetailActivity.class).putExtra("id", 15)).setup();
        }
        await(() -> screen.get().videoEntity != null);
        // recreate() replaces the activity instance, so screen.get() now returns a new screen that
        // must load its video again.
        screen.recreate();
        await(() -> screen.get().videoEntity != null);
        assertEquals("山海之间", screen.get().pagerHelper.binding.tvTitle.getText().toString());
    }

    @Test(timeout = 60000)
    public void aSearchResultsEpisodeButtonOpensThatEpisode() throws Exception {
        // Position 5 counts from zero, so the screen opens at "第6集" and currentIndex is 5.
        ZdzDetailActivity a = start(new Intent(RuntimeEnvironment.getApplication(), ZdzDetailActivity.class)
                .putExtra("id", 15).putExtra("position", 5));
        await(() -> a.videoEntity != null);
        until(() -> "山海之间 第6集".equals(((TextView) a.findViewById(R.id.tv_video_title)).getText().toString()));
        assertEquals(5, a.currentIndex);
    }

    @Test(timeout = 60000)
    public void onlyAChangedAdAppIdAsksForARestart() throws Exception {
        List<Object> restarts = new ArrayList<>();
        // The subscription starts before any screen opens, so every restart event is recorded.
        Disposable heard = RxBus.getDefault().toObservable(ZdzAppRestart.class).subscribe(restarts::add);
        // Videos 15 and 16 are opened while the served ad app id is unchanged.
        open(15);
        open(16);
        JsonObject csj = ApiServer.data.getAsJsonObject("ads").getAsJsonObject("adspos").getAsJsonObject("chuanshanjia");
        String served = csj.get("app_id").getAsString();
        // The app id in the served ad positions is changed only for the next open; the finally
        // block puts back the served value and ends the subscription, even if the wait fails.
        csj.addProperty("app_id", "standin-changed");
        try {
            open(22);
            until(() -> !restarts.isEmpty());
        } finally {
            csj.addProperty("app_id", served);
            heard.dispose();
        }
        // Exactly one restart shows that the two earlier opens, with the unchanged app id, asked
        // for none.
        assertEquals(1, restarts.size());
    }

    @Test(timeout = 60000)
    public void anUnknownVideoShowsTheErrorAndPlaysNothing() throws Exception {
        // No video has id 999, so open() would never return; start() is used instead.
        ZdzDetailActivity a = start(999);
        await(() -> a.viewModel.isLoading.get());
        assertEquals(View.VISIBLE, a.pagerHelper.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, a.pagerHelper.binding.ivLoading.getVisibility());
        // played() stays null because nothing reached the player.
        assertEquals(null, played());
    }

    @Test(timeout = 60000)
    public void collectSendsAGuestToLoginAndKeepsAUsersFavourite() throws Exception {
        // An empty account signs in as a guest. Collecting then starts the login screen instead of
        // saving.
        login("");
        ZdzDetailActivity a = open(16);
        a.pagerHelper.binding.ivCollect.performClick();
        assertEquals(ZdzLoginActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Signing in with a real account replaces the cached guest and token, so collecting on the
        // next screen is saved.
        login("13800000001");
        ZdzDetailActivity b = open(17);
        b.pagerHelper.binding.ivCollect.performClick();
        await(() -> b.viewModel.isCollected.get());
        List<ZdzVideoCollectionBean>[] got = new List[1];
        ApiClient.getInstance().getCollections(new HashMap<>()).subscribe(new SimpleDataSubscriber<ZdzCollectResp>() {
            @Override
            public void onData(ZdzCollectResp resp) {
                got[0] = resp.getResult();
            }
        });
        await(() -> got[0] != null);
        // The server's first collection is video 17, the one just collected.
        assertEquals("迷雾档案", got[0].get(0).getTitle());
    }

    /** The rows of the popup that the detail shows last (row 0 is its title). */
    static ViewGroup popupRows() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content view holds a container as child 0, and the rows sit inside it.
        return (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
    }

    @Test(timeout = 60000)
    public void downloadAddsTheEpisodeToTheEngineAndTheList() throws Exception {
        ZdzDetailActivity a = open(18);
        a.pagerHelper.binding.tvDownload.performClick();
        // Row 2 is the second option, since row 0 is the title. For video 18 this queues episode 2
        // with stream id 18002.
        popupRows().getChildAt(2).performClick();
        until(() -> !DownloadManager.getInstance().getAll().isEmpty());
        ZdzVideoDownloadEntity row = DownloadManager.getInstance().getAll().get(0);
        assertEquals("长安旧梦 第2集", row.getComplete_name());
        assertEquals("18002", row.getStreamid());
        // The download is also reported to the stats endpoint with is_down=1 and the episode's
        // ids.
        await(() -> ApiServer.reports.contains("/api/stats/down {is_down=1, vod_id=18, vod_map_id=18002}"));
    }

    @Test(timeout = 60000)
    public void shareOpensTheInvitePage() throws Exception {
        ZdzDetailActivity a = open(19);
        a.pagerHelper.binding.tvShare.performClick();
        // Row 2 of the share popup opens ContainerActivity holding InviteCodeFragment.
        popupRows().getChildAt(2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InviteCodeFragment.class.getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
    }

    @Test(timeout = 60000)
    public void reportAndFeedbackReachTheServer() throws Exception {
        ZdzDetailActivity a = open(20);
        a.pagerHelper.binding.tvReport.performClick();
        ViewGroup report = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the report form sends the error report with its message for episode 20001.
        report.getChildAt(1).performClick();
        await(() -> ApiServer.reports.contains("/api/vod/error {message=视频无法播放, vod_id=20, vod_map_id=20001}"));

        a.pagerHelper.binding.tvFeedback.performClick();
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 3 is submit. With the text field (child 2) still empty it only shows the toast
        // asking for a description; after text is filled in, the feedback is sent.
        form.getChildAt(3).performClick();
        await(() -> "请描述遇到的问题".equals(AppTestSupport.toast()));
        ((EditText) form.getChildAt(2)).setText("没有声音");
        form.getChildAt(3).performClick();
        await(() -> "反馈成功".equals(AppTestSupport.toast()));
    }

    @Test(timeout = 60000)
    public void castSearchesAndFindsNoTv() throws Exception {
        ZdzDetailActivity a = open(21);
        // A real ClingUpnpService is created, and its binder is registered for that component, so
        // the screen's bindService call connects to it.
        ClingUpnpService service = Robolectric.buildService(ClingUpnpService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(a, ClingUpnpService.class), service.onBind(null));
        a.findViewById(R.id.saiivLinkTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.binding.videoPlayer.findViewById(R.id.lvDevices).isShown());
        // No TV answers the search, so the device adapter stays empty while the device list and
        // llSelect are shown.
        assertEquals(0, a.deviceAdapter.getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSelect).getVisibility());
    }
}
