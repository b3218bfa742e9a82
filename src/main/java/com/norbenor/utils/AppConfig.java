/*
 * Holds three app credential constants: a secret and two app IDs set to the same value.
 */
package com.norbenor.utils;

/**
 * 类描述：微信参数
 */

public class AppConfig {

    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET"; // APP_SECRET

    public static final String WX_APPID = "YOUR_WX_APPID"; //用当前应用的AppID

    public static final String WX_APPID2 = "YOUR_WX_APPID"; //用当前应用的AppID
}
