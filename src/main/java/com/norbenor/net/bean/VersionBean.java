/*
 * Holds update information as plain strings read through getters; createTime stays unparsed text
 * and url is passed on as given, with no checks here.
 */
package com.norbenor.net.bean;

/**
 * 版本更新信息
 */
public class VersionBean {

    private String version;
    private String createTime;
    private String remark;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
