/*
 * Describes a single video item by its title, path, size, type and tone strings, and carries
 * download progress and state integers that start at 0. getId falls back to the title when no id
 * is stored. The isNew, isColl and down flags are independent booleans that default to false.
 */
package com.norbenor.net.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String id;
    /**
     * Stored as a long, so sizes beyond the int range fit.
     */
    private long video_detail_size;
    private String video_detail_title;
    private String video_detail_path;
    private String video_detail_type;
    /**
     * Kept as a string, not a boolean; this class does not interpret it.
     */
    private String video_detail_is_encryption;
    private String tone;
    /**
     * Starts as an empty string, so getMode returns "" rather than null until it is set.
     */
    private String mode = "";
    private int progress = 0;
    private int downState = 0;
    private String video_type_id;
    private int type;
    private int integral;
    /**
     * Package-private, unlike the other fields, so code in the same package can read or write it
     * without setColl.
     */
    boolean isColl;
    /**
     * Stored and set independently of the downState integer; neither updates the other.
     */
    private boolean down;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    private boolean isNew;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public String getTone() {
        return tone;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public String getVideo_type_id() {
        return video_type_id;
    }

    public void setVideo_type_id(String video_type_id) {
        this.video_type_id = video_type_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getId() {
        // TextUtils.isEmpty covers both null and "". Example: id null and title "Clip 1" gives
        // "Clip 1"; both null gives null.
        return TextUtils.isEmpty(id) ? video_detail_title:id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_detail_title() {
        return video_detail_title;
    }

    public void setVideo_detail_title(String video_detail_title) {
        this.video_detail_title = video_detail_title;
    }

    public long getVideo_detail_size() {
        return video_detail_size;
    }

    public void setVideo_detail_size(long video_detail_size) {
        this.video_detail_size = video_detail_size;
    }

    public String getVideo_detail_path() {
        return video_detail_path;
    }

    public void setVideo_detail_path(String video_detail_path) {
        this.video_detail_path = video_detail_path;
    }

    public String getVideo_detail_type() {
        return video_detail_type;
    }

    public void setVideo_detail_type(String video_detail_type) {
        this.video_detail_type = video_detail_type;
    }

    public String getVideo_detail_is_encryption() {
        return video_detail_is_encryption;
    }

    public void setVideo_detail_is_encryption(String video_detail_is_encryption) {
        this.video_detail_is_encryption = video_detail_is_encryption;
    }

    private int status_download;
    private int prequency;

    public void setStatus_download(int status_download) {
        this.status_download = status_download;
    }

    public void setPrequency(int prequency) {
        this.prequency = prequency;
    }
}
