/*
 * Retrofit converter factory that hands both response and request body conversion to a
 * GsonConverterFactory built around one Gson instance.
 */
package com.norbenor.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 数据转换：请求体和响应体都按 JSON 用 Gson 解析
 */
public class CustomGsonConvert extends Converter.Factory {

    private final GsonConverterFactory factory;

    /**
     * Private, so instances come only from create.
     */
    private CustomGsonConvert(Gson gson) {
        factory = GsonConverterFactory.create(gson);
    }

    public static CustomGsonConvert create() {
        // Uses a default-configured Gson, with no custom type adapters or naming policy
        // registered.
        return new CustomGsonConvert(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns whatever the wrapped factory returns, so types Gson cannot handle behave exactly
        // as with a plain GsonConverterFactory.
        return factory.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
