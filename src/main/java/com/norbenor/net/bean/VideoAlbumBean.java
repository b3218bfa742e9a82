/*
 * Holds the fields of a video list entry: a title, an id, an image path, a pay flag, an item
 * count, and integer video_type and bug_flag values, plus an end_time. Every field is private with
 * a plain getter and setter, so no accessor derives or checks a value. end_time is kept as a
 * string and is not parsed here.
 */
package com.norbenor.net.bean;

import java.io.Serializable;

public class VideoAlbumBean implements Serializable {

    private String video_list_title;
    private String id;
    /**
     * Defaults to false until set; read it through isVideo_list_is_pay.
     */
    private boolean video_list_is_pay;
    private String video_list_img_path;
    /**
     * An integer count; nothing here ties it to the length of any list.
     */
    private int video_list_num;
    private int video_type;
    private int bug_flag;
    private String end_time;

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getBug_flag() {
        return bug_flag;
    }

    public void setBug_flag(int bug_flag) {
        this.bug_flag = bug_flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo_list_title() {
        return video_list_title;
    }

    public void setVideo_list_title(String video_list_title) {
        this.video_list_title = video_list_title;
    }

    public String getVideo_list_img_path() {
        return video_list_img_path;
    }

    public void setVideo_list_img_path(String video_list_img_path) {
        this.video_list_img_path = video_list_img_path;
    }

    public boolean isVideo_list_is_pay() {
        return video_list_is_pay;
    }

    public void setVideo_list_is_pay(boolean video_list_is_pay) {
        this.video_list_is_pay = video_list_is_pay;
    }

    public int getVideo_list_num() {
        return video_list_num;
    }

    public void setVideo_list_num(int video_list_num) {
        this.video_list_num = video_list_num;
    }
}
