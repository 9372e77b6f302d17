/*
 * Runs on the UI thread for an express ad click: reports the click at most once per stored key,
 * then passes the view to onClick on every run.
 */
package com.kc.openset.adload;

public class ExpressClickTask implements Runnable {

    public final ExpressInteractionCallback c;

    public ExpressClickTask(ExpressInteractionCallback c) {

        this.c = c;
    }

    @Override
    public void run() {
        // the click is reported only once per ad view; a stored flag marks it as reported
        String adData = com.kc.openset.report.ReportUtil.getValue(c.activity, c.trace + c.response.getExpressAdView().getTag().toString());
        if (adData.equals("")) {
            com.kc.openset.report.ReportUtil.putValue(c.activity, c.trace + c.response.getExpressAdView().getTag().toString(), "aa");
            com.kc.openset.report.ReportUtil.trackEvent("http://track.adsdk.example/track/event/click", c.adId, c.activity, c.trace, c.placementId, 5, "baidu", c.r.userId);
        }
        c.listener.onClick(c.response.getExpressAdView());
    }
}
