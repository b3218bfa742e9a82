/*
 * Lets OkHttp interceptors find the Retrofit interface method behind a request and read its
 * AesEncry annotation; both steps return null for requests Retrofit did not create.
 */
package com.norbenor.utils;

import com.norbenor.annotations.AesEncry;

import java.lang.reflect.Method;

import okhttp3.Request;
import retrofit2.Invocation;

/**
 * 拦截器用：取 Retrofit 接口方法及其注解
 */
public class HttpUtils {

    /**
     * Retrofit 发起的请求带有 Invocation 标签；其他请求返回 null
     */
    public static Method getRetrofitMethod(Request request) {
        Invocation invocation = request.tag(Invocation.class);
        return invocation != null ? invocation.method() : null;
    }

    public static AesEncry getAesEncry(Method method) {
        // null when the method is null or carries no AesEncry annotation.
        return method != null ? method.getAnnotation(AesEncry.class) : null;
    }
}
