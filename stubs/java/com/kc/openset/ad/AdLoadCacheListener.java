// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
// The SDK hands one to its adapters (com.kc.openset.adload) to hear of a cached ad or a failed load.
package com.kc.openset.ad;

public interface AdLoadCacheListener {
    void onSuccess(Object loader, Object ad, String sdkName, String key);

    void onFail(String key);
}
