package com.example.huoying.db;

/**
 * EventBus message "local data changed, rescan", with the id and type of what changed.
 */
public class UpDataEvent {
    private String id;
    /**
     * Both fields have setters only; nothing in this class reads them back.
     */
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
