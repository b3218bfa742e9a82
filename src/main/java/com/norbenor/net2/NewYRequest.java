/*
 * Sends HTTP requests through one shared OkHttp client and hands the parsed responses to caller
 * callbacks. The public get, post, put, delete, postJson and putJson methods each build a Request,
 * either with a query string or with a form or JSON body. Each then copies in the headers from
 * BaseApp's header map and passes the Request to one of three private call overloads: one for
 * IHttpCallBack, one for CallBack, and one for a raw OkHttp Callback. Responses are parsed with
 * Gson, either into the Class that was passed in or into a type argument read from the callback's
 * class. The callback runs on a thread chosen by the Context: directly for a Service, through
 * runOnUiThread for an Activity, and otherwise through a main-looper Handler.
 */
package com.norbenor.net2;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenor.base.BaseApp;
import com.norbenor.net.OkHttpClientHelper;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A single instance is shared through Loader. Overrides of BaseRequest methods call the super
 * method first, then build and send their own request.
 */
public class NewYRequest extends BaseRequest {

    private static final long TIME_OUT = 15L;
    /**
     * Posts callbacks to the main thread when the Context is neither a Service nor an Activity, or
     * when no Context is given. It is assigned only in the constructor, together with the client,
     * and the IHttpCallBack path checks it for null before posting.
     */
    private Handler handler;

    /**
     * Static and shared by every request. setTimeOut changes it in place, so a change affects all
     * later calls.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Used only when the caller passes an explicit Class. getTClass parses with a fresh default
     * Gson instead.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();

    public static final String TAG = "NewYRequest";

    //默认参数初始化
    protected NewYRequest() {
        // The client is fetched from OkHttpClientHelper.INSTANCE, and the main-looper Handler is
        // built in the same step.
        if (okHttpClient == null) {
            okHttpClient = OkHttpClientHelper.INSTANCE.getClient();
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Holder idiom: the instance is created when Loader is first used, which is on the first
     * getInstance or setTimeOut call. Class initialization makes this single and thread-safe.
     */
    static class Loader {
        private static final NewYRequest instance = new NewYRequest();
    }

    public static NewYRequest getInstance() {
        return Loader.instance;
    }


    /**
     * 设置超时时间
     */
    public static NewYRequest setTimeOut(long timeOut) {
        // Any exception here is swallowed, so the client keeps its previous read timeout. This
        // includes a missing field, a null client, or a type mismatch.
        try {
            Field fieldReadTimeout = OkHttpClient.class.getDeclaredField("readTimeout");
            fieldReadTimeout.setAccessible(true);
            // Seconds are converted to milliseconds and cast to int, so 15 becomes 15000. Because
            // the client is shared, the new value applies to every later request.
            fieldReadTimeout.set(okHttpClient, (int) TimeUnit.SECONDS.toMillis(timeOut));
        } catch (Exception e) {
            //为空不处理
        }
        // Returns the singleton so a call can be chained, as in setTimeOut(30).get(...).
        return Loader.instance;
    }


