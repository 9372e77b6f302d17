/*
 * Receives the outcome of one express ad request and passes it on. On success it records a
 * request-success event, renders each response through the loader, tags each ad view with its
 * index, and hands all the views in one list to listener.loadSuccess. On failure it reports the
 * error, logs the code and message, and calls loadListener.onerror. The seven constructor values
 * stay fixed for the request and go into every report.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;
import com.kc.openset.listener.SDKItemLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu express ad load result. Each loaded ad is rendered and its view tagged with its list index
 * (ExpressClickTask reads the tag); a failure or an empty result goes to loadListener.
 */
public class ExpressAdLoadCallback implements BaiduNativeManager.ExpressAdListener {
    public final BaiduAdLoader r;
    public final Activity activity;
    public final String trace;
    public final String placementId;
    public final OSETInformationListener listener;
    public final String adId;
    public final SDKItemLoadListener loadListener;

    public ExpressAdLoadCallback(BaiduAdLoader r, Activity activity, String trace, String placementId, OSETInformationListener listener, String adId, SDKItemLoadListener loadListener) {
        this.r = r;
        this.activity = activity;
        this.trace = trace;
        this.placementId = placementId;
        this.listener = listener;
        this.adId = adId;
        this.loadListener = loadListener;
    }

    @Override
    public void onAdLoaded(List<ExpressResponse> responses) {
        com.kc.openset.log.LogUtil.d("BDSDK", "loadExpressAd-onAdLoaded");
        // A null or empty list is routed through onAdFailed with code 0, so the caller gets
        // onerror rather than a loadSuccess with no views.
        if (responses == null || responses.size() == 0) {
            onAdFailed(0, "数量为0");
            return;
        }
        // The loader's userId is read at this point, not when the callback was built.
        com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/request_success", adId, activity, trace, placementId, 5, "baidu", r.userId);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < responses.size(); i++) {
            r.renderExpressAd(activity, placementId, trace, listener, responses.get(i), adId);
            // The tag is the index as a String, for example "0" and "1" for two ads, matching each
            // view's place in the list given to loadSuccess.
            responses.get(i).getExpressAdView().setTag(i + "");
            views.add(responses.get(i).getExpressAdView());
        }
        listener.loadSuccess(views);
    }

    @Override
    public void onAdFailed(int code, String message) {
        // The report, the log and onerror all run on the UI thread whichever thread called
        // onAdFailed, including the empty-result case sent here from onAdLoaded.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.kc.openset.report.ReportUtil.trackError("http://track.adsdk.example/error/log", adId, activity, trace, placementId, 5, "baidu", code + "", r.userId);
                com.kc.openset.strings.StringUtil.appendAndLog(com.kc.openset.strings.StringUtil.newBuilder("loadExpressAd-onAdFailed code:BD ").append(code).append("---message:"), message, "BDSDK");
                loadListener.onerror();
            }
        });
    }
}
