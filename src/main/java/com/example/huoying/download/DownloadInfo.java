package com.example.huoying.download;

/**
 * Progress record of one download, posted on EventBus (also built for locally imported files).
 * type: 1 music, 2 video, 3 score, 4 drum mp3, 6 score import done, 7 rename; url: what the item is
 * matched by; path: the local file; progress/total in bytes; downloadStatus "over" when finished.
 */
public class DownloadInfo {
    /**
     * Holds the source item's id; for scores it is the title.
     */
    private String id;
    private int type;
    private String url;
    private String path;
    private String fileName;
    private String json;
    /**
     * On failure, progress is 0 with total 1. Imports report 100 of 100.
     */
    private long progress;
    private long total;
    /**
     * "loading" while bytes arrive, "over" on success and "fail" on error. It is null on records
     * that are never posted as events.
     */
    private String downloadStatus;

    // The local path doubles as url, so imports built this way are found by either.
    public DownloadInfo(String url) {
        this.url = url;
        this.path = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public String toString() {
        // json is left out of the text.
        return "DownloadInfo{type=" + type + ", url=" + url + ", path=" + path + ", " + progress + "/" + total + ", " + downloadStatus + "}";
    }
}
