/*
 * Immutable event carrying one payment result value, fixed at construction.
 */
package com.norbenor.event;

/**
 * 微信支付结果事件数据：0 成功，-2 取消
 */
public class PayEvent {

    private final int type;

    public PayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
