/*
 * Describes one membership plan; being Serializable, a plan can travel as an Intent extra, and
 * price is text, so any arithmetic needs parsing first.
 */
package com.norbenor.net.bean;

import java.io.Serializable;

/**
 * 会员套餐
 */
public class VipListBean implements Serializable {

    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
