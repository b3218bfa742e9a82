/*
 * Carries network results as ResultPojo values and translates each Loading, Success or Failure
 * into calls on an HttpCallBack, so a screen follows one request through a single callback. The
 * observe overloads differ only in extras: a wait dialog shown on Loading and dismissed after the
 * result, and a toast for failed results. A Success whose bean reports isSuccess false is treated
 * as an error and reported twice, first as the bean and then as an Exception carrying its des
 * text. A Success with null data reaches only onFinish, with neither onSuccess nor onError.
 */
package com.norbenor.base

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norbenor.R
import com.norbenor.net.HttpCallBack
import com.norbenor.net.ResultPojo
import com.norbenor.net.RetrofitException
import com.norbenor.utils.DialogUtils
import com.norbenor.utils.YLog
import com.norbenor.utils.YToast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class YLiveData<T : YBaseBean> : MutableLiveData<ResultPojo<T>>() {
    companion object {
        /**
         * True only for connection refusal, socket timeout and unknown host; null or any other
         * throwable gives false, so server-side errors never trigger onNetError.
         */
        fun isNetError(throwable: Throwable?): Boolean {
            return throwable is ConnectException || throwable is SocketTimeoutException || throwable is UnknownHostException
        }
    }

    /**
     * Toast variant without a dialog; on both failure paths the toast is shown before onFinish
     * runs.
     */
    fun observe(owner: LifecycleOwner, callBack: HttpCallBack<T>, showToast: Boolean) {
        observe(owner, Observer {
            when (it) {
                is ResultPojo.Loading -> {
                    callBack.onStart()
                }
                is ResultPojo.Success -> {
                    it.data?.let { t ->
                        if (t.isSuccess()) {
                            callBack.onSuccess(t)
                        } else {
                            callBack.onError(t)
                            callBack.onError(Exception(t.des))
                            showHttpToast(showToast, owner, t.des)
                        }
                    }
                    callBack.onFinish()
                }
                is ResultPojo.Failure -> {
                    YLog.e(it.throwable)
                    callBack.onError(it.throwable)
                    // onNetError comes after the general onError, so a callback sees both for a
                    // network failure.
                    if (isNetError(it.throwable)) {
                        callBack.onNetError()
                    }
                    showHttpToast(
                        showToast,
                        owner,
                        RetrofitException.retrofitException(it.throwable).errorMsg
                    )
                    callBack.onFinish()
                }
            }
        })
    }

    /**
     * 只需提供show loading 文案
     */
    fun observe(owner: LifecycleOwner, callBack: HttpCallBack<T>, progressMsg: String?) {
        // The activity is resolved once, here; a Fragment not yet attached gives null, so no wait
        // dialog appears, while dismissDialog still runs on every result.
        val weak = getActivity(owner)
        observe(owner, Observer {
            when (it) {
                is ResultPojo.Loading -> {
                    callBack.onStart()
                    weak?.let { context ->
                        DialogUtils.showWaitDialog(context, progressMsg)
                    }
                }
                is ResultPojo.Success -> {
                    it.data?.let { t ->
                        if (t.isSuccess()) {
                            callBack.onSuccess(t)
                        } else {
                            callBack.onError(t)
                            callBack.onError(Exception(t.des))
                        }
                    }
                    callBack.onFinish()
                    // Dismissal follows onFinish, so the dialog is still visible while the
                    // callback finishes.
                    DialogUtils.dismissDialog()
                }
                is ResultPojo.Failure -> {
                    YLog.e(it.throwable)
                    callBack.onError(it.throwable)
                    if (isNetError(it.throwable)) {
                        callBack.onNetError()
                    }
                    callBack.onFinish()
                    DialogUtils.dismissDialog()
                }
            }
        })
    }

    /**
     * Combines the dialog and toast variants; on Failure the toast is shown after onFinish and the
     * dismissal, unlike the toast-only overload.
     */
    fun observe(
        owner: LifecycleOwner,
        callBack: HttpCallBack<T>,
        progressMsg: String?,
        showToast: Boolean
    ) {
        val weak = getActivity(owner)
        observe(owner, Observer {
            when (it) {
                is ResultPojo.Loading -> {
                    callBack.onStart()
                    weak?.let { context ->
                        DialogUtils.showWaitDialog(context, progressMsg)
                    }
                }
                is ResultPojo.Success -> {
                    it.data?.let { t ->
                        if (t.isSuccess()) {
                            callBack.onSuccess(t)
                        } else {
                            callBack.onError(t)
                            callBack.onError(Exception(t.des))
                            showHttpToast(showToast, owner, t.des)
                        }
                    }
                    callBack.onFinish()
                    DialogUtils.dismissDialog()
                }
                is ResultPojo.Failure -> {
                    YLog.e(it.throwable)
                    callBack.onError(it.throwable)
                    if (isNetError(it.throwable)) {
                        callBack.onNetError()
                    }
                    callBack.onFinish()
                    DialogUtils.dismissDialog()
                    showHttpToast(
                        showToast,
                        owner,
                        RetrofitException.retrofitException(it.throwable).errorMsg
                    )
                }
            }
        })
    }

    /**
     * Does nothing when showToast is false; an owner that is itself a Context, such as an
     * Activity, shows the toast, while any other owner, such as a Fragment, uses the application
     * instance. A null or empty msg shows the param_sign_error string instead.
     */
    private fun showHttpToast(showToast: Boolean, owner: LifecycleOwner, msg: String?) {
        if (showToast) {
            when {
                !TextUtils.isEmpty(msg) -> {
                    if (owner is Context) {
                        YToast.shortToast(owner, msg)
                    } else {
                        YToast.shortToast(BaseApp.getInstance(), msg)
                    }
                }
                else -> {
                    YToast.shortToast(BaseApp.getInstance(), R.string.param_sign_error)
                }
            }
        }
    }

    /**
     * Plain variant with no dialog and no toast; only the callbacks fire.
     */
    fun observe(owner: LifecycleOwner, callBack: HttpCallBack<T>) {
        observe(owner, Observer {
            when (it) {
                is ResultPojo.Loading -> {
                    callBack.onStart()
                }
                is ResultPojo.Success -> {
                    it.data?.let { t ->
                        if (t.isSuccess()) {
                            callBack.onSuccess(t)
                        } else {
                            callBack.onError(t)
                            callBack.onError(Exception(t.des))
                        }
                    }
                    callBack.onFinish()
                }
                is ResultPojo.Failure -> {
                    YLog.e(it.throwable)
                    callBack.onError(it.throwable)
                    if (isNetError(it.throwable)) {
                        callBack.onNetError()
                    }
                    callBack.onFinish()
                }
            }
        })
    }

    /**
     * Only Activity and androidx Fragment owners yield an activity; a framework Fragment or any
     * other LifecycleOwner gives null.
     */
    private fun getActivity(owner: LifecycleOwner?): Activity? {
        owner?.let {
            if (it is Activity) {
                return it
            } else if (it is Fragment) {
                return it.activity
            }
        }
        return null
    }
}
