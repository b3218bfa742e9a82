/*
 * Three-state request result; Loading and Failure extend ResultPojo<Nothing>, which fits any T
 * through covariance.
 */
package com.norbenor.net

/**
 * 网络请求结果：加载中 / 成功 / 失败
 */
sealed class ResultPojo<out T> {
    object Loading : ResultPojo<Nothing>()

    data class Success<out T>(val data: T?) : ResultPojo<T>()

    data class Failure(val throwable: Throwable) : ResultPojo<Nothing>()

    companion object {
        @JvmStatic
        fun <T> failure(throwable: Throwable): ResultPojo<T> = Failure(throwable)
    }
}
