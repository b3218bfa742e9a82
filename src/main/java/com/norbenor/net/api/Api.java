/*
 * Holds the relative request paths that ApiService's Retrofit annotations point at. They are
 * compile-time string constants because annotation values must be constants.
 */
package com.norbenor.net.api;

public class Api {
    /**
     * A path that starts with "/" resolves from the host root of Retrofit's base URL. The
     * "qupu-api/..." paths have no leading slash, so they resolve under the base URL's own path.
     */
    public static final String appUserPhoneLogin = "/api/base/appUser/appUserPhoneLogin";
    public static final String appUserVercodeLogin = "/api/base/appUser/appUserVercodeLogin";
    public static final String appUserVercodeLogin2 = "qupu-api/api/user/login";
    /**
     * 请求获取Banner数据
     */
    public static final String banner = "qupu-api/api/banner/list";

    public static final String getAppUserInfo = "/api/base/appUser/getAppUserInfo";
    public static final String getAppUserInfo2 = "qupu-api/api/user/getUserInfo";

    //退出登录
    public static final String getAppUserLogout = "qupu-api/api/user/logOut";


    /**
     * token心跳
     */
    public static final String getAppUserToken = "qupu-api/api/user/heartbeat";
    public static final String uploadAppUserIcon = "/api/base/appUser/uploadAppUserIcon";
    public static final String getAndroidlist = "/api/base/vip/getAndroidlist";
    public static final String getAliOrderInfo = "/api/base/vip/getAliOrderInfo";
    public static final String getWechatOrderInfo = "/api/base/vip/getWechatOrderInfo";
    public static final String checkOrderInfo = "/api/base/vip/checkOrderInfo";

    public static final String mainInfo = "qupu-api/api/notice/pop";//公告弹窗

    public static final String sendShortMessage = "/api/base/appUser/sendShortMessage"; //发送验证码

    public static final String sendShortMessage2 = "qupu-api/api/user/sendShortMessage"; //发送验证码

    public static final String register = "/api/base/appUser/register"; //注册
    /**
     * ApiService.register posts to this path, not to register.
     */
    public static final String register2 = "qupu-api/api/user/resister"; //注册


    public static final String judgeImei = "/api/base/appUser/judgeImei"; //imei是否被绑定

    public static final String thirdPartyLogin = "/api/base/appUser/thirdPartyLogin"; //第三方登录
    public static final String thridPartyRegister = "/api/base/appUser/thridPartyRegister"; //第三方注册

    public static final String editUserInfo = "/api/base/appUser/editUserInfo"; //修改用户信息


    /**
     * Same path as Api2.wxEmpower without its base; Api2's value is a full URL built at runtime,
     * so it cannot appear in an annotation.
     */
    public static final String wxEmpower = "qupu-api/auth/wxEmpower"; //登录 获取token

}
