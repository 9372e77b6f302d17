/*
 * Runs on the main thread after a native batch fails to load. It reports the error code to the
 * error endpoint using the application context, then logs the key, code and message. Finally it
 * calls the load listener's onerror.
 */
package com.kc.openset.adload;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.kc.openset.text.LogBuilder;
import com.kc.openset.util.TrackUtil;

public class NativeLoadFailTask implements Runnable  {
    public final NativeLoadCallback owner;
    public final AdError adError;

    public NativeLoadFailTask(NativeLoadCallback owner, AdError adError) {
        this.owner = owner;
        this.adError = adError;
    }

    @Override
    public void run() {
        String mKey1 = owner.mKey;
        Context mAdSource1 = owner.activity.getApplicationContext();
        //上报
        TrackUtil.trackError("http://track.adsdk.example/error/log", mKey1, mAdSource1,owner.mSlotCode,owner.mSdkName, 5, "gromore", LogBuilder.codeText(new StringBuilder(),adError.code,""),owner.manager.userId);

        LogBuilder.logError(LogBuilder.start("showInformation-onAdLoadedFail---广告位id=").append(owner.mKey).append("---code:G ").append(adError.code).append("--message:B")
                , adError.message, "GroMoreSDK");
        // The listener is called without a null check, so loadInformation needs a non-null
        // loadListener.
        owner.loadListener.onerror();
    }
}
