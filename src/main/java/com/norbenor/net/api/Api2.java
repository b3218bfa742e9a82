/*
 * Holds absolute endpoint URLs, each built by joining a server base from ServerIpUtils, the
 * qupu-api prefix and a path. The values are computed once, when the class first loads, so they
 * are not compile-time constants and cannot serve as Retrofit annotation values. Fields built from
 * getMainIP and from getMainIP2 go to different default hosts. They go to the same host whenever
 * huoying.server is set.
 */
package com.norbenor.net.api;

import com.norbenor.net.ServerIpUtils;

public class Api2 {
    /**
     * Both prefixes hold "qupu-api"; the paths appended after BASIC start with "/" to supply the
     * separator.
     */
    public static final String BASIC_New = "qupu-api";
    public static final String BASIC = "qupu-api";

    //分类列表
    public static final String videlTypeVideo = ServerIpUtils.getMainIP() + "api/base/videlType/list";//获取视频分类列表
    /**
     * Each base ends in "/" and the getMainIP paths start without one, so a huoying.server value
     * must keep its trailing slash or the host runs straight into the path.
     */
    public static final String getUserVideoType = ServerIpUtils.getMainIP() + "api/base/videlType/getUserVideoType";//用户购买过的视频分类信息
    public static final String videlTypeVideo2 = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getQupuTypeList";

    //视频列表 app获取专辑列表

    public static final String getVideoAlbumInfo = ServerIpUtils.getMainIP() + "api/base/VideoClassifyManger/list";
    public static final String videoInfoVideo = ServerIpUtils.getMainIP() + "api/base/videoInfo/list";
    public static final String videoInfoVideo2 = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getApiQupuList";
    public static final String videlTypeVideoTe = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getQupuTypeListTe";

    public static final String searchQupu = ServerIpUtils.getMainIP()+"api/base/qupuDetailInfoManger/list";//获取搜索乐谱
    /**
     * Writes the prefix as a literal after the base instead of using BASIC, which produces the
     * same shape of URL.
     */
    public static final String searchVideo = ServerIpUtils.getMainIP2()+"qupu-api/api/music/reptile";//视频搜索
    public static final String searchVideo2 = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getApiQupuNH";
    /**
     * Ends in "/", so whatever a caller appends becomes the next path segment; deleteUser and
     * searchMusic end the same way.
     */
    public static final String recordDownload = ServerIpUtils.getMainIP2() + BASIC + "/api/music/down/";//记录下载数量


    /**
     * getHotList and getNewList hold the same URL as searchVideo2; editing one of these strings
     * does not change the others.
     */
    public static final String getHotList = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getApiQupuNH";
    public static final String getNewList = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getApiQupuNH";
    public static final String selectExpire = ServerIpUtils.getMainIP2() + BASIC + "/api/musicType/selectExpire";
    public static final String getBuyList = ServerIpUtils.getMainIP2() + BASIC + "/api/activationCode/getAllTypeList";
    public static final String getErImage = ServerIpUtils.getMainIP2() + BASIC + "/api/activationCode/getWeixinCodeUrl"; //获取二维码

    public static final String exchange = ServerIpUtils.getMainIP()+"api/base/coupons/exchange";

    //获取最新版本
    public static final String getLastVersion = ServerIpUtils.getMainIP() + "api/base/CmsSysAppUpgrade/list";
    public static final String getNewVersion = ServerIpUtils.getMainIP2() + BASIC + "/api/appverison/getLastAppVersion";

