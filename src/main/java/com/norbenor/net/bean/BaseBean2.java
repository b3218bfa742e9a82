/*
 * Wraps a response whose payload sits inside a nested DetailBean that carries its own message and
 * status flag. Success needs both the outer code and the inner status. The message accessors
 * prefer the inner message over the outer one.
 */
package com.norbenor.net.bean;

import com.norbenor.base.YBaseBean;

import java.io.Serializable;

public class BaseBean2<D> implements YBaseBean, Serializable {

    int code;
    String msg;
    DetailBean<D> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DetailBean<D> getDetailBean() {
        return data;
    }

    public String getMsg() {
        // Returns the outer msg only when no DetailBean is set. Otherwise the inner message wins,
        // even when it is null.
        return data != null ? data.getMessage() : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Reads through the nested DetailBean, and setData(D) writes through it, so a DetailBean must
     * already be set by the other setData overload.
     */
    public D getData() {
        return data.getData();
    }

    public void setData(D data) {
        this.data.setData(data);
    }


    public void setData(DetailBean<D> data) {
        this.data = data;
    }

    @Override
    public boolean isSuccess() {
        // Example: code 200 with an inner status of false still counts as a failure.
        return code == 200 && data != null &&  data.isStatus();
    }

    @Override
    public String getDes() {
        // Always the outer msg, unlike getMsg, which may return the inner message.
        return msg;
    }

    public static class DetailBean<D> implements Serializable {
        D data;
        String message;
        boolean status;

        public D getData() {
            return data;
        }

        public void setData(D data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
