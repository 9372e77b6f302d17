/*
 * A thin singleton over the default SPUtils store. Each call fetches SPUtils.getInstance() again
 * rather than caching it.
 */
package lib.common.util.tools;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's default preferences (the same store as SPUtils.getInstance()).
 */
public class SpHelper {
    /**
     * An eagerly created single instance; the class holds no state of its own.
     */
    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    private SPUtils sp() {
        return SPUtils.getInstance();
    }

    public void put(String key, String value) {
        sp().put(key, value);
    }

    public void put(String key, int value) {
        sp().put(key, value);
    }

    /**
     * Same as put(String, int): both write an int under key.
     */
    public void putInt(String key, int value) {
        sp().put(key, value);
    }

    public void putLong(String key, long value) {
        sp().put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        sp().put(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * With no default given, a missing key returns SPUtils's own default.
     */
    public int getInt(String key) {
        return sp().getInt(key);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