    /**
     * Reads huoying.server directly, with its own default host, instead of going through
     * ServerIpUtils; without the property set it goes to a third host.
     */
    public static final String feedback = System.getProperty("huoying.server", "https://admin-server.example/") + "api/base/feedback";//提交反馈信息
    public static final String getRequestAdd = ServerIpUtils.getMainIP() + "api/base/pu/add";//添加求谱信息
    public static final String getMyRequestList = ServerIpUtils.getMainIP() + "api/base/pu/listByUser";//我的求谱信息
    public static final String getRequestList = ServerIpUtils.getMainIP() + "api/base/pu/list";//获取求谱列表
    /**
     * getRequestList2 and getRequestNewList are the same URL.
     */
    public static final String getRequestList2 = ServerIpUtils.getMainIP2() + BASIC + "/api/help/getHelpList";//获取求谱列表
    public static final String getRequestNewList = ServerIpUtils.getMainIP2() + BASIC + "/api/help/getHelpList";//获取求谱列表
    public static final String getMyRequestList2 = ServerIpUtils.getMainIP2() + BASIC + "/api/help/getMyHelpList";//我的求谱信息
    public static final String getRequestAdd2 = ServerIpUtils.getMainIP2() + BASIC + "/api/help/add";//添加求谱信息
    public static final String integral = ServerIpUtils.getMainIP2() + BASIC + "/api/user/signin";//用户签到
    public static final String config = ServerIpUtils.getMainIP2() + BASIC + "/api/config/info";//获取设置
    public static final String integralList = ServerIpUtils.getMainIP2() + BASIC + "/api/integral/list";//获取用户积分信息


    /**
     * Same URL as getLastVersion.
     */
    public static final String getLastVersion2 = ServerIpUtils.getMainIP() + "api/base/CmsSysAppUpgrade/list";//版本更新
    public static final String addSeekQuPraise = ServerIpUtils.getMainIP() + "api/base/pu/addSeekQuPraise";//点赞
    public static final String addSeekQuPraise2 = ServerIpUtils.getMainIP2() + BASIC + "/api/help/praiseHelp";//点赞
    public static final String getMaininfo = ServerIpUtils.getMainIP() + "api/base/notice/getInfo";//获取跑马灯
    public static final String getMaininfo2 = ServerIpUtils.getMainIP2() + BASIC + "/api/notice/roll";//获取跑马灯


    public static final String userCheckVideoType = ServerIpUtils.getMainIP() + "api/base/videlType/userCheckVideoType"; //查看是否已经被购买过
    public static final String userBuyVideoType = ServerIpUtils.getMainIP() + "api/base/videlType/userBuyVideoType"; //提交购买信息
    public static final String getTrainList = ServerIpUtils.getMainIP() + "api/base/videoInfo/trainList";


    public static final String searchMusic = ServerIpUtils.getMainIP() + "api/base/music/list/";
    public static final String searchBanZouMusic = ServerIpUtils.getMainIP2() + BASIC + "/api/kugou/search";
    public static final String userCode = ServerIpUtils.getMainIP2() + BASIC + "/api/activationCode/exchangeActivationCode";
    public static final String bindIMEI = ServerIpUtils.getMainIP2() + BASIC + "/api/imei";


    public static final String getOpenid = ServerIpUtils.getMainIP2() + BASIC + "/auth/getOpenid";
    public static final String heartbeat = ServerIpUtils.getMainIP2() + BASIC + "/api/user/heartbeat";
    public static final String wxBind = ServerIpUtils.getMainIP2() + BASIC + "/api/appUser/wxBind";
    public static final String deleteWx = ServerIpUtils.getMainIP2() + BASIC + "/api/appUser/deleteWx";
    public static final String deleteUser = ServerIpUtils.getMainIP2() + BASIC + "/api/appUser/";
    public static final String wxEmpower = ServerIpUtils.getMainIP2() + BASIC + "/auth/wxEmpower";
    public static final String protocolList = ServerIpUtils.getMainIP2() + BASIC + "/api/agree/list";
    public static final String getDownloadUrl = ServerIpUtils.getMainIP2() + BASIC + "/api/qupu/getDownLoadUrl";


    /**
     * Same API path as Api.banner, which ApiService.getBanner requests through Retrofit.
     */
    public static final String bannerList = ServerIpUtils.getMainIP2() + BASIC + "/api/banner/list";

}