    @Override
    public void get(Context context, String url, Class<?> type, HashMap<String, String> params, CallBack responseHandler) {
        super.get(context, url, type, params, responseHandler);
        Request request = new Request.Builder()
                .url(buildGetUrl(url, params))
                .build();
        // OkHttp Requests are immutable, so addHeaders returns a new Request, and that one must be
        // the one sent.
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, responseHandler, type);
    }

    @Override
    public void post(Context context, String url, Class<?> type, HashMap<String, String> params, CallBack responseHandler) {
        super.post(context, url, type, params, responseHandler);

        Request request = new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, responseHandler, type);
    }


    /**
     * With no Context, the IHttpCallBack path delivers results through the main-looper Handler.
     * isEncode defaults to false.
     */
    public void post(String url, Class<?> type, HashMap<String, String> params, IHttpCallBack httpCallBack) {
        post(null, url, type, params, httpCallBack);
    }


    public void post(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack httpCallBack) {
        post(context, url, type, params, httpCallBack, false);
    }

    public void post(String url, Class<?> type, HashMap<String, String> params, IHttpCallBack httpCallBack, boolean isEncode) {
        post(null, url, type, params, httpCallBack, isEncode);
    }

    /**
     * Passes an empty message, so no wait dialog is shown.
     */
    public void post(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack httpCallBack, boolean isEncode) {
        Request request = new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, httpCallBack, type, "", isEncode);
    }


    /**
     * A non-empty message, together with an Activity Context, makes call show a wait dialog until
     * the response or failure arrives.
     */
    public void post(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack displayDialogHttpCallBack, boolean isEncode, String message) {
        Request request = new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, displayDialogHttpCallBack, type, message, isEncode);
    }

    /**
     * 支持Dialog
     */
    public void post(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack displayDialogHttpCallBack, String message) {
        post(context, url, type, params, displayDialogHttpCallBack, false, message);
    }


    /**
     * OkHttp invokes the caller's Callback directly on its dispatcher thread; there is no switch
     * to the main thread on this path.
     */
    @Override
    public void get(String url, HashMap<String, String> params, Callback callback) {
        super.get(url, params, callback);
        Request request = new Request.Builder()
                .url(buildGetUrl(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(requestaddHeaders, callback);
    }

    public void get(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack displayDialogHttpCallBack, String message) {
        Request request = new Request.Builder()
                .url(buildGetUrl(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, displayDialogHttpCallBack, type, message, false);
    }

    public void get(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack displayDialogHttpCallBack) {
        Request request = new Request.Builder()
                .url(buildGetUrl(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, displayDialogHttpCallBack, type, "", false);
    }


    /**
     * PUT sends the params as a form-encoded body, the same way a POST does.
     */
    public void put(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack displayDialogHttpCallBack, String message) {
        Request request = new Request.Builder()
                .url(url)
                .put(buildPostFormBody(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, displayDialogHttpCallBack, type, message, false);
    }

    /**
     * DELETE also carries the params as a form body rather than in the URL.
     */
    public void delete(Context context, String url, Class<?> type, HashMap<String, String> params, IHttpCallBack displayDialogHttpCallBack, String message) {
        Request request = new Request.Builder()
                .url(url)
                .delete(buildPostFormBody(url,params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(context, requestaddHeaders, displayDialogHttpCallBack, type, message, false);
    }


    @Override
    public void post(String url, HashMap<String, String> params, Callback callback) {
        super.post(url, params, callback);
        Request request = new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, params))
                .build();
        Request requestaddHeaders = addHeaders(request);
        call(requestaddHeaders, callback);
    }

    @Override
    public void get(String url, HashMap<String, String> params) {
        // Passing a null Callback makes call(Request, Callback) substitute a callback that only
        // logs the response body.
        super.get(url, params);
        get(url, params, (Callback) null);
    }

    @Override
    public void post(String url, HashMap<String, String> params) {
        super.post(url, params);
        post(url, params, (Callback) null);
    }

    @Override
    public void postJson(Context context, String url, String jsonParams, Class<?> type, CallBack responseHandler) {
        super.postJson(context, url, jsonParams, type, responseHandler);
        // The JSON string is sent as given, with no validation, under a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Request requestaddHeaders = addHeaders(request);
        YLog.i(TAG, "postByJsonUrl = " + url);
        call(context, requestaddHeaders, responseHandler, type);
    }

    /**
     * Decoding depends on isEncode. No dialog is shown, because the message passed on is empty.
     */
    public void postJson(Context context, String url, String jsonParams, Class<?> type, IHttpCallBack displayDialogHttpCallBack, boolean isEncode) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Request requestaddHeaders = addHeaders(request);
        YLog.i(TAG, "postByJsonUrl = " + url);
        call(context, requestaddHeaders, displayDialogHttpCallBack, type, "", isEncode);
    }

    /**
     * Goes through the CallBack path, where decoding is decided by the handler's shouldDecode and
     * not by a flag.
     */
    public void putJson(Context context, String url, String jsonParams, Class<?> type, CallBack responseHandler) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();
        Request requestaddHeaders = addHeaders(request);
        YLog.i(TAG, "postByJsonUrl = " + url);
        call(context, requestaddHeaders, responseHandler, type);
    }

    /**
     * The order of the params follows HashMap iteration order. Each value is appended as it
     * stands, so a null value becomes the text "null". An empty map returns the url unchanged. For
     * example, "a/b" with x=1 and y=2 gives "a/b?x=1&y=2", while "a?z=0" gives "a?z=0&x=1&y=2".
     */
    private String buildGetUrl(String url, HashMap<String, String> params) {
        Set<Entry<String, String>> entrys = params.entrySet();
        Iterator<Entry<String, String>> iterator = entrys.iterator();
        StringBuilder sb = new StringBuilder(url);
        boolean isFrist = true;
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();

            //url中包含字符串"?"
            if (url.contains("?")) {
                isFrist = false;
            }

            if (isFrist) {
                sb.append("?");
                isFrist = false;
            } else {
                sb.append("&");
            }

            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        YLog.i(TAG, "getUrl = " + sb.toString());
        saveRequest("getUrl = " + sb.toString());
        return sb.toString();
    }


    /**
     * Only the FormBody is sent; the StringBuilder exists to build the logged URL-style string.
     */
    private FormBody buildPostFormBody(String url, HashMap<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        Set<Entry<String, String>> entrys = params.entrySet();
        Iterator<Entry<String, String>> iterator = entrys.iterator();

        StringBuilder sb = new StringBuilder(url);
        boolean isFrist = true;
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            // Entries with a null value are left out of the form body, but they still appear as
            // "=null" in the logged string.
            if (entry.getValue() != null) {

                builder.add(entry.getKey().toString(), String.valueOf(entry.getValue()));
            }
            //url中包含字符串"?"
            if (url.contains("?")) {
                isFrist = false;
            }

            if (isFrist) {
                sb.append("?");
                isFrist = false;
            } else {
                sb.append("&");
            }

            sb.append(entry.getKey()).append("=").append(String.valueOf(entry.getValue()));
        }
        YLog.i(TAG, "postUrl=" + sb.toString());
        saveRequest("postUrl=" + sb.toString());
        // FormBody.Builder.add form-encodes the keys and values, unlike the raw concatenation used
        // for logging.
        return builder.build();
    }

    /**
     * 返回固定字段
     */
    private void call(Context context, Request request, final IHttpCallBack callBack, final Class<?> type, String message, final boolean isEncode) {

        // A wait dialog needs both a non-empty message and an Activity. A Service or Application
        // context never gets one.
        if (!TextUtils.isEmpty(message) && context != null && context instanceof Activity) {
            DialogUtils.showWaitDialog((Activity) context, message);
        }

        // enqueue returns at once, and both overrides below run on OkHttp's dispatcher thread.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(final Call call, final IOException e) {
                // Dismissed on every outcome, even when no dialog was shown.
                DialogUtils.dismissDialog();

                e.printStackTrace();
                if (callBack != null) {
                    // With a Context, callBackWithContext picks the thread. Without one, onFail is
                    // posted to the main looper.
                    if (context != null) {
                        callBackWithContext(context, callBack, call, null, e, false);
                    } else {
                        if (handler != null && callBack != null) {
                            handler.post(() -> callBack.onFail(call, e));
                        }
                    }
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                DialogUtils.dismissDialog();

                // string() reads the whole body and closes it, so it can be read only once.
                String result = response.body().string();
                // Decoding through CryptUtil.aesDecodeParameter happens before logging and
                // parsing, so the log shows the decoded text.
                if (isEncode) {
                    //请求解密
                    result = CryptUtil.aesDecodeParameter(result);
                }
                YLog.i(TAG, "is decode " + isEncode + " ,onResponse " + result);
                // Only code 200 counts as success. Any other code, 204 included, goes to onFail
                // with a NetworkErrorException built from response.toString().
                if (response.code() == 200) {
                    try {
                        Object object;
                        // When getTClass finds no type argument, it returns "". Parse errors and
                        // ClassCastExceptions raised inside getTClass fall into the catch below
                        // and reach onFail.
                        if (type != null) {
                            object = gson.fromJson(result, type);
                        } else {
                            object = getTClass(result, callBack);
                        }

                        if (callBack != null) {
                            if (context != null) {
                                // With a Context, a null result, such as Gson's result for an
                                // empty body, is reported as a failure with a null exception.
                                // Without a Context, onSuccess receives the object even if it is
                                // null.
                                boolean isSuccess = object != null;
                                callBackWithContext(context, callBack, call, object, null, isSuccess);

                            } else {
                                if (handler != null && callBack != null) {
                                    handler.post(() -> callBack.onSuccess(call, object));
                                }
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                        if (callBack != null) {
                            if (context != null) {
                                callBackWithContext(context, callBack, call, null, e, false);
                            } else {
                                if (handler != null && callBack != null) {
                                    handler.post(() -> callBack.onFail(call, e));
                                }
                            }
                        }

                    }
                } else {
                    // Logs the status code and URL before the failure is reported.
                    YLog.e(TAG, "HTTP请求错误===code:" + response.code() + "     url = " + response.request().url().toString());

                    if (callBack != null) {
                        if (context != null) {
                            callBackWithContext(context, callBack, call, null, new NetworkErrorException(response.toString()), false);
                        } else {
                            if (handler != null && callBack != null) {
                                handler.post(() -> callBack.onFail(call, new NetworkErrorException(response.toString())));
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Scans the interfaces that the callback's runtime class directly implements and keeps the
     * last type argument of the last interface. For example, a class that implements a single
     * interface parameterized with one model type yields that model type. Each interface is cast
     * to ParameterizedType, so an interface without type arguments throws here. If no callback is
     * given, or it implements no interface, the method returns "", and a Context caller treats
     * that as success.
     */
    private Object getTClass(String strJson, IHttpCallBack callBack) {
        Type type = null;
        Type[] types = null;
        if (callBack != null) {

            types = callBack.getClass().getGenericInterfaces();
        }
        if (types != null) {
            for (Type aType : types) {
                ParameterizedType pType = (ParameterizedType) aType;
                Type[] tTypes = pType.getActualTypeArguments();
                for (Type type1 : tTypes) {
                    type = type1;
                }
            }
        }
        if (type != null) {
            return new Gson().fromJson(strJson, type);
        }
        return "";
    }

    /**
     * Checks the directly implemented interfaces first, like the IHttpCallBack version. If that
     * finds nothing, it walks up the superclasses, so an anonymous subclass of a parameterized
     * class is resolved through its generic superclass.
     */
    private Object getTClass(String strJson, CallBack callBack) {
        Type type = null;
        Type[] types = null;
        if (callBack != null) {

            types = callBack.getClass().getGenericInterfaces();
        }
        if (types != null) {
            for (Type aType : types) {
                ParameterizedType pType = (ParameterizedType) aType;
                Type[] tTypes = pType.getActualTypeArguments();
                for (Type type1 : tTypes) {
                    type = type1;
                }
            }
        }
        Class<?> superClass = callBack != null ? callBack.getClass() : null;
        // Stops at the first parameterized superclass, taking its last type argument, or stops on
        // reaching Object.
        while (type == null && superClass != null && superClass != Object.class) {
            Type superType = superClass.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] tTypes = ((ParameterizedType) superType).getActualTypeArguments();
                if (tTypes.length > 0) {
                    type = tTypes[tTypes.length - 1];
                }
            }
            superClass = superClass.getSuperclass();
        }
        if (type != null) {
            return new Gson().fromJson(strJson, type);
        }
        return "";
    }

    /**
     * For a Service, the callback runs at once on the OkHttp thread. For an Activity, it runs
     * through runOnUiThread. Any other Context uses the main-looper Handler. A null Context does
     * nothing at all.
     */
    private void callBackWithContext(Context context, final IHttpCallBack callBack, final Call call, final Object object, final Exception e, final boolean isSuccess) {
        if (context != null) {
            if (context instanceof Service) {
                if (isSuccess) {
                    callBack.onSuccess(call, object);
                } else {
                    callBack.onFail(call, e);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // If the Activity is finishing, the result is dropped, and neither onSuccess nor
                // onFail is called.
                if (activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            callBack.onSuccess(call, object);
                        } else {
                            callBack.onFail(call, e);
                        }
                    }
                });
            } else {
                if (isSuccess) {
                    if (handler != null && callBack != null) {
                        handler.post(() -> callBack.onSuccess(call, object));
                    }
                } else {
                    if (handler != null && callBack != null) {
                        handler.post(() -> callBack.onFail(call, e));
                    }
                }
            }
        }
    }

    /**
     * 返回动态字段
     */
    private void call(final Context context, Request request, CallBack responseHandler, final Class<?> type) {
        // A null handler is replaced by a default CallBack bound to the Context, so the hook calls
        // below never see null.
        final CallBack finalResponseHandler = null == responseHandler ? new CallBack(context) : responseHandler;
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure calls onNull and then onNetError, on the thread that
                // handleError chooses.
                handleError(context, finalResponseHandler);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                // Whether to decode is decided by the handler's shouldDecode() and not by an
                // isEncode flag.
                result = handleDecode(finalResponseHandler, result);
                if (response.code() == 200) {
                    final String finalResult = result;
                    // The raw text is delivered through onResult before parsing. So onResult still
                    // fires when parsing later fails and onNull and onNetError follow.
                    handleResultJson(context, finalResult, finalResponseHandler);
                    try {
                        Object object;

                        if (type != null) {
                            object = gson.fromJson(finalResult, type);
                        } else {
                            object = getTClass(finalResult, finalResponseHandler);
                        }

                        // onResultOk is called for a non-null parsed object, and onNull for a null
                        // one.
                        handleResultWithContext(context, object, finalResponseHandler);

                    } catch (Exception e) {
                        handleError(context, finalResponseHandler);
                        e.printStackTrace();
                    }
                } else {
                    YLog.e("HTTP请求错误===code:" + response.code() + "     url = " + response.request().url().toString());

                    // Any non-200 code calls onHttpError and then onNull. Unlike
                    // callBackWithContext, this path posts to an Activity even if it is finishing.
                    if (context instanceof Service) {
                        finalResponseHandler.onHttpError(response.code(), response);
                        finalResponseHandler.onNull();
                    } else if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finalResponseHandler.onHttpError(response.code(), response);
                                finalResponseHandler.onNull();
                            }
                        });
                    } else {
                        handler.post(() -> {
                            finalResponseHandler.onHttpError(response.code(), response);
                            finalResponseHandler.onNull();
                        });
                    }
                }
            }
        });
    }

    /**
     * The parameter named handler hides the field, so this.handler is needed below to reach the
     * main-looper Handler.
     */
    protected void handleResultJson(Context context, final String resp, final CallBack handler) {
        if (context != null) {
            if (context instanceof Service) {
                handler.onResult(resp);
                return;
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(resp);
                    }
                });
                return;
            }
        }
        // Used for a null Context and for any Context that is neither a Service nor an Activity.
        this.handler.post(() -> handler.onResult(resp));

    }

    /**
     * A non-null object goes to onResultOk, and null goes to onNull. Like the other hooks here, it
     * runs on the thread chosen by the caller.
     */
    protected void handleResult(Object responseMsg, CallBack handler) {
        if (responseMsg != null) {
            handler.onResultOk(responseMsg);
        } else {
            if (responseMsg != null) {
                handler.onResultError(responseMsg);
            }
            handler.onNull();
        }
    }

    /**
     * addHeader appends rather than replaces, so a name that already exists gets a second value.
     * Keys and values are cast to String, so an entry of another type throws on the calling thread
     * before the request is sent.
     */
    protected Request addHeaders(Request request) {
        Request.Builder builder2 = request.newBuilder();
        for (Object elem : BaseApp.getInstance().getHeaderMap().entrySet()) {
            Map.Entry entry = (Map.Entry) elem;
            builder2.addHeader((String) entry.getKey(), (String) entry.getValue());
        }


        return builder2.build();
    }

    /**
     * Uses the same Service, Activity and main-looper dispatch as handleResultJson.
     */
    private void handleResultWithContext(Context context, final Object object, final CallBack handler) {
        if (context != null) {
            if (context instanceof Service) {
                handleResult(object, handler);
                return;
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(object, handler);
                    }
                });
                return;
            }
        }
        this.handler.post(() -> handleResult(object, handler));
    }

    /**
     * Always calls onNull before onNetError, whichever thread is chosen.
     */
    private void handleError(Context context, final CallBack handler) {
        if (context != null) {
            if (context instanceof Service) {
                handler.onNull();
                handler.onNetError();
                return;
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onNull();
                        handler.onNetError();
                    }
                });
                return;
            }
        }
        this.handler.post(() -> {
            handler.onNull();
            handler.onNetError();
        });
    }

    /**
     * Returns the input unchanged when shouldDecode() is false.
     */
    private String handleDecode(CallBack handler, String strInput) {
        if (handler.shouldDecode()) {
            YLog.i("解密：" + strInput);
            //请求解密
            strInput = CryptUtil.aesDecodeParameter(strInput);
        }
        return strInput;
    }

    private void call(Request request, Callback callback) {
        if (callback == null) {
            // The substitute callback ignores failures and only logs the response body on success.
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    YLog.i(TAG, "response ==" + response.body().string());
                }
            };
        }
        okHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount, an unmounted card or a removed card
     * returns false.
     */
    public static boolean existSDCard() {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns an empty string whatever it is given. The URL builders call it with their logged
     * text and ignore the result.
     */
    private String saveRequest(String request) {
        return "";
    }

}
