// Plain stand-in for the TaoDou/Moqi ad SDK (ad services are not rebuilt here).
// No load succeeds, so no instance is ever handed out.
package com.moqi.sdk.manager;

import android.view.View;

public interface MQNativeAd {
    View getADView();
}
