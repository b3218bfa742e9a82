/*
 * Generic {code, msg, data} response; isSuccess compares code with 200 only, so any other code,
 * including 0 when the field is missing, counts as failure.
 */
package com.norbenor.net.bean;

import com.norbenor.base.YBaseBean;

import java.io.Serializable;

/**
 * 通用返回 {code, msg, data}，code 为 200 表示成功
 */
public class BaseBean<D> implements YBaseBean, Serializable {

    private int code;
    private String msg;
    private D data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String getDes() {
        // Returns msg, which RxSchedulerUtils turns into an exception message on failure.
        return msg;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
