/*
 * Holds a response with a string payload, judged successful on code 200 alone.
 */
package com.norbenor.net.bean;

import com.norbenor.base.YBaseBean;

import java.io.Serializable;

public class BaseStringBean implements YBaseBean, Serializable {

    int code;

    String msg;
    String data;


    @Override
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String getDes() {
        // Returns the payload string, not msg.
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
