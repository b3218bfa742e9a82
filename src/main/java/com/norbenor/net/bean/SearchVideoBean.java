/*
 * Gson target whose only field is the list of VideoBean items.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 视频搜索结果
 */
public class SearchVideoBean {

    private List<VideoBean> data;

    public List<VideoBean> getData() {
        return data;
    }
}
