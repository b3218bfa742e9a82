/*
 * Carries no fields, so subscribers react to the event type alone.
 */
package com.norbenor.event;

/**
 * 网页标题事件数据
 */
public class WebviewTitleEvent {

    public WebviewTitleEvent() {
    }
}
