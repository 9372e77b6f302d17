// Plain stand-in for the OpenSet ad SDK (ad services are not rebuilt here).
package com.kc.openset.config;

public class RewardConfig {
    public static String REWARD_TYPE = "";
}
