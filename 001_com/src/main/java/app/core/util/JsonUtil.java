/*
 * Keeps one shared Gson for every conversion in the app and checks whether a text can be read as a
 * given class, either as one JSON object or as a JSON array of that class.
 */
package app.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson helpers: isJson tells whether a text holds the given class, or a list of it.
 */
public class JsonUtil {
    public static final Gson GSON = new Gson();

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static boolean isJson(String json, Class<?> cls) {
        try {
            JsonElement e = JsonParser.parseString(json);
            if (!e.isJsonArray() && !e.isJsonObject()) return false;
            // An array is read as List<cls> through TypeToken.getParameterized, an object as cls
            // itself; bare values such as numbers or strings were already turned away, and any
            // parse or mapping RuntimeException gives false.
            GSON.fromJson(e, e.isJsonArray() ? TypeToken.getParameterized(List.class, cls).getType() : cls);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
