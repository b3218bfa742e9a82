package com.example.huoying.db;

/**
 * Row of the afinal.db download table (FinalDb maps every field to a column of the same name).
 * type: 1 song, 2 video, 3 score; json: the Song/VideoBean/QupuBean; ext: linked local file.
 */
public class DownloadTask {
    private String id;
    private int type;
    private String json;
    private String name;
    private String ext;
    /**
     * Maps to a column named after the field.
     */
    private boolean isColl;
    // columns queried by DownloadDBHelper.getTask/getAllTaskByColumnID
    private String songId;
    private String columnId;
    private int fileIndex;
    /**
     * These columns have getters only, so rows get their values from the database.
     */
    private String file;
    private int status;
    /**
     * Keep this spelling: since field names map to columns, renaming the field renames the column.
     */
    private int prequency;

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

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }

    public String getFile() {
        return file;
    }

    public int getStatus() {
        return status;
    }

    public int getPrequency() {
        return prequency;
    }
}
