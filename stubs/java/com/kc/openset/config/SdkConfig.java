// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.config;

public class SdkConfig {
    public static String appKey = "";
}
