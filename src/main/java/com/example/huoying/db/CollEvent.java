package com.example.huoying.db;

/**
 * EventBus message posted by DownloadDBHelper.changeColl: the row whose collected flag changed.
 */
public class CollEvent {
    /**
     * Null until the poster sets it before posting.
     */
    private DownloadTask task;

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }
}
