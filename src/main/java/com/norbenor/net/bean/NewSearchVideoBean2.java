/*
 * Gson target for the online video search used by MusicApi.searchVideo; items are read-only after
 * parsing.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 在线搜索结果（musicId/musicUrl/musicSize/musicName/mode/typeName/typeId/down）
 */
public class NewSearchVideoBean2 {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String musicId;
        /**
         * Primitive, so a missing key reads as false rather than null.
         */
        private boolean down;
        private String musicUrl;
        /**
         * Size kept as text, not a number.
         */
        private String musicSize;
        private String musicName;
        private String mode;
        private String typeName;
        /**
         * typeId and typeName arrive together per item; both are null if omitted.
         */
        private String typeId;

        public String getMusicId() {
            return musicId;
        }

        public boolean isDown() {
            return down;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public String getMusicSize() {
            return musicSize;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMode() {
            return mode;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeId() {
            return typeId;
        }
    }
}
