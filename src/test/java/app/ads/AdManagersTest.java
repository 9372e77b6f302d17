package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SPUtils;
import com.garlabex.bus.RxBus;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzsplash.ZdzSplashViewModel;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzbeans.ZdzAdPlayEvent;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.garvinex.zdzbeans.ZdzSPKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.AppTestSupport;
import io.reactivex.disposables.Disposable;
import standin.ApiServer;

/**
 * The app's ad managers on the ad SDK stand-ins, whose every load fails: each failure path
 * runs, play goes on where the code lets it, and nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    private final List<Object> played = new ArrayList<>();
    private Disposable heard;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshPrefs();
        AppTestSupport.behindLaunch();
        // the ad config, as the splash asks for it
        new ZdzSplashViewModel(RuntimeEnvironment.getApplication()).requestAdInfo();
        AppTestSupport.await(() -> AccountManager.INSTANCE.isAdEnabled("2") && BaseApp.getInstance().getAdInfoResp() != null);
        AccountManager.INSTANCE.initSdk(null, false); // the SDK settings, as MainActivity keeps them
        heard = RxBus.getDefault().toObservable(ZdzAdPlayEvent.class).subscribe(played::add);
        ApiServer.reports.clear();
    }

    @After
    public void tearDown() throws Exception {
        heard.dispose();
        AppTestSupport.freshPrefs();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The failures reported to the server for the ad of that position. */
    private static long failures(String position) {
        return ApiServer.reports.stream().filter(r -> r.contains("is_click=3") && r.endsWith("tag_id=standin-" + position + "}")).count();
    }

    @Test(timeout = 60000)
    public void rewardAdsFailAndLetPlayGoOnWithoutGrantingAnything() throws Exception {
        ZdzDetailActivity detail = Robolectric.buildActivity(ZdzDetailActivity.class).get();
        ZdzAdResp.AdBean ad = AccountManager.INSTANCE.getAdBean("2");
        GroMoreAdManager.INSTANCE.loadRewardAd(detail, ad, "2");
        TaoDouAdManager.INSTANCE.loadRewardAd(detail, ad, "2");
        OpenSetAdManager.INSTANCE.loadRewardVideoAd(detail, ad, "2", false);
        idle();
        assertEquals(3, played.size());
        assertFalse(detail.dialog.isShowing() || detail.adDialog.isShowing());
        assertNull(OpenSetAdManager.INSTANCE.rewardVideo);
        // the SDKs are asked with the position's slot id of the ad config
        assertTrue(ShadowLog.getLogsForTag("GroMoreSDK").stream().anyMatch(l -> l.msg.contains("广告位id=openset-2")));

        // the download quota ad: GroMore's failure still lets the waiting screen go on, TaoDou's does not
        ZdzAdResp.AdBean quota = AccountManager.INSTANCE.getAdBean("3");
        GroMoreAdManager.INSTANCE.loadRewardAd(detail, quota, "3");
        TaoDouAdManager.INSTANCE.loadRewardAd(detail, quota, "3");
        idle();
        assertEquals(4, played.size());
        SPUtils sp = SPUtils.getInstance();
        assertFalse(sp.contains(ZdzSPKey.VIDEO_SELECTED_SWITCH) || sp.contains(ZdzSPKey.VIDEO_DOWNLOAD_COUNT));
        AppTestSupport.await(() -> failures("2") == 3 && failures("3") == 2);
    }

    @Test(timeout = 60000)
    public void feedAndInsertAdsFailAndTheFeedStopsAfterOneRetry() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        FeedAdManager.INSTANCE.loadCount = 0; // as in a new process
        FeedAdManager.INSTANCE.loadFeedAd(screen, container, "6", false);
        idle();
        // the retry chain has ended, and a later load tries again
        FeedAdManager.INSTANCE.loadFeedAd(screen, container, "6", false);
        assertEquals(0, container.getChildCount());

        List<Boolean> information = new ArrayList<>();
        OpenSetAdManager.INSTANCE.loadInformationAd(screen, AccountManager.INSTANCE.getAdBean("5"), "5", (loaded, view) -> information.add(loaded));
        FeedAdManager.INSTANCE.showInsertAd();
        idle();
        assertEquals(Collections.singletonList(false), information);
        assertEquals(0, FeedAdManager.INSTANCE.loadCount);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // the insert interval is the server's (0 s): no ad-free time
        assertTrue(SPUtils.getInstance().getLong(ZdzSPKey.INSERT_SCREEN_INTERVAL) <= System.currentTimeMillis());
        AppTestSupport.await(() -> failures("6") == 4 && failures("8") == 1);
    }
}
