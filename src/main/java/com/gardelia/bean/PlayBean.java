package com.gardelia.bean;

/**
 * EventBus message of the cast/decoder side: type 1 = a cast device is connected, type 2 = the decoded
 * copy is ready, start playback.
 */
public class PlayBean {
    /**
     * Defaults to 0, which is neither message type, until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
