/*
 * Gson target whose only field is the list of Song items.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 伴奏搜索结果
 */
public class SearchMusicBean {

    private List<Song> data;

    public List<Song> getData() {
        return data;
    }
}
