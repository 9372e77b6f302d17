/*
 * Runs the OpenSet ad entry points and the Baidu and GroMore adapter callbacks with every ad SDK
 * failing, and checks which listener calls reach the app. recorder makes a dynamic proxy for any
 * listener interface that logs each call's name and arguments into the shared events list, and the
 * assertions compare that list in order. Work posted to the main looper runs only when idle()
 * drains it, so tests idle before reading events that arrive that way.
 */
package com.kc.openset.adload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.kc.openset.OSETInformation;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.AdLoadCacheListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.kc.openset.report.ReportUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The OpenSet adapter handlers, run as the OpenSet SDK runs them, with every ad SDK failing.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSetAdapterTest {

    /**
     * JUnit creates one instance per test method, so each test gets its own activity and an empty
     * events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that writes each call, with its arguments, to events. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call with no arguments is logged as its bare name, such as "onClick". Otherwise
            // Arrays.toString adds the arguments, so onError(404, "no ad") becomes "onError[404,
            // no ad]".
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            // Methods returning boolean get false, because returning null for a primitive would
            // throw NullPointerException. Every other type, including void, gets null, so a
            // listener method returning int or long would still throw.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    private void idle() {
        // Runs every task queued on the main looper, so callbacks posted there reach events before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardLoadFailsThroughBothAdaptersToOnError() {
        new OSETRewardVideo().load(activity, "2", recorder(OSETVideoListener.class));
        idle();
        // Reward code "2" gives exactly one onError after both adapters fail, not one error per
        // adapter.
        assertEquals(Collections.singletonList("onError[404, no ad]"), events);

        // the GroMore adapter hands the slot code, not the ad unit key, to the SDK's cache listener
        new GroMoreAdManager().loadRewardVideo(activity, false, "slot", "unit", "gm", recorder(AdLoadCacheListener.class));
        idle();
        // Index 1, because entry 0 is the onError recorded above.
        assertEquals("onFail[slot]", events.get(1));
    }

    @Test
    public void informationAndInsertLoadsFailThroughTheirAdaptersToOnError() {
        OSETInformation.getInstance().show(activity, 300, 0, "5", 5, recorder(OSETInformationListener.class));
        OSETInsert.getInstance().show(activity, "8", recorder(OSETListener.class));
        idle();
        // Both loads start before a single idle, and each reports exactly one onError.
        assertEquals(Arrays.asList("onError[404, no ad]", "onError[404, no ad]"), events);
    }

    @Test
    public void loadedExpressAdsAreTaggedAndAClickIsReportedOnce() {
        View adView = new View(activity);
        // A proxy ExpressResponse whose getExpressAdView returns adView; every other method
        // returns null.
        ExpressResponse response = (ExpressResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ExpressResponse.class}, (proxy, method, args) -> method.getName().equals("getExpressAdView") ? adView : null);
        BaiduAdLoader loader = new BaiduAdLoader();
        ExpressAdLoadCallback callback = new ExpressAdLoadCallback(loader, activity, "t", "p", recorder(OSETInformationListener.class), "a", recorder(SDKItemLoadListener.class));
        callback.onAdLoaded(Collections.singletonList(response));
        // The first (here the only) loaded view gets the tag "0".
        assertEquals("0", adView.getTag());
        // loadSuccess receives the list of views, so its log entry shows a nested list.
        assertEquals("loadSuccess[[" + adView + "]]", events.get(0));

        ExpressInteractionCallback interaction = new ExpressInteractionCallback(loader, activity, "t", response, "a", "p", recorder(OSETInformationListener.class));
        interaction.onAdClick();
        interaction.onAdClick();
        // After two clicks the value stored under "t0" is "aa", yet the listener below still hears
        // each click.
        assertEquals("aa", ReportUtil.getValue(activity, "t0"));
        assertEquals(Arrays.asList("onClick[" + adView + "]", "onClick[" + adView + "]"), events.subList(1, 3));

        // An empty result list sends a bare "onerror" to the SDKItemLoadListener instead of
        // loadSuccess.
        callback.onAdLoaded(Collections.emptyList());
        assertEquals("onerror", events.get(3));
    }

    @Test
    public void mergedHandlersServeTheBaiduAndTheGroMoreAdapter() {
        OSETVideoListener videoListener = recorder(OSETVideoListener.class);
        GroMoreAdManager manager = new GroMoreAdManager();
        // The GroMore and Baidu handlers share one video listener, so their calls interleave in
        // events in the order they are made.
        RewardAdListener groMore = new RewardAdListener(manager, "unit", activity, "slot", "gm", videoListener, false, null);
        groMore.onRewardClick();
        groMore.onRewardedAdClosed();
        BaiduAdLoader loader = new BaiduAdLoader();
        loader.videoListener = videoListener;
        RewardVideoCallback baidu = new RewardVideoCallback(loader, "a", activity, "trace", "p", false, null);
        baidu.onAdClick();
        baidu.onAdClose(1f);

        View adView = new View(activity);
        GMNativeAd nativeAd = (GMNativeAd) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GMNativeAd.class}, (proxy, method, args) -> method.getName().equals("getExpressView") ? adView : null);
        // Choosing dislike option 0 must close the native ad with its express view. The idle below
        // runs any posted callbacks before the check.
        new DislikeCallback(manager, "unit", activity, "slot", "gm", recorder(OSETInformationListener.class), nativeAd).onSelected(0, "");
        idle();
        // Each onClose carries a different id: the GroMore reward close gives the slot code, the
        // Baidu close its trace id, and the dislike close the ad view.
        assertEquals(Arrays.asList("onClick", "onClose[slot]", "onClick", "onClose[trace]", "onClose[" + adView + "]"), events);

        // a failed reward check grants nothing, a passed one grants once
        baidu.onRewardVerify(false);
        baidu.onRewardVerify(true);
        idle();
        // Counts onReward entries whatever their arguments, so exactly one grant in total must
        // appear.
        assertEquals(1, events.stream().filter(e -> e.startsWith("onReward")).count());
    }
}
