/*
 * Holds one page of an album's videos as a list of rows read through getters; nothing here
 * replaces a missing list with an empty one, so callers check rows for null.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 专辑下的视频列表
 */
public class VideoAlbumDetailsBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String id;
        private String name;
        // 服务端为长数字字符串，只做判空和拼接
        private String typeId;
        private String typeName;
        /**
         * Kept as text, so any size or duration arithmetic needs parsing first.
         */
        private String fileLength;
        /**
         * As a primitive it reads 0 when never set, so a missing cost looks the same as a free
         * video.
         */
        private int integral;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getFileLength() {
            return fileLength;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
