/*
 * Holds all albums of the video library as an array of rows; each row implements Serializable
 * while the outer holder does not, so only single rows can go through Serializable channels.
 */
package com.norbenor.net.bean;

import java.io.Serializable;

/**
 * 视频库全部专辑；rows 为数组
 */
public class VideoAllAlbumListBean {

    private RowsBean[] rows;

    public RowsBean[] getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String id;
        private String name;
        /**
         * An Integer, so it may be null, unlike an int field.
         */
        private Integer num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getNum() {
            return num;
        }
    }
}
