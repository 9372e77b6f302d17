package lib.app.helper;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.SimpleDataSubscriber;

import com.garvinex.zdzbeans.ZdzBaseBean;

/**
 * Reports each start of the app to the server (/api/stats/login) with the launches before it.
 */
public class LaunchTracker {
    public static final LaunchTracker INSTANCE = new LaunchTracker();

    public void recordLaunch(int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", count);
        ApiClient.getInstance().statsLogin(map).subscribe(new SimpleDataSubscriber<ZdzBaseBean>() {
        });
    }
}
