/*
 * Wraps a request Flowable so it emits Loading first and then Success or Failure on the main
 * thread, and dispatches such items to an HttpCallBack.
 */
package com.norbenor.net;

import com.norbenor.base.YBaseBean;
import com.norbenor.base.YLiveData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求线程切换：io 线程请求，主线程回调；结果包装为 ResultPojo（先 Loading，再 Success 或 Failure）
 */
public class RxSchedulerUtils {

    @SuppressWarnings("unchecked")
    public static <T> Flowable<ResultPojo<T>> applySchedulers(Flowable<T> flowable) {
        ResultPojo<T> loading = ResultPojo.Loading.INSTANCE;
        // map runs before onErrorReturn, so an upstream error becomes one Failure item and the
        // stream then completes; startWith puts Loading ahead of everything. A single-value source
        // thus emits Loading, then Success(value).
        return flowable
                .map(t -> (ResultPojo<T>) new ResultPojo.Success<>(t))
                .onErrorReturn(throwable -> ResultPojo.<T>failure(throwable))
                .startWith(loading)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 订阅 applySchedulers 的结果并分发给 HttpCallBack（与 YLiveData 相同的成功/失败规则）
     */
    public static void applySchedulersCallBack(Flowable flowable, HttpCallBack callBack) {
        flowable.subscribe(item -> {
            if (item instanceof ResultPojo.Loading) {
                callBack.onStart();
            } else if (item instanceof ResultPojo.Failure) {
                onFailure(((ResultPojo.Failure) item).getThrowable(), callBack);
            } else {
                // Items that are not ResultPojo are treated as data themselves. A null data value
                // triggers neither onSuccess nor onError, only onFinish.
                Object data = item instanceof ResultPojo.Success ? ((ResultPojo.Success) item).getData() : item;
                if (data != null) {
                    if (data instanceof YBaseBean && !((YBaseBean) data).isSuccess()) {
                        callBack.onError(data);
                        // An unsuccessful YBaseBean reaches onError twice: first the bean itself,
                        // then an Exception carrying its getDes text.
                        callBack.onError(new Exception(((YBaseBean) data).getDes()));
                    } else {
                        callBack.onSuccess(data);
                    }
                }
                callBack.onFinish();
            }
        }, throwable -> onFailure((Throwable) throwable, callBack));
    }

    private static void onFailure(Throwable throwable, HttpCallBack callBack) {
        callBack.onError(throwable);
        if (YLiveData.Companion.isNetError(throwable)) {
            callBack.onNetError();
        }
        callBack.onFinish();
    }
}
