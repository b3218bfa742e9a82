/*
 * Response contract read by RxSchedulerUtils: a success flag plus a message used for errors.
 */
package com.norbenor.base;

/**
 * 网络返回数据的公共接口
 */
public interface YBaseBean {
    boolean isSuccess();

    String getDes();
}
