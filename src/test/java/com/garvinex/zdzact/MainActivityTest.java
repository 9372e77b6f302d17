/*
 * Tests MainActivity under ExitRunner, with only the splash package and MainActivity instrumented.
 * Each test first calls AppTestSupport.behindLaunch() so the screen starts as if the launch screen
 * had opened it. Tests read state straight from the activity's binding and fragment list, click
 * views, post RxBus events and advance the main looper clock with idle(). Started intents are read
 * through Robolectric shadows. Some tests change ApiServer's shared init data or BaseApp statics,
 * so tearDown destroys every built screen and resets restartApp and preferences to keep the tests
 * independent. The double back press is checked by catching ExitRunner.End and reading the
 * "app.exit" property.
 */
package com.garvinex.zdzact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garlabex.bus.RxBus;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzact.zdzfeedback.ZdzFeedbackActivity;
import com.garvinex.zdzact.zdzmine.zdzhistory.ZdzRecordActivity;
import com.garvinex.zdzact.zdzsplash.ZdzSplashActivity;
import com.garvinex.zdzact.zdzvideodetail.ZdzDetailActivity;
import com.garvinex.zdzact.zdzwakeup.ZdzH5WakUPActivity;
import com.garvinex.zdzbeans.ZdzHomeTabEvent;
import com.garvinex.zdzbeans.ZdzLastWatchVideo;
import com.garvinex.zdzbeans.ZdzMineRedDot;
import com.garvinex.zdzbeans.ZdzWakeUpEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppTestSupport;
import app.ExitRunner;
import app.ads.CacheHelper;
import app.core.binding.MainBinding;
import app.classify.ui.ClassifyFragment;
import app.home.item.HomeFragment;
import app.rank.RankFragment;
import io.reactivex.disposables.Disposable;
import standin.ApiServer;
import ui.mine.MineFragment;

/**
 * The main screen, started behind the launch (its own integrity check
 * finishes it once it has built its tabs), and the wake-up link that leads to it.
 */
@RunWith(ExitRunner.class)
@Config(instrumentedPackages = {"com.garvinex.zdzact.zdzsplash", "com.garvinex.zdzact.MainActivity"})
public class MainActivityTest {

