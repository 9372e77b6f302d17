/*
 * Loads CSJ ads for a position: the slot id comes from the settings AccountManager stored under
 * the CSJ sdk id, each load first reports a request, and the SDK's callbacks report show, click,
 * failure and close through AdTracker. A feed load answers its AdResultCallback only after the ad
 * renders. An insert load shows itself as soon as it loads and gives the caller no answer.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;

import java.util.List;

/**
 * Singleton wrapper around the CSJ (Pangle) SDK for feed (express) ads and insert ads shown as a
 * full-screen video.
 */
public final class CsjAdLoader {
    public static final CsjAdLoader INSTANCE = new CsjAdLoader();

    public void init() {
        // The app id is read from the ad-config preferences under "<CSJ id>_app_id", the key
        // AccountManager.saveSdk writes; it is null if that was never saved.
        TTAdSdk.init(BaseApp.getInstance(), AccountManager.INSTANCE.getString("app_id", Constant.INSTANCE.CSJ));
    }

    /**
     * Loads one express ad as wide as container and hands its view to callback once rendered, or
     * false with null on a load or render failure.
     */
    public void loadFeedAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition, ViewGroup container, AdTracker.AdResultCallback callback) {
        // The request is reported before loading, so it counts even when the load then fails.
        AdTracker.INSTANCE.markRequested(adBean);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AccountManager.INSTANCE.getPlatformAdId(adPosition, Constant.INSTANCE.CSJ))
                .setExpressViewAcceptedSize(container.getWidth() / container.getResources().getDisplayMetrics().density, 0)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.log("==========>>> csj feed " + code + " " + message);
                // Type 3 marks a failure and is sent with the SDK's error code.
                AdTracker.INSTANCE.recordError(adBean, 3, code);
                callback.onResult(false, null);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result answers false but sends no failure report.
                if (ads == null || ads.isEmpty()) {
                    callback.onResult(false, null);
                    return;
                }
                // Only the first ad is used.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        AdTracker.INSTANCE.recordEvent(adBean, 2);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AdTracker.INSTANCE.recordEvent(adBean, 1);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // A render failure is reported like a load failure, and the caller gets
                        // false.
                        AdTracker.INSTANCE.recordError(adBean, 3, code);
                        callback.onResult(false, null);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view is not put into container here; the callback receives
                        // it.
                        callback.onResult(true, view);
                    }
                });
                // The listener is set before render() because the render outcome arrives only
                // through it.
                ad.render();
            }
        });
    }

    /**
     * Shows the insert ad of adPosition as a full-screen video as soon as it is loaded.
     */
    public void showAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition) {
        AdTracker.INSTANCE.markRequested(adBean);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AccountManager.INSTANCE.getPlatformAdId(adPosition, Constant.INSTANCE.CSJ))
                .build();
        // A load failure is only logged and reported; nothing tells the caller.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.log("==========>>> csj insert " + code + " " + message);
                AdTracker.INSTANCE.recordError(adBean, 3, code);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdTracker.INSTANCE.recordEvent(adBean, 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdTracker.INSTANCE.recordEvent(adBean, 2);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing is reported as type 4.
                        AdTracker.INSTANCE.recordEvent(adBean, 4);
                    }
                });
                // Shown on the same activity that started the load.
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
