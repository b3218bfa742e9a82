/*
 * Data-free class with only a no-argument constructor; its type is all it carries.
 */
package com.norbenor.event;

/**
 * 后台踢人事件数据
 */
public class KickOutEvent {

    public KickOutEvent() {
    }
}
