package com.example.huoying.db;

/**
 * EventBus message "item deleted": type 1 song, 2 video, 3 score, -1 video folder; id of the item.
 */
public class DeleteEvent {
    private int type;
    /**
     * Null for type -1, which asks the local list to rescan the whole video folder.
     */
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
