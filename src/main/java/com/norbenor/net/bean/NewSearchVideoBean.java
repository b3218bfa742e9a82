/*
 * Gson target for one shape of search result; all five item fields are Strings with getters only,
 * so items are read-only after parsing and missing keys read as null.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 在线搜索结果（songId/hqurl/songName/typeEname/style）
 */
public class NewSearchVideoBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String songId;
        private String hqurl;
        private String songName;
        private String typeEname;
        private String style;

        public String getSongId() {
            return songId;
        }

        public String getHqurl() {
            return hqurl;
        }

        public String getSongName() {
            return songName;
        }

        public String getTypeEname() {
            return typeEname;
        }

        public String getStyle() {
            return style;
        }
    }
}
