/*
 * Gson target for the payment code reply: code, msg and a nested object holding one url; data is
 * null if the server omits it.
 */
package com.norbenor.net.bean;

/**
 * 支付二维码：data.url 生成二维码
 */
public class ErBean {

    private int code;
    private String msg;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
