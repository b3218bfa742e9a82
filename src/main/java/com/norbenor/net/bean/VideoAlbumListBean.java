/*
 * Carries a list of VideoAlbumBean entries; getData returns null until setData is called.
 */
package com.norbenor.net.bean;

import java.util.List;

public class VideoAlbumListBean {

    private List<VideoAlbumBean> data;

    public List<VideoAlbumBean> getData() {
        return data;
    }

    public void setData(List<VideoAlbumBean> data) {
        this.data = data;
    }
}
