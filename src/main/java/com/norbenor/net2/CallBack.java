/*
 * Default ResponseCall implementation whose handlers all do nothing, so subclasses override only
 * the outcomes they need. The Context is held through a WeakReference, so the callback does not
 * keep a screen alive, and getContext returns null when no context was given or it has been
 * collected. shouldDecode stays false unless set through the two-argument constructor.
 */
package com.norbenor.net2;

import android.content.Context;

import com.norbenor.net.ResponseCall;

import java.lang.ref.WeakReference;

import okhttp3.Response;

public class CallBack<T> implements ResponseCall<T> {

    private boolean shouldDecode = false;
    protected WeakReference<Context> mContext;

    public CallBack() {
    }

    public CallBack(Context context, boolean shouldDecode) {
        mContext = new WeakReference<>(context);
        this.shouldDecode = shouldDecode;
    }

    public Context getContext() {
        return mContext != null ? mContext.get() : null;
    }

    public CallBack(Context context) {
        this(context, false);
    }

    public boolean shouldDecode() {
        return shouldDecode;
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onHttpError(int code, Response response) {

    }

    @Override
    public void onNull() {

    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void onResultOk(T result) {

    }

    @Override
    public void onResultError(T result) {

    }
}
