/*
 * Passes every request through unchanged; handleUrlTest is a separate helper that rewrites one
 * host into a test variant.
 */
package com.norbenor.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GetWayInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        return chain.proceed(chain.request());


    }


    public String handleUrlTest(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("http://getway.radio.cn")) {
            // substring(7) drops the seven-character scheme, the host gains a "test." prefix and
            // "?copytest=1" is appended.
            url = "http://test." + url.substring(7) + "?copytest=1";
        }
        return url;
    }

}
