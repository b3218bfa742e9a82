/*
 * Mutable event object built with the empty constructor and filled by setters; the sender sets
 * only the fields that match its code, and the rest keep Java defaults (0, 0L, null, 0f).
 */
package com.norbenor.event;

/**
 * 节拍器 / 节奏鼓与图谱播放页之间的事件：code 1 为节拍（tabIndex、index、soundNum 间隔毫秒），
 * 其他为鼓点音频（path、speed）
 */
public class PlayJpEvent {

    private int code;
    private int tabIndex;
    private int index;
    /**
     * Declared long because it holds a millisecond interval, e.g. 500 for a beat every half
     * second.
     */
    private long soundNum;
    private String path;
    private float speed;

    public PlayJpEvent() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getSoundNum() {
        return soundNum;
    }

    public void setSoundNum(long soundNum) {
        this.soundNum = soundNum;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