    /** The screens started, destroyed after the test as Android destroys finished ones. */
    private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Every controller built by start() is destroyed, including screens that already finished
        // themselves.
        for (ActivityController<MainActivity> screen : screens) screen.destroy();
        // restartApp is static and one test sets it; left true, later tests would also get the
        // restart prompt.
        BaseApp.restartApp = false;
        AppTestSupport.freshPrefs();
    }

    private MainActivity start() {
        // setup() runs create, start and resume; idle(0) then runs what they posted to the main
        // looper before any view is read.
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        idle(0);
        return screens.get(screens.size() - 1).get();
    }

    private static void idle(long ms) {
        // Advances Robolectric's main looper clock by ms and runs each task that falls due; 0 runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String started(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // with none started this throws on getComponent.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Which of the four tab fragments are shown. */
    private static String shown(MainActivity main) {
        StringBuilder s = new StringBuilder();
        // One digit per fragment in list order (home, rank, category, mine); e.g. "1000" is home
        // alone and "0100" is rank alone.
        for (androidx.fragment.app.Fragment f : main.fragments) s.append(f.isAdded() && !f.isHidden() ? 1 : 0);
        return s.toString();
    }

    @Test(timeout = 60000)
    public void tabsShowTheirFragmentsAndBackTwiceLeaves() throws Exception {
        AppTestSupport.behindLaunch();
        MainActivity main = start();
        MainBinding b = main.binding;
        assertEquals("首页 排行 分类 我的", b.tabHome.titleView.getText() + " " + b.tabRank.titleView.getText() + " "
                + b.tabCate.titleView.getText() + " " + b.tabMine.titleView.getText());
        // the server opens rank, category, history and feedback
        for (View tab : new View[]{b.tabHome, b.tabRank, b.tabCate, b.tabHistory, b.tabFeedback, b.tabMine}) {
            assertEquals(View.VISIBLE, tab.getVisibility());
        }
        // The extra tab is hidden even though the other six are shown.
        assertEquals(View.GONE, b.tabExtra.getVisibility());
        assertEquals(View.GONE, b.layoutMain.getVisibility()); // no last-watched video yet
        assertTrue(main.fragments.get(0) instanceof HomeFragment && main.fragments.get(1) instanceof RankFragment
                && main.fragments.get(2) instanceof ClassifyFragment && main.fragments.get(3) instanceof MineFragment);
        assertEquals("1000", shown(main));

        b.tabRank.performClick();
        // Lets the fragment switch posted by the click run before the check.
        idle(0);
        assertEquals("0100", shown(main));
        assertTrue(b.tabRank.isSelected() && !b.tabHome.isSelected());
        // Other screens ask for a tab and the mine red dot through these RxBus events; main must
        // follow both.
        RxBus.getDefault().post(new ZdzHomeTabEvent(ZdzHomeTabEvent.Companion.getTAB_MINE()));
        RxBus.getDefault().post(new ZdzMineRedDot(true));
        idle(0);
        assertEquals("0001", shown(main));
        assertEquals(View.VISIBLE, b.tabMine.flagView.getVisibility());
        b.tabHistory.performClick();
        // History and feedback open their own screens instead of switching fragments.
        assertEquals(ZdzRecordActivity.class.getName(), started(main));
        b.tabFeedback.performClick();
        assertEquals(ZdzFeedbackActivity.class.getName(), started(main));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        idle(2500); // the app's clock (Robolectric's) starts at 0: the user looks at the screen a while
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(0);
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Cleared so the value read after the exit can only come from this exit.
        System.clearProperty("app.exit");
        try {
            // A second back within the window leaves the app; the exit surfaces as ExitRunner.End,
            // after which the property reads "0".
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("a second back did not leave");
        } catch (ExitRunner.End end) {
            assertEquals("0", System.getProperty("app.exit"));
        }
    }

    @Test(timeout = 60000)
    public void auditHidesRankAndCategoryAndClosedShortcutsHide() throws Exception {
        // ApiServer.data is shared by every test, so the original switch list is deep-copied and
        // put back in finally.
        JsonObject init = ApiServer.data.getAsJsonObject("init");
        JsonArray was = init.getAsJsonArray("switch_conf").deepCopy();
        try {
            // history 1 and feedback 2 closed, audit 3 open
            for (JsonElement e : init.getAsJsonArray("switch_conf")) {
                int module = e.getAsJsonObject().get("module_id").getAsInt();
                // Modules 1 to 3 are rewritten: 3 is opened, 1 and 2 are closed; modules above 3
                // keep their setting.
                if (module <= 3) e.getAsJsonObject().addProperty("is_open", module == 3 ? 1 : 0);
            }
            AppTestSupport.behindLaunch();
            MainBinding b = start().binding;
            for (View tab : new View[]{b.tabRank, b.tabCate, b.tabHistory, b.tabFeedback}) {
                assertEquals(View.GONE, tab.getVisibility());
            }
            assertEquals(View.VISIBLE, b.tabMine.getVisibility());
        } finally {
            // Restored even when an assertion fails, so later tests see the server's usual
            // switches.
            init.add("switch_conf", was);
        }
    }

    @Test(timeout = 60000)
    public void lastWatchedTipOpensTheDetailWithTheVideoId() throws Exception {
        AppTestSupport.behindLaunch();
        // Saved before start so main finds it while building. 65000 ms is 65 s, shown as "01:05".
        CacheHelper.save(RuntimeEnvironment.getApplication(), new ZdzLastWatchVideo(7, "Film", 65000));
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.binding.layoutMain.getVisibility());
        assertEquals("Film  01:05", main.binding.tvInfo.getText().toString());
        main.binding.layoutMain.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ZdzDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the video id 7 in its "id" extra.
        assertEquals(7, detail.getIntExtra("id", 0));
        main.binding.tvClose.performClick();
        idle(0);
        assertEquals(View.GONE, main.binding.layoutMain.getVisibility());
    }

    @Test(timeout = 60000)
    public void restartPromptFollowsAChangedAdConfig() throws Exception {
        AppTestSupport.behindLaunch();
        BaseApp.restartApp = true; // the splash found that the ad SDK ids changed
        MainActivity main = start();
        // The latest dialog at 2800 ms is kept so the check after 400 ms more can prove the prompt
        // is a new one, shown in that span.
        idle(2800);
        Dialog before = ShadowDialog.getLatestDialog();
        idle(400);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt != before && prompt.isShowing());
        assertEquals("配置已更新，需要重启应用", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Confirming the prompt starts the splash screen again.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(ZdzSplashActivity.class.getName(), started(main));
    }

    @Test(timeout = 60000)
    public void mainStartsTheEngineWhichAnswersItsVerifyCall() throws Exception {
        // A known Android id, so the verify call's payload can be recognised in the log.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppTestSupport.behindLaunch();
        BaseApp.port = 0; // as in a new process, where MainActivity starts the engine
        start();
        // start() alone must have started the engine, which sets a real port.
        assertTrue(BaseApp.port > 0);
        // Waits until a "zdvod" log line reports getSign success with the device id set above.
        AppTestSupport.await(() -> ShadowLog.getLogsForTag("zdvod").stream()
                .anyMatch(l -> l.msg.contains("getSign success") && l.msg.contains("\"device_id\":\"a1b2c3\"")));
    }

    @Test(timeout = 60000)
    public void wakeUpLinkOpensMainOrTellsTheRunningOne() throws Exception {
        AppTestSupport.behindLaunch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zdvod://open")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The browsable zdvod link resolves to the wake-up screen through the manifest.
        assertEquals(ZdzH5WakUPActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ZdzH5WakUPActivity wake = Robolectric.buildActivity(ZdzH5WakUPActivity.class, link).setup().get();
        Intent main = shadowOf(wake).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly new task and clear task, no more.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(wake.isFinishing());

        // Second case: with main running, the wake-up screen posts an event instead of starting
        // main.
        start();
        List<Object> told = new ArrayList<>();
        // Subscribed before the wake-up screen is built and disposed right after, so only its
        // event is counted.
        Disposable heard = RxBus.getDefault().toObservable(ZdzWakeUpEvent.class).subscribe(told::add);
        wake = Robolectric.buildActivity(ZdzH5WakUPActivity.class, link).setup().get();
        heard.dispose();
        assertEquals(1, told.size());
        assertNull(shadowOf(wake).getNextStartedActivity());
        assertTrue(wake.isFinishing());
    }
}
