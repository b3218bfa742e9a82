/*
 * Gson target for membership flags; vipFlag and lifelongFlag have only setters, so of the three
 * only boutiqueFlag can be read back.
 */
package com.norbenor.net.bean;

/**
 * 旧接口的用户信息：会员标记 1 = 是
 */
public class AppUserInfoBean {

    private int vipFlag;
    private int lifelongFlag;
    private int boutiqueFlag;

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setLifelongFlag(int lifelongFlag) {
        this.lifelongFlag = lifelongFlag;
    }

    public int getBoutiqueFlag() {
        return boutiqueFlag;
    }

    public void setBoutiqueFlag(int boutiqueFlag) {
        this.boutiqueFlag = boutiqueFlag;
    }
}
