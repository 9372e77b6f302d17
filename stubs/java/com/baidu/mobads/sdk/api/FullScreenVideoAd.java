// Plain stand-in for the Baidu ad SDK (ad services are not rebuilt here).
// Nothing creates one here.
package com.baidu.mobads.sdk.api;

public interface FullScreenVideoAd {
    void show();
}
