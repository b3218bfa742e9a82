/*
 * Stores itself in a static field in onCreate, so getInstance returns null before that, and
 * registers the activity stack tracker for every activity's lifecycle.
 */
package com.norbenor.base;

import android.app.Application;

import com.norbenor.utils.ActivityStackManager;

import java.util.HashMap;

/**
 * Application 基类：全局 Context 与公共请求头
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    /**
     * NewYRequest 给每个请求附加的请求头（token 等由 OkHttpClientHelper 的 HeaderInterceptor 添加）
     */
    private final HashMap<String, String> headerMap = new HashMap<>();

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }

    /**
     * The same mutable map is returned each time, so changes made by callers are shared.
     */
    public HashMap<String, String> getHeaderMap() {
        return headerMap;
    }
}
