/*
 * Gson target for hot and new video lists; each DataDTO is one video with its category and flags.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 最热/最新视频列表
 */
public class HotListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String name;
        private String musicUrlName;
        /**
         * A String, so sizes arrive as whatever text the server sends.
         */
        private String fileLength;
        private String typeName;
        private String typeId;
        /**
         * Primitive, so a missing key reads as 0 instead of null.
         */
        private int integral;
        private String mode;
        /**
         * Primitive boolean: false when the key is absent.
         */
        private boolean down;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMusicUrlName() {
            return musicUrlName;
        }

        public String getFileLength() {
            return fileLength;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeId() {
            return typeId;
        }

        public int getIntegral() {
            return integral;
        }

        public String getMode() {
            return mode;
        }

        public boolean isDown() {
            return down;
        }
    }
}
