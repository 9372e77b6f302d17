/*
 * Tests the launcher start of the splash screen under ExitRunner, which turns the app's exit call
 * into an ExitRunner.End exception and records the exit status in the app.exit system property.
 * Each test checks what the launch set up before that exit: the consent prompt and its stored
 * answer, the launch count, the delayed start of MainActivity, the init request and the slot-1 ad
 * splash. launchedBefore sets preferences as if the app had been started once before. launch()
 * turns the exit into a returned status. Started activities are read from the application shadow,
 * because the splash may be gone when the intent is sent.
 */
package com.garvinex.zdzact.zdzsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.MainActivity;
import com.garvinex.zdzbeans.ZdzAdInfoResp;
import com.garvinex.zdzbeans.ZdzSPKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.AppTestSupport;
import app.ExitRunner;
import app.ads.AccountManager;
import app.ads.CacheHelper;
import lib.common.util.tools.SpHelper;
import standin.ApiServer;

/**
 * The launch from the launcher. The app_cudgel integrity check stays in force and ends the
 * app; the exit call is seen (ExitRunner) and what the launch set up before it is observed.
 */
@RunWith(ExitRunner.class)
@Config(instrumentedPackages = {"com.garvinex.zdzact.zdzsplash", "com.garvinex.zdzact.MainActivity"})
public class ZdzSplashActivityTest {

    // The same launcher intent is used for every launch, so the splash takes its launcher path
    // each time.
    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    // Activities started after the splash has exited are queued on the application, so they are
    // read here.
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        AppTestSupport.signed();
        // Cleared before each test so a status left by an earlier exit cannot satisfy a later
        // assertion.
        System.clearProperty("app.exit");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.freshPrefs();
    }

    /** A launch after the first: consent given, one launch counted; a fresh process has no ad config. */
    private static void launchedBefore() {
        SpHelper.getInstance().putBoolean(ZdzSPKey.AGREE_PRIVATE, true);
        SpHelper.getInstance().putInt(ZdzSPKey.INSTANCE.getLaunchCount(), 1);
        SpHelper.getInstance().putBoolean("extend_java", true);
        AccountManager.INSTANCE.setAdConfig(null);
    }

    /** Starts the splash from the launcher and answers the status that the app exits with. */
    private static String launch() {
        try {
            // Returns null when setup completes without the app exiting.
            Robolectric.buildActivity(ZdzSplashActivity.class, LAUNCH).setup();
        } catch (ExitRunner.End end) {
            return System.getProperty("app.exit");
        }
        return null;
    }

    @Test(timeout = 60000)
    public void firstRunAsksConsentThenAsksForInitAndEndsAtTheIntegrityCheck() throws Exception {
        // Clears earlier request logs so the poll below sees only the init sent on this consent.
        ApiServer.requests.clear();
        ActivityController<ZdzSplashActivity> splash = Robolectric.buildActivity(ZdzSplashActivity.class, LAUNCH).setup();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The exit is expected while the main looper runs the work queued by the consent tap;
        // reaching fail means no exit happened.
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("the integrity check let the app go on");
        } catch (ExitRunner.End end) {
            assertEquals("0", System.getProperty("app.exit"));
        }
        assertTrue(SpHelper.getInstance().getBoolean(ZdzSPKey.AGREE_PRIVATE, false));
        // The launch count is already 1 on this first run.
        assertEquals(1, SpHelper.getInstance().getInt(ZdzSPKey.INSTANCE.getLaunchCount(), 0));
        // it waited for the init answer behind the loading dialog, which the app asked for on consent
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Polls the server's request log every 10 ms and fails if POST /api/user/init has not
        // arrived within ten seconds.
        for (long end = System.currentTimeMillis() + 10000; !ApiServer.requests.contains("POST /api/user/init"); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        splash.destroy(); // gone with the process: it hears no later init answer

    }

    @Test(timeout = 60000)
    public void refusedConsentClosesTheSplashWithNothingStored() {
        // Declining consent must finish the splash without exiting the process, so app.exit stays
        // null.
        ActivityController<ZdzSplashActivity> splash = Robolectric.buildActivity(ZdzSplashActivity.class, LAUNCH).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        assertFalse(SpHelper.getInstance().getBoolean(ZdzSPKey.AGREE_PRIVATE, false));
        assertNull(System.getProperty("app.exit"));
        splash.destroy(); // as Android does with a finished screen: it hears no later consent
    }

    @Test(timeout = 60000)
    public void repeatLaunchOpensMainAfterTheDelayOrLaterWithoutNetwork() throws Exception {
        launchedBefore();
        assertEquals("0", launch());
        // behind the check: the launch had already set the delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms nothing has started; 100 ms later MainActivity has, so the delay lies
        // between 400 and 500 ms. The launch count goes from 1 to 2.
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, SpHelper.getInstance().getInt(ZdzSPKey.INSTANCE.getLaunchCount(), 0));

        // With no active network the wait grows: nothing has started at 1900 ms, and MainActivity
        // has started by 2000 ms.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("0", launch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test(timeout = 60000)
    public void adSplashOfSlot1FailsToLoadAndOpensMain() throws Exception {
        launchedBefore();
        // an earlier launch cached the ad config; this process holds none yet
        new ZdzSplashViewModel(RuntimeEnvironment.getApplication()).requestAdInfo();
        // Waits until slot 1 is enabled in memory and the ad info has also been written to the
        // on-disk cache.
        AppTestSupport.await(() -> AccountManager.INSTANCE.isAdEnabled("1")
                && CacheHelper.read(RuntimeEnvironment.getApplication(), ZdzAdInfoResp.class) != null);
        // Both in-memory copies are cleared, so only the cached ad info can send this launch to
        // the ad splash.
        AccountManager.INSTANCE.setAdConfig(null);
        BaseApp.getInstance().setAdInfoResp(null);
        assertEquals("0", launch());
        Intent ad = app.getNextStartedActivity();
        assertEquals(ZdzSplashAdActivity.class.getName(), ad.getComponent().getClassName());

        // The ad screen is built from the captured intent. Its ad fails to load, so running the
        // looper moves on to MainActivity.
        Robolectric.buildActivity(ZdzSplashAdActivity.class, ad).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // The failed ad is still reported to /api/stats/ads with is_click=3 and the slot's tag id.
        AppTestSupport.await(() -> ApiServer.reports.stream().anyMatch(r -> r.startsWith("/api/stats/ads") && r.contains("is_click=3") && r.contains("tag_id=standin-1")));
    }
}
