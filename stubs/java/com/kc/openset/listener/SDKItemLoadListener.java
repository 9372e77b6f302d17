// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
// The SDK hands one to its adapters (com.kc.openset.adload) to hear that a source has no ad.
package com.kc.openset.listener;

public interface SDKItemLoadListener {
    void onerror();
}
