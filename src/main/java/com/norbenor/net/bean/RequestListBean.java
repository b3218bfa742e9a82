/*
 * Gson target for request lists from MusicApi.getRequestList2 and getMyRequestList; RowsDTO is one
 * request.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 求谱列表
 */
public class RequestListBean {

    private int code;
    /**
     * Named data though its elements are RowsDTO.
     */
    private List<RowsDTO> data;

    public int getCode() {
        return code;
    }

    public List<RowsDTO> getData() {
        return data;
    }

    public static class RowsDTO {
        private String id;
        private String musicName;
        private String musicType;
        /**
         * integral is the only field with a setter, so it is the one value callers can change
         * after parsing.
         */
        private int integral;
        private String mode;
        private String author;
        /**
         * Status arrives as a String, not a number.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getMusicType() {
            return musicType;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getMode() {
            return mode;
        }

        public String getAuthor() {
            return author;
        }

        public String getStatus() {
            return status;
        }
    }
}
