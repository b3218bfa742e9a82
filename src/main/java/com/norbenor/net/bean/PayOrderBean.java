/*
 * Read-only Gson target holding the prepay parameters for a payment request; every field is a
 * String, including timeStamp, so values pass through exactly as the server formatted them.
 */
package com.norbenor.net.bean;

/**
 * 预支付订单（微信支付参数）
 */
public class PayOrderBean {

    private String outTradeNo;
    private String appId;
    private String partnerid;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
