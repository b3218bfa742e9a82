/*
 * Stores and reads values in a private preferences file named by NAME. Strings and the four
 * primitive wrappers are saved as their own types, and any other object is saved as Gson JSON. get
 * converts the stored value to match the default's type, and getObj parses JSON text back into
 * objects.
 */
package com.norbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 键值存储。MMKV 的 native 库在 Robolectric 下无法加载，这里用名为 "mmkv" 的 SharedPreferences 保存，
 * 行为与原 MMKV 用法相同：基本类型按原类型保存，其他对象保存为 Gson JSON。
 */
public class MmkvManager {

    private static final String NAME = "mmkv";
    private static final Gson gson = new Gson();

    private static SharedPreferences sp() {
        // Resolved on each call through SPUtils.getContext, so storage works even before any
        // SPUtils instance exists.
        return SPUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            // Storing null deletes the key.
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double and every other type fall through to here and are stored as JSON text, so
            // read them back with getObj.
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * 取值，返回与默认值相同的类型；没有保存过时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        Object value = sp().getAll().get(key);
        if (value == null) {
            return defValue;
        }
        // A String default turns any stored value into text, e.g. a stored int 5 becomes "5".
        if (defValue instanceof String) {
            return (T) String.valueOf(value);
        }
        // Numbers convert to the default's width: a stored int 5 with a long default gives 5L, and
        // a stored float 2.7 with an int default gives 2.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (defValue instanceof Integer) {
                return (T) Integer.valueOf(number.intValue());
            } else if (defValue instanceof Long) {
                return (T) Long.valueOf(number.longValue());
            } else if (defValue instanceof Float) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        // A null default returns whatever is stored; a stored value of another type, such as a
        // boolean read with an int default, returns the default.
        if (defValue == null || defValue.getClass().isInstance(value)) {
            return (T) value;
        }
        return defValue;
    }

    /**
     * 取出保存的 JSON 并解析为对象；没有或为空时返回 null
     */
    public static <T> T getObj(String key, Class<T> clazz) {
        Object value = sp().getAll().get(key);
        // Values that are missing, empty or not text give null, and parse errors are logged and
        // give null.
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson((String) value, clazz);
        } catch (Exception e) {
            YLog.e(e);
            return null;
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
