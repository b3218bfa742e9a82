/*
 * One image path, set through setPath and read back through getPic; both touch the same field.
 */
package com.norbenor.net.bean;

/**
 * 网页中长按选中的图片地址
 */
public class NetPicBaseBean {

    private String path;

    public NetPicBaseBean() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return path;
    }
}
