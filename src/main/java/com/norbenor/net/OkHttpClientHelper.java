/*
 * Lazily builds one OkHttpClient with four interceptors and hands the same instance to every
 * caller of INSTANCE.getClient.
 */
package com.norbenor.net;

import okhttp3.OkHttpClient;

/**
 * 全局共用的 OkHttpClient（Retrofit 与 NewYRequest 共用）
 */
public class OkHttpClientHelper {

    public static final OkHttpClientHelper INSTANCE = new OkHttpClientHelper();

    private OkHttpClient client;

    private OkHttpClientHelper() {
    }

    /**
     * synchronized so two threads asking at the same moment cannot both see null and build
     * separate clients.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            // 顺序：网关 -> 公共请求头 -> 参数加密 -> 日志（记录最终发出的请求）
            client = new OkHttpClient.Builder()
                    .addInterceptor(new GetWayInterceptor())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new EncryptInterceptor())
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return client;
    }
}
