/*
 * Reports a request either as failed, with its exception, or as succeeded, with a typed result.
 */
package com.norbenor.net2;

import okhttp3.Call;

public interface IHttpCallBack<T> {
    void onFail(Call call, Exception e);
    void onSuccess(Call call, T t);
}
