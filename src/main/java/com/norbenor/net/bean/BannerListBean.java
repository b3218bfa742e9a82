/*
 * The outer class has no fields; DataDTO holds one banner's title and image, both read-only.
 */
package com.norbenor.net.bean;

/**
 * 首页轮播图；只用到列表元素类型 DataDTO
 */
public class BannerListBean {

    public static class DataDTO {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
