/*
 * Base class whose protected get, post and postJson overloads give subclasses one request shape: a
 * URL with string parameters, or a JSON string for postJson. The overloads that take a Context and
 * a CallBack replace a null CallBack with a plain CallBack bound to that context.
 */
package com.norbenor.net2;

import android.content.Context;

import java.util.HashMap;

import okhttp3.Callback;

public class BaseRequest {
    public static final String TAG = "BaseRequest";

    public final int CODE_SUCCESS = 1;


    protected void get(Context context, String url, Class<?> clazz, HashMap<String, String> params, CallBack result) {
        if (result == null) result = new CallBack<>(context);
    }

    protected void get(String url, HashMap<String, String> params) {
    }

    protected void get(String url, HashMap<String, String> params, Callback callback) {
    }

    protected void post(Context context, String url, Class<?> clazz, HashMap<String, String> params, CallBack result) {
        if (result == null) result = new CallBack<>(context);
    }

    protected void post(String url, HashMap<String, String> params) {
    }

    protected void post(String url, HashMap<String, String> params, Callback callback) {
    }

    protected void postJson(Context context, String url, String json, Class<?> clazz, CallBack result) {
        if (result == null) result = new CallBack<>(context);
    }
}
