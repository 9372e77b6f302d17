// Plain stand-in for the Baidu ad SDK (ad services are not rebuilt here).
// No load succeeds, so no instance is ever handed out.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {
    void setInteractionListener(ExpressInteractionListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    void render();

    View getExpressAdView();

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
