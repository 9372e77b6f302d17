// Stand-in for the native HLS/P2P proxy (a native part that can't be had): it holds the settings it is given and
// answers 0; it rewrites no stream.
package com.pp;

import java.util.HashMap;
import java.util.Map;

public class hls {
    private static final Map<String, String> config = new HashMap<>();

    /** update_ck and update_config store value under key; 0 is done, -1 an unknown command. */
    public int exec(String cmd, String key, String value) {
        if (!"update_ck".equals(cmd) && !"update_config".equals(cmd)) return -1;
        config.put(key, value);
        return 0;
    }
}
