// Plain stand-in for the GDT ad SDK (ad services are not rebuilt here).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    /** Nothing to start: the stand-in keeps no state. */
    public static void init(Context context, String appId) {
    }
}
