// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here).
package com.moqi.sdk;

import android.content.Context;

public class MQSDK {
    private static final MQSDK INSTANCE = new MQSDK();

    public static MQSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, String appId, String appKey) {
    }
}
