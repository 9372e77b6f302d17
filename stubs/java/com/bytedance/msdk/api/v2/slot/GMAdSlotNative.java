// Plain stand-in for the GroMore ad SDK (ad services are not rebuilt here).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {

    public static class Builder {
        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setAdCount(int count) { return this; }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
