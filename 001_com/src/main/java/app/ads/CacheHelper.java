package app.ads;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.core.util.JsonUtil;

/**
 * A cache of objects and lists in the "cache" preferences, as JSON keyed by their class (lists by
 * their element class), or by a number. A list never cached reads as an empty list.
 */
public class CacheHelper {
    private static SPUtils sp() {
        return SPUtils.getInstance("cache");
    }

    /** Stores an object under its class; a list goes to saveList. */
    public static void save(Context context, Object o) {
        if (o instanceof List) {
            saveList(context, (List<?>) o);
        } else if (o != null) {
            sp().put(o.getClass().getName(), JsonUtil.toJson(o));
        }
    }

    public static <T> T read(Context context, Class<T> cls) {
        String json = sp().getString(cls.getName(), "");
        return json.isEmpty() ? null : JsonUtil.GSON.fromJson(json, cls);
    }

    /** Stores a list under the class of its first item; an empty list leaves the cache as it was. */
    public static void saveList(Context context, List<?> list) {
        if (list != null && !list.isEmpty()) sp().put("list_" + list.get(0).getClass().getName(), JsonUtil.toJson(list));
    }

    public static <E> List<E> getList(Context context, Class<E> cls) {
        return list(sp().getString("list_" + cls.getName(), ""), cls);
    }

    /** The rank page's blocks, in an entry apart from the search's blocks of the same class. */
    public static void saveBlockList(Context context, List<?> list) {
        sp().put("rank_blocks", JsonUtil.toJson(list));
    }

    public static <E> List<E> getBlockList(Context context, Class<E> cls) {
        return list(sp().getString("rank_blocks", ""), cls);
    }

    public static void saveCache(Context context, int key, List<?> list) {
        sp().put("cache_" + key, JsonUtil.toJson(list));
    }

    public static <E> List<E> readCache(Context context, int key, Class<E> cls) {
        return list(sp().getString("cache_" + key, ""), cls);
    }

    private static <E> List<E> list(String json, Class<E> cls) {
        return json.isEmpty() ? new ArrayList<>() : JsonUtil.GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
