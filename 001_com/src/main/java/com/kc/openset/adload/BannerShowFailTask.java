/*
 * Runs on the main thread when a banner fails to show. It logs the SDK's code and message and
 * passes the failure to the load listener. No tracking event is sent, and the app's OSETListener
 * is not told.
 */
package com.kc.openset.adload;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.text.LogBuilder;

public class BannerShowFailTask implements Runnable {
    public final BannerListener owner;
    public final AdError p0;

    public BannerShowFailTask(BannerListener owner, AdError p0) {
        this.owner = owner;
        this.p0 = p0;
    }

    @Override
    public void run() {
        LogBuilder.logError(LogBuilder.start("bindBannerListener-onAdShowFail---code:G ").append(p0.code).append("---message--"),p0.message,"GroMoreSDK");
        // Show failures are reported only when a loadListener is bound.
        if (owner.loadListener != null) {
            owner.loadListener.onerror();
        }
    }
}
