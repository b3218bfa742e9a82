/*
 * Callback where only onSuccess has to be implemented; the error, start, finish and network-error
 * hooks do nothing by default.
 */
package com.norbenor.net;

public abstract class HttpCallBack<T> {
    public abstract void onSuccess(T data);

    public void onError(T data) {
    }

    public void onError(Throwable error) {
    }

    public void onStart() {

    }

    public void onFinish() {

    }

    public void onNetError() {

    }
}
