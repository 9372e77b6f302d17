/*
 * Forwards Baidu express ad events for one response to the OSET information listener. Click,
 * exposure, render failure and render success each run a task through the activity's
 * runOnUiThread. The tasks read this callback's final fields, and the click and exposure tasks
 * also track events with the loader's userId. Union clicks are only logged.
 */
package com.kc.openset.adload;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.kc.openset.OSETInformationListener;

public class ExpressInteractionCallback implements ExpressResponse.ExpressInteractionListener {
    public final BaiduAdLoader r;
    public final Activity activity;
    public final String trace;
    public final ExpressResponse response;
    public final String adId;
    public final String placementId;
    public final OSETInformationListener listener;

    public ExpressInteractionCallback(BaiduAdLoader r, Activity activity, String trace, ExpressResponse response, String adId, String placementId, OSETInformationListener listener) {
        this.r = r;
        this.activity = activity;
        this.trace = trace;
        this.response = response;
        this.adId = adId;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onAdClick ");
        // A task runs for each click; ExpressClickTask decides whether it gets reported.
        activity.runOnUiThread(new ExpressClickTask(this));

    }

    @Override
    public void onAdExposed() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onAdExposed ");
        activity.runOnUiThread(new ExpressShowTask(this));
    }

    @Override
    public void onAdRenderFail(View view, String s, int i) {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onAdRenderFail ");
        // Only the view is forwarded; the message s and code i are dropped.
        activity.runOnUiThread(new RenderFailTask(this,view));

    }

    @Override
    public void onAdRenderSuccess(View view, float v, float v1) {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onAdRenderSuccess ");
        // The float values v and v1 are not forwarded.
        activity.runOnUiThread(new RenderSuccessTask(this,view));
    }

    @Override
    public void onAdUnionClick() {
        com.kc.openset.log.LogUtil.log("BDSDK", "renderExpressResponses-onAdUnionClick ");

    }
}
