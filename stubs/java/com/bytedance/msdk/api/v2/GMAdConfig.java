// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here).
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMAdConfig {

    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPublisherDid(String did) { return this; }
        public Builder setOpenAdnTest(boolean test) { return this; }
        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment info) { return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig config) { return this; }
        public Builder setLocalExtra(Map<String, Object> extra) { return this; }

        /**
         * Every setter drops its argument, so this config holds none of them, unlike GroMore's
         * builder.
         */
        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
