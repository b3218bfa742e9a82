/*
 * Holds the two login credentials parsed from the reply, read only through getters; nothing here
 * checks which one is set.
 */
package com.norbenor.net.bean;

/**
 * 登录返回：token（账号登录）/ access_token（微信授权）
 */
public class UserInfoResponse {

    private String token;
    private String access_token;

    public String getToken() {
        return token;
    }

    public String getAccess_token() {
        return access_token;
    }
}
