// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here).
package com.bytedance.msdk.api.v2;

public interface GMPrivacyConfig {
    boolean isCanUsePhoneState();

    String getMacAddress();
}
