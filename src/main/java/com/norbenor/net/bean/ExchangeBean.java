/*
 * Gson target; status defaults to false when absent from the response.
 */
package com.norbenor.net.bean;

/**
 * 兑换结果：status + message
 */
public class ExchangeBean {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
