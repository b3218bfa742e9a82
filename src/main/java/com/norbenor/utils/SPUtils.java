/*
 * Caches one wrapper per preferences file name and remembers the application context from the
 * first getInstance call. getContext also serves other storage helpers, falling back to BaseApp
 * before that first call.
 */
package com.norbenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbenor.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 封装，每个文件一个实例
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "sp_config";
    /**
     * Guarded by the synchronized getInstance; repeated names return the same wrapper.
     */
    private static final Map<String, SPUtils> instances = new HashMap<>();
    private static Context sContext;

    private final SharedPreferences sp;

    private SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static synchronized SPUtils getInstance(Context context, String name) {
        // Only the first caller's context is kept, and later calls reuse it whatever context they
        // pass.
        if (sContext == null) {
            Context app = context.getApplicationContext();
            // Falls back to the given context when it has no application context.
            sContext = app != null ? app : context;
        }
        SPUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SPUtils(sContext, name);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    /**
     * 应用 Context：首次 getInstance 时记下，之前取 BaseApp
     */
    public static Context getContext() {
        return sContext != null ? sContext : BaseApp.getInstance();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
