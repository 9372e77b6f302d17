// Plain stand-in for the CSJ/Pangle ad SDK (ad services are not rebuilt here).
// No load succeeds, so no instance is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(InteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface InteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }
}
