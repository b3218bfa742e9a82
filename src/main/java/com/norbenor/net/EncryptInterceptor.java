/*
 * Encrypts the form fields of requests whose Retrofit service method carries the AesEncry
 * annotation, and leaves every other request untouched. HttpUtils looks the method up from the
 * request; when none is found, the request passes straight through.
 */
package com.norbenor.net;

import android.text.TextUtils;

import com.norbenor.utils.AES;
import com.norbenor.utils.HttpUtils;
import com.norbenor.utils.YLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Method method = HttpUtils.getRetrofitMethod(request);
        if (method == null) {
            return chain.proceed(request);
        }

        if (HttpUtils.getAesEncry(method) != null) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody body2 = (FormBody) body;
                for (int i = 0; i < body2.size(); i++) {
                    String key = body2.name(i);
                    String value = body2.value(i);
                    // Empty values are dropped from the rebuilt form rather than sent empty, so
                    // a=x&b= goes out with only a, holding the encrypted x.
                    if (!TextUtils.isEmpty(value))
                        builder.add(key, AES.encryptAES(value));
                }
                body = builder.build();
                // Rebuilt with the same HTTP method, so only the body changes.
                request = request.newBuilder().method(request.method(), body).build();
            } else if (body != null) {
                // Bodies that are not forms are sent unencrypted, and only their class name is
                // logged.
                YLog.d(">>>>>>>>>>>>>>> " + body.getClass().getSimpleName());
            }
        }

        return chain.proceed(request);
    }


    /**
     * Adds a timetemp query parameter in whole seconds and mirrors it into requestParamsMap; for
     * example, 12,345,678 ms gives "12345".
     */
    private Request getSignRequestForGet(Map<String, String> requestParamsMap,
                                         HttpUrl.Builder httpBuilder, Request request, String signatureKey) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        httpBuilder.addEncodedQueryParameter("timetemp", timestamp);
        requestParamsMap.put("timetemp", timestamp);
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.url(httpBuilder.build());
        return requestBuilder.build();
    }

    /**
     * Same timestamp step for forms. formBuilder has to hold every other field already, because
     * the built form replaces the whole body.
     */
    private Request getSignRequestForPost(Map<String, String> requestParamsMap,
                                          FormBody.Builder formBuilder, Request request, String signatureKey) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        formBuilder.add("timetemp", timestamp);
        requestParamsMap.put("timetemp", timestamp);
        FormBody formBody = formBuilder.build();
        request = request.newBuilder().method(request.method(), formBody).build();
        return request;
    }
}
