/*
 * Gson target; data is a list of url holders whose order decides which document each url is, so
 * callers index by position.
 */
package com.norbenor.net.bean;

import java.util.List;

/**
 * 协议地址：data[0] 用户协议，data[1] 隐私政策
 */
public class ProtocolListBean {

    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
