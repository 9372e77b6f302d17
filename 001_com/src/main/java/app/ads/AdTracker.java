package app.ads;

import android.view.View;

import com.garvinex.zdzbeans.ZdzAdResp;

/**
 * Reports what happens to an ad to the server, through FeedAdManager.reportAdEvent: the request
 * (0), then the event type the ad managers pass (1 shown, 2 clicked, 3 failed, 4 closed or
 * rewarded), with the SDK's error code for a failure.
 */
public final class AdTracker {
    public static final AdTracker INSTANCE = new AdTracker();

    /** The outcome of an ad load: true with the ad's view, or false with null. */
    public interface AdResultCallback {
        void onResult(boolean isLoaded, View adView);
    }

    public void markRequested(ZdzAdResp.AdBean adBean) {
        FeedAdManager.INSTANCE.showAd(adBean);
    }

    public void recordEvent(ZdzAdResp.AdBean adBean, int type) {
        FeedAdManager.INSTANCE.showAdAtIndex(adBean, type);
    }

    public void recordError(ZdzAdResp.AdBean adBean, int type, int errorCode) {
        FeedAdManager.INSTANCE.reportAdEvent(adBean, type, errorCode);
    }
}
