/*
 * Adds fixed headers plus device and login headers to each request before it goes down the OkHttp
 * chain. addHeaders is static, so callers can build the same headers outside the chain.
 */
package com.norbenor.net;

import com.norbenor.base.BaseApp;
import com.norbenor.utils.AppUtils;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = addHeaders(chain.request());
        return chain.proceed(builder.build());
    }

    public static Request.Builder addHeaders(Request request) {

        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("charset", "utf-8");
        builder.addHeader("appVersion", AppUtils.getVersionName(BaseApp.getInstance()));
        builder.addHeader("source", "app");
        String token = SPUtils.getInstance(SPUtils.getContext()).getString("token");
        // The bearer token and clientId go only to URLs containing getMainIP2, the base URL of
        // HttpService's second Retrofit, and only when a token is stored.
        if (!StringUtils.isEmpty(token)) {
            if (request.url().toString().contains(ServerIpUtils.getMainIP2())) {
                builder.addHeader("Authorization", "Bearer " + token);
                builder.addHeader("clientId", "YOUR_CLIENT_ID");
            }
        }
        // The "" + turns a null stored uuid into the text "null" instead of passing null.
        builder.addHeader("imei", "" + SPUtils.getInstance(BaseApp.getInstance()).getString("uuid"));

        return builder;
    }
}
