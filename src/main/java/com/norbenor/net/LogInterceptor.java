/*
 * Logs each request and its response, showing AES-decrypted forms of encrypted payloads next to
 * the raw text. The request body is copied into a buffer before sending, and image URLs skip
 * logging entirely. After the call the response body is buffered and read from a clone, and text
 * that is not JSON goes through AES decryption. For methods with the AesEncry annotation, request
 * form values are decrypted pair by pair, and decryption failures are printed while the raw text
 * is still logged.
 */
package com.norbenor.net;

import android.text.TextUtils;

import com.norbenor.annotations.AesEncry;
import com.norbenor.utils.AES;
import com.norbenor.utils.HttpUtils;
import com.norbenor.utils.YLog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Charset UTF8 = Charset.forName("UTF-8");
        Request request = chain.request();
        Method method = HttpUtils.getRetrofitMethod(request);
        AesEncry aesEncry = HttpUtils.getAesEncry(method);
        RequestBody requestBody = request.body();
        String requestStr = null;
        if (requestBody != null) {
            // Copies the body into a local buffer only to build the log text.
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            requestStr = buffer.readString(charset);
        }
        // Matches .jpg, .gif or .png anywhere in the lowercased URL, including the query string.
        if (isImg(request.url())) {
            return chain.proceed(request);
        }

        YLog.n(String.format("发送请求\nheaders: %s\nbody：%s", request.headers(), requestStr));

        Response response;
        try {
            // On IOException the request is sent a second time and that response is returned
            // without logging; a second failure propagates to the caller.
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            return chain.proceed(request);
        }
        String rspStr = null;
        // 获取返回的数据
        ResponseBody copyResponseBody = response.body();
        if (copyResponseBody != null) {
            BufferedSource source = copyResponseBody.source();
            // Buffers the entire body; reading from a clone below leaves the original buffer
            // unread, so the caller still receives the full body.
            source.request(Long.MAX_VALUE); //request the entire body.
            Buffer mBuffer = source.buffer();
            MediaType mediaType = copyResponseBody.contentType();
            Charset charset = UTF8; //默认的编码
            if (mediaType != null) {
                try {
                    charset = mediaType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            //查看接收的数据
            rspStr = mBuffer.clone().readString(charset);
            // Anything not wrapped in {} or [] is treated as encrypted; if decryption throws, the
            // raw text stays in rspStr.
            if (!isJson(rspStr)) {
                try {
                    rspStr = AES.decryptAES_oneUrlDecode(rspStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String requestStrDecry = "";
        try {
            if (!TextUtils.isEmpty(requestStr)) {
                // The whole body is URL-decoded before it is split on & and =.
                String requestStrEncry = URLDecoder.decode(requestStr);
                if (aesEncry != null) {
                    String[] datas = requestStrEncry.split("&");
                    for (int i = 0; i < datas.length; i++) {
                        String str = datas[i];
                        // Example: "a=X&b=" splits into "a=X" and "b=". "a=X" gives two parts and
                        // X is decrypted, while "b=" gives one part because split with limit 0
                        // drops trailing empty strings, so it is kept as it is.
                        String[] sz = str.split("=", 0);
                        if (sz.length == 2) {
                            if (!TextUtils.isEmpty(sz[1])) {
                                sz[1] = AES.decryptAES_oneUrlDecode(sz[1]);
                                str = sz[0] + "=" + sz[1];
                                datas[i] = str;
                            }
                        }
                        if (i > 0) {
                            requestStrDecry += "&";
                        }
                        requestStrDecry += str;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The decrypted line appears only when the method is annotated and the request had a
        // non-empty body.
        if (!TextUtils.isEmpty(requestStrDecry)) {
            YLog.n(String.format("收到响应\n%s %s\n请求url：%s\n请求方式：%s\n请求body：%s\n请求body(解密)：%s\n响应body：%s", response
                    .code(), response.message(), response.request().url(), request.method(), requestStr, requestStrDecry, rspStr));
        } else {
            YLog.n(String.format("收到响应\n%s %s\n请求url：%s\n请求方式：%s\n请求body：%s\n响应body：%s", response.code(), response
                    .message(), response.request().url(), request.method(), requestStr, rspStr));
        }
        return response;
    }


    /**
     * Checks only the first and last characters, so "{oops}" counts as JSON and an empty string
     * does not.
     */
    public boolean isJson(String json) {
        if (json.startsWith("{") && json.endsWith("}")) {
            return true;
        }
        if (json.startsWith("[") && json.endsWith("]")) {
            return true;
        }
        return false;
    }

    private boolean isImg(HttpUrl url) {
        return url.toString().toLowerCase().contains(".jpg")
                || url.toString().toLowerCase().contains(".gif")
                || url.toString().toLowerCase().contains(".png");
    }
}
