// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here).
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {
    public void setUserId(String userId) {
    }

    public void setCustomInfos(Map<String, String> infos) {
    }
}
