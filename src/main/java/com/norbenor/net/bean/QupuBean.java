/*
 * Holds an item's id, title, singer, path and type strings, along with download progress and state
 * integers that start at 0. The text fields other than id start as empty strings. So getId returns
 * an empty string, not null, when neither id nor title was set, unless a setter stored null.
 */
package com.norbenor.net.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class QupuBean implements Serializable {
    /**
     * Stays null until setId is called; read it through getId to get the title fallback.
     */
    private String id;
    private String qupu_detail_title = "";
    private String qupu_detail_singer = "";
    private String qupu_detail_path = "";
    private String qupu_detail_type = "";
    private int progress = 0;
    private int downState = 0;
    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getId() {
        // TextUtils.isEmpty treats null and the empty string alike, so an item without an id is
        // keyed by its title. Example: id null and title "Track A" gives "Track A".
        return TextUtils.isEmpty(id) ? qupu_detail_title : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQupu_detail_title() {
        return qupu_detail_title;
    }

    public void setQupu_detail_title(String qupu_detail_title) {
        this.qupu_detail_title = qupu_detail_title;
    }

    public String getQupu_detail_singer() {
        return qupu_detail_singer;
    }

    public void setQupu_detail_singer(String qupu_detail_singer) {
        this.qupu_detail_singer = qupu_detail_singer;
    }

    public String getQupu_detail_path() {
        return qupu_detail_path;
    }

    public void setQupu_detail_path(String qupu_detail_path) {
        this.qupu_detail_path = qupu_detail_path;
    }

    public String getQupu_detail_type() {
        return qupu_detail_type;
    }

    public void setQupu_detail_type(String qupu_detail_type) {
        this.qupu_detail_type = qupu_detail_type;
    }

}
