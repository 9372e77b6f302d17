package lib.common.util.tools;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.List;

/**
 * The app's signature (SHA1 of each signing certificate), the salted hash that the integrity
 * check compares, and activity states.
 */
public class DeviceInfo {
    public static List<String> get() {
        return AppUtils.getAppSignaturesSHA1();
    }

    /** MD5 of data followed by key, as 32 upper-case hex digits. */
    public static String digest(String data, String key) {
        return EncryptUtils.encryptMD5ToString(data, key);
    }

    public static boolean isActivityAlive(Class<? extends Activity> cls) {
        return ActivityUtils.isActivityExistsInStack(cls);
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
