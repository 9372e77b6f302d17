/*
 * Loads GDT ads for a position: the position id comes from the settings AccountManager stored
 * under the GDT sdk id, each load first reports a request, and the SDK's listener reports
 * exposure, click and failure through AdTracker. A feed load answers its AdResultCallback once the
 * first view renders. An insert load keeps its ad in interstitialAD and shows it when it is
 * received.
 */
package app.ads;

import android.app.Activity;

import com.garvinex.base.BaseApp;
import com.garvinex.zdzbeans.Constant;
import com.garvinex.zdzbeans.ZdzAdResp;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Singleton wrapper around the GDT SDK for feed (native express) ads and insert ads.
 */
public final class GdtAdLoader {
    public static final GdtAdLoader INSTANCE = new GdtAdLoader();

    /** The insert ad being loaded or shown; show needs it once it is received. */
    public UnifiedInterstitialAD interstitialAD;

    public void init() {
        // The app id is read from the ad-config preferences under "<GDT id>_app_id", which
        // AccountManager.saveSdk writes.
        GDTAdSdk.init(BaseApp.getInstance(), AccountManager.INSTANCE.getString("app_id", Constant.INSTANCE.GDT));
    }

    /**
     * Loads one native express ad and hands its view to callback once rendered, or false with null
     * when there is none or it fails to render.
     */
    public void loadFeedAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition, AdTracker.AdResultCallback callback) {
        // The request is reported before loading, so it counts even when no ad comes.
        AdTracker.INSTANCE.markRequested(adBean);
        String posId = AccountManager.INSTANCE.getPlatformAdId(adPosition, Constant.INSTANCE.GDT);
        // One listener receives both the load and the render outcomes; loadAD(1) asks for a single
        // ad.
        new NativeExpressAD(activity, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                AppLog.log("==========>>> gdt feed " + error.getErrorCode());
                AdTracker.INSTANCE.recordError(adBean, 3, error.getErrorCode());
                callback.onResult(false, null);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                if (views == null || views.isEmpty()) {
                    callback.onResult(false, null);
                    return;
                }
                // Only the first view is rendered, and the callback waits for onRenderSuccess or
                // onRenderFail.
                views.get(0).render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                // A render failure answers false but, unlike onNoAD, sends no failure report.
                callback.onResult(false, null);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // The view is handed over as it is; placing it in a layout is left to the caller.
                callback.onResult(true, view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                AdTracker.INSTANCE.recordEvent(adBean, 1);
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AdTracker.INSTANCE.recordEvent(adBean, 2);
            }
        }).loadAD(1);
    }

    /**
     * Shows the insert ad of adPosition as soon as it is received.
     */
    public void showAd(Activity activity, ZdzAdResp.AdBean adBean, String adPosition) {
        AdTracker.INSTANCE.markRequested(adBean);
        String posId = AccountManager.INSTANCE.getPlatformAdId(adPosition, Constant.INSTANCE.GDT);
        // The field is assigned before loadAD runs, so the show() in onADReceive reaches this ad
        // through it.
        interstitialAD = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialAD.UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Shown as soon as it is received.
                interstitialAD.show();
            }

            @Override
            public void onNoAD(AdError error) {
                AppLog.log("==========>>> gdt insert " + error.getErrorCode());
                // A failure is logged and reported as type 3; the caller gets no answer.
                AdTracker.INSTANCE.recordError(adBean, 3, error.getErrorCode());
            }

            @Override
            public void onADExposure() {
                AdTracker.INSTANCE.recordEvent(adBean, 1);
            }

            @Override
            public void onADClicked() {
                AdTracker.INSTANCE.recordEvent(adBean, 2);
            }
        });
        interstitialAD.loadAD();
    }
}
