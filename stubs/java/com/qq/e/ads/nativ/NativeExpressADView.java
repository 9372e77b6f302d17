// Plain stand-in for the GDT ad SDK (ad services are not rebuilt here).
// No load succeeds, so no instance is ever handed out.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }
}
