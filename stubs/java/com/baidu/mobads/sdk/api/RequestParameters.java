// Plain stand-in for the Baidu ad SDK (ad services are not rebuilt here).
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) { return this; }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
