/*
 * Immutable event carrying one authorization code, fixed at construction.
 */
package com.norbenor.event;

/**
 * 微信授权回调事件数据：授权 code
 */
public class BindEvent {

    private final String code;

    public BindEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
