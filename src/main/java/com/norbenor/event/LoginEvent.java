/*
 * Data-free class with only a no-argument constructor; its type is all it carries.
 */
package com.norbenor.event;

/**
 * 登录事件数据
 */
public class LoginEvent {

    public LoginEvent() {
    }
}
