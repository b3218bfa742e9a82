/*
 * Supplies Retrofit service proxies for two base URLs from one process-wide instance. Both
 * Retrofit objects share the OkHttp client from OkHttpClientHelper, the custom Gson converter and
 * the RxJava2 call adapter, and each is built lazily on first use. getService uses the main HTTP
 * URL and getService2 uses getMainIP2. Proxies are cached by interface name, so each interface is
 * created once per base URL.
 */
package com.norbenor.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpService {
    private volatile static HttpService mService;
    private volatile Retrofit mRetrofit = null;
    private volatile Retrofit mRetrofit2 = null;
    /**
     * Proxies keyed by canonical interface name; serviceMap serves the first Retrofit and
     * serviceMap2 the second, so the same interface can exist once in each.
     */
    private Map<String, Object> serviceMap = new ConcurrentHashMap<>();
    private Map<String, Object> serviceMap2 = new ConcurrentHashMap<>();

    private HttpService() {
    }

    //创建单例
    public static HttpService getInstance() {
        if (mService == null) {
            synchronized (HttpService.class) {
                if (mService == null) {
                    mService = new HttpService();
                }
            }
        }
        return mService;
    }

    /**
     * Same body as getInstance, and it returns the same single instance.
     */
    public static HttpService getInstance2() {
        if (mService == null) {
            synchronized (HttpService.class) {
                if (mService == null) {
                    mService = new HttpService();
                }
            }
        }
        return mService;
    }

    private Retrofit getRetrofit() {
        // Double-checked lazy initialization; both Retrofit getters lock on HttpService.class, the
        // same lock the singleton uses.
        if (mRetrofit == null) {
            synchronized (HttpService.class) {
                if (mRetrofit == null) {
                    mRetrofit = initRetrofit();
                }
            }
        }
        return mRetrofit;
    }

    private Retrofit getRetrofit2() {
        if (mRetrofit2 == null) {
            synchronized (HttpService.class) {
                if (mRetrofit2 == null) {
                    mRetrofit2 = initRetrofit2();
                }
            }
        }
        return mRetrofit2;
    }

    /**
     * A lock-free read comes first, then a second lookup under the map lock, so two threads racing
     * on a new interface create only one proxy. The interface needs a canonical name, because
     * ConcurrentHashMap rejects a null key.
     */
    public <T> T getService(Class<T> service) {
        Object s = serviceMap.get(service.getCanonicalName());
        if (s != null) {
            return (T) s;
        }
        synchronized (serviceMap) {
            s = serviceMap.get(service.getCanonicalName());
            if (s == null) {
                s = getRetrofit().create(service);
                serviceMap.put(service.getCanonicalName(), s);
            }
        }

        return (T) s;
    }

    public <T> T getService2(Class<T> service) {
        Object s = serviceMap2.get(service.getCanonicalName());
        if (s != null) {
            return (T) s;
        }
        synchronized (serviceMap2) {
            s = serviceMap2.get(service.getCanonicalName());
            if (s == null) {
                s = getRetrofit2().create(service);
                serviceMap2.put(service.getCanonicalName(), s);
            }
        }

        return (T) s;
    }

    private Retrofit initRetrofit() {
        OkHttpClient client = OkHttpClientHelper.INSTANCE.getClient();
        return new Retrofit.Builder()
                .addConverterFactory(CustomGsonConvert.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(ServerIpUtils.getMainHttpUrl()).build();
    }


    /**
     * Differs from initRetrofit only in the base URL, which HeaderInterceptor also uses to decide
     * where the bearer token is sent.
     */
    private Retrofit initRetrofit2() {
        OkHttpClient client = OkHttpClientHelper.INSTANCE.getClient();
        return new Retrofit.Builder()
                .addConverterFactory(CustomGsonConvert.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .baseUrl(ServerIpUtils.getMainIP2()).build();
    }

}
