/*
 * Gson target with read-only title and content; both are null if the server omits them.
 */
package com.norbenor.net.bean;

/**
 * 首页公告信息
 */
public class MainInfoBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
