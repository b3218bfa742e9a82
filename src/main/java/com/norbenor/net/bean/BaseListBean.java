/*
 * Wraps a response whose payload is a bare list, with no nested status flag.
 */
package com.norbenor.net.bean;

import com.norbenor.base.YBaseBean;

import java.io.Serializable;
import java.util.List;

public class BaseListBean<D> implements YBaseBean, Serializable {

    int code;
    String msg;
    List<D> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<D> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<D> getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // An empty list still counts as success; only a null list or a code other than 200 fails.
        return code == 200 && data != null;
    }

    @Override
    public String getDes() {
        return msg;
    }
}
