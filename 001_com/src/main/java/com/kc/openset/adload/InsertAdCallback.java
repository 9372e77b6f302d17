/*
 * Relays interstitial ad events from an ODListener source to OSET listeners. Each event is
 * reported with loader.adSource and loader.userId as they stand when it runs. Every event is run
 * through the activity's runOnUiThread. Click, close and show report events, then call the
 * OSETListener if one was given. A failure reports an error, logs it and calls onerror on the
 * SDKItemLoadListener.
 */
package com.kc.openset.adload;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.listener.SDKItemLoadListener;
import com.od.util.ODListener;

public class InsertAdCallback implements ODListener {
    public final InsertAdLoader loader;
    public final Activity activity;
    public final String placementId;
    public final String trace;
    public final String requestId;
    /**
     * Optional: each use is null-checked.
     */
    public final OSETListener listener;
    /**
     * Required: onNo calls it without a null check, so it must be non-null.
     */
    public final SDKItemLoadListener loadListener;

    public InsertAdCallback(InsertAdLoader loader, Activity activity, String placementId, String trace, String requestId, OSETListener listener, SDKItemLoadListener loadListener) {
        this.loader = loader;
        this.activity = activity;
        this.placementId = placementId;
        this.trace = trace;
        this.requestId = requestId;
        this.listener = listener;
        this.loadListener = loadListener;
    }

    @Override
    public void onClick() {
        com.kc.openset.log.LogUtil.d("OpenDspSDK", "showInsert-onClick");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reports first, then notifies, so the click is tracked even without an
                // OSETListener.
                com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/click", placementId, activity, trace, requestId, 2, loader.adSource, loader.userId);
                if (listener != null) listener.onClick();
            }
        });
    }

    @Override
    public void onClose() {
        com.kc.openset.log.LogUtil.d("OpenDspSDK", "showInsert-onClose");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/close", placementId, activity, trace, requestId, 2, loader.adSource, loader.userId);
                if (listener != null) listener.onClose();
            }
        });
    }

    @Override
    public void onNo(int code, String s) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The int code is turned into text with code + "", e.g. 40 becomes "40".
                com.kc.openset.report.ReportUtil.trackError("http://track.adsdk.example/error/log", placementId, activity, trace, requestId, 2, loader.adSource, code + "", loader.userId);
                // The log line holds the placement id and code; s goes to appendAndLog with the
                // OpenDspSDK tag.
                com.kc.openset.strings.StringUtil.appendAndLog(com.kc.openset.strings.StringUtil.newBuilder("showInsert-onNo 广告位id=").append(placementId).append("---code:S ").append(code).append("---message:"), s, "OpenDspSDK");
                loadListener.onerror();
            }
        });
    }

    @Override
    public void onShow() {
        com.kc.openset.log.LogUtil.d("OpenDspSDK", "showInsert-onShow");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Request success is reported here at show time, just before the impression; this
                // callback has no separate load event.
                com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/request_success", placementId, activity, trace, requestId, 2, loader.adSource, loader.userId);
                com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/imp", placementId, activity, trace, requestId, 2, loader.adSource, loader.userId);
                if (listener != null) listener.onShow();
            }
        });
    }
}
