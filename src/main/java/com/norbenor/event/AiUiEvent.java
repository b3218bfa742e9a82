/*
 * Mutable event holder filled through setters after the no-argument constructor; until set,
 * eventType is 0 and info is null.
 */
package com.norbenor.event;

/**
 * 语音助手 / 播放器指令事件：eventType 指令编号，info 指令内容
 */
public class AiUiEvent {

    private int eventType;
    private String info;

    public AiUiEvent() {
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
