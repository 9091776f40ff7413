/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, behind static methods. Plain
 * values are stored by their runtime type, and objects or lists are stored as Gson JSON strings.
 * The constructor fills the static prefs and editor fields, so an instance must be built before
 * any static method runs. Every write goes through the one shared editor and is committed
 * synchronously before the method returns.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 简单存储
 */
public class SharedPrefs {

    public static final String PREFS_NAME = "shared_data";

    /**
     * Static, so every instance and every static call share the handle set by the most recent
     * constructor call.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Clears every stored value and commits at once.
     */
    public static void clear() {
        editor.clear().commit();
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * The runtime type of defaultValue picks the typed getter, so get("k", 0) reads an int; a null
     * or other default reads a string with a null fallback. If the stored value's type differs
     * from the chosen getter, SharedPreferences throws ClassCastException.
     */
    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            return prefs.getString(key, null);
        }
    }

    public static Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Uses the same type dispatch as get; any other type is stored as its toString text, so value
     * must not be null.
     */
    public static void put(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        // Commit writes synchronously.
        editor.commit();
    }

    /**
     * 保存单个实体类（Object）数据
     *
     * @param key
     * @param object
     */
    public static void putObject(String key, Object object) {
        Gson gson = new Gson();
        // The object is kept as a JSON string, so it reads back as an object only through
        // getObject with a matching class.
        String value = gson.toJson(object);
        editor.putString(key, value).commit();
    }

    /**
     * 获取单个实体类（Object）数据
     *
     * @param key
     * @param tClass 实体类
     * @param <T>
     * @return
     */
    public static <T> T getObject(String key, Class<T> tClass) {
        String value = getString(key);
        Gson gson = new Gson();
        // A missing key gives a null string here, and Gson returns null for null input.
        return gson.fromJson(value, tClass);

    }

    /**
     * Returns null when the key is absent; otherwise the stored text must be a JSON array, or
     * parsing throws.
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        String value = getString(key);
        if (null == value) {
            return null;
        }

        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(value).getAsJsonArray();
        // Each element is decoded with clazz one at a time, because erasure leaves a raw List with
        // no element type for Gson to use; a stored array of two objects yields a list of two T.
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * Removes the key and commits at once.
     */
    public static void remove(String key) {
        editor.remove(key).commit();
    }

}
