/*
 * Gson target for the logged-in user's profile, membership state and per-category VIP entries; it
 * has only getters, so the object is read-only once parsed. Primitive fields (integral, vip,
 * levelStatus, wxBind) read as 0 or false when missing.
 */
package com.norbenor.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 登录用户信息（以 JSON 缓存在 MMKV）
 */
public class UserInfoBean {

    private String userId;
    private String userName;
    private String phoneNumber;
    private String openId;
    private int integral;
    private String levelTime;
    private String cmsUserName;
    private CmsVipLevel cmsVipLevel;
    /**
     * One entry per category with its own expiry text; null rather than empty when the key is
     * absent.
     */
    private List<AppUserTypeVip> appUserTypeVips;
    private String vipTime;
    private String dueTime;
    private String simpleDesc;
    /**
     * vip is a separate flag from cmsVipLevel; this class does not tie them together.
     */
    private boolean vip;
    private boolean levelStatus;
    private boolean wxBind;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOpenId() {
        return openId;
    }

    public int getIntegral() {
        return integral;
    }

    public String getLevelTime() {
        return levelTime;
    }

    public String getCmsUserName() {
        return cmsUserName;
    }

    public CmsVipLevel getCmsVipLevel() {
        return cmsVipLevel;
    }

    public List<AppUserTypeVip> getAppUserTypeVips() {
        return appUserTypeVips;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isLevelStatus() {
        return levelStatus;
    }

    public boolean isWxBind() {
        return wxBind;
    }

    /**
     * levelX is read from JSON key level or levelX and written back under level, so a cached copy
     * with either key parses to the same value.
     */
    public static class CmsVipLevel {
        private String name;
        // 0 未激活，2 黄金，3 钻石
        @SerializedName(value = "level", alternate = {"levelX"})
        private int levelX;

        public String getName() {
            return name;
        }

        public int getLevelX() {
            return levelX;
        }
    }

    /**
     * vipTimeX follows the same rule: read from vipTime or vipTimeX, written as vipTime.
     */
    public static class AppUserTypeVip {
        private String typeName;
        @SerializedName(value = "vipTime", alternate = {"vipTimeX"})
        private String vipTimeX;

        public String getTypeName() {
            return typeName;
        }

        public String getVipTimeX() {
            return vipTimeX;
        }
    }
}
