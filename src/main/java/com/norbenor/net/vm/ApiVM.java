/*
 * ViewModel that exposes each ApiR request to the UI as YLiveData. Every method calls the matching
 * ApiR Flowable method and hands it to getLiveData, inherited from RxViewModel. Because ApiR
 * returns raw Flowables, the declared YLiveData type names the response bean the screen receives.
 * Encryption, scheduler setup and multipart building all happen in ApiR, so arguments here are
 * passed in plain form.
 */
package com.norbenor.net.vm;

import com.norbenor.base.RxViewModel;
import com.norbenor.base.YLiveData;
import com.norbenor.net.bean.AppUserInfoBean;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net.bean.BaseStringBean;
import com.norbenor.net.bean.PayOrderBean;
import com.norbenor.net.bean.UserInfoResponse;
import com.norbenor.net.bean.VipListBean;
import com.norbenor.net.repository.ApiR;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiVM extends RxViewModel<ApiR> {

    /**
     * The response is read as BaseBean2, while the password-based login below uses BaseBean of
     * UserInfoResponse.
     */
    public YLiveData<BaseBean2<AppUserInfoBean>> appUserVercodeLogin(String phone, String code) {
        return getLiveData(ApiR.appUserVercodeLogin(phone, code));
    }

    public YLiveData<BaseBean<UserInfoResponse>> appUserVercodeLogin2(String username, String password) {
        JsonObject json = new JsonObject();
        return getLiveData(ApiR.appUserVercodeLogin2(username, password));
    }

    /**
     * Builds a JSON body with openid, clientId and a grantType of "password", then sends it as
     * application/json to ApiR.wxEmpower.
     */
    public YLiveData<BaseBean<UserInfoResponse>> wxEmpower(String openId) {
        JsonObject json = new JsonObject();
        json.addProperty("openid", openId);
        json.addProperty("clientId", "YOUR_CLIENT_ID");
        json.addProperty("grantType", "password");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        return getLiveData(ApiR.wxEmpower(requestBody));
    }

    /**
     * The argument is forwarded as the code that ApiR.judgeImei encrypts.
     */
    public YLiveData<BaseBean2<String>> judgeImei(String uid) {
        return getLiveData(ApiR.judgeImei(uid));
    }

    public YLiveData<BaseBean2<AppUserInfoBean>> appUserPhoneLogin(String phone, String password) {
        return getLiveData(ApiR.appUserPhoneLogin(phone, password));
    }

    /**
     * The arguments are reordered to phone, password, vercode to match ApiR.register.
     */
    public YLiveData<BaseBean> register(String username, String phone, String vercode, String password) {
        return getLiveData(ApiR.register(phone, password, vercode));
    }

    public YLiveData<BaseBean2<String>> editUserInfo(String uid, String icon, String nickname, String sex) {
        return getLiveData(ApiR.editUserInfo(uid, icon, nickname, sex));
    }

    public YLiveData<BaseBean2<AppUserInfoBean>> thridPartyRegister(String openId, String phone, String type, String vercode, String icon,
                                                                    String nickName, String sex) {
        return getLiveData(ApiR.thridPartyRegister(openId, phone, type, vercode, icon, nickName, sex));
    }

    public YLiveData<BaseBean<AppUserInfoBean>> getAppUserInfo(String uid) {
        return getLiveData(ApiR.getAppUserInfo(uid));
    }


    /**
     * Both SMS methods yield BaseStringBean, and this one sends a type as well as the phone.
     */
    public YLiveData<BaseStringBean> sendShortMessage(String phone, String type) {
        return getLiveData(ApiR.sendShortMessage(phone, type));
    }
    public YLiveData<BaseStringBean> sendShortMessage2(String phone) {
        return getLiveData(ApiR.sendShortMessage2(phone));
    }

    /**
     * ApiR.uploadAppUserIcon assembles the multipart request with the JPEG part and the encrypted
     * uid.
     */
    public YLiveData<BaseBean2<String>> uploadAppUserIcon(String uid, File file) {
        return getLiveData(ApiR.uploadAppUserIcon(uid, file));
    }

    /**
     * Returns the list of VipListBean entries inside a BaseBean.
     */
    public YLiveData<BaseBean<List<VipListBean>>> getAndroidlist() {
        return getLiveData(ApiR.getAndroidlist());
    }

    /**
     * The Ali order response is typed as BaseBean, whereas the WeChat one below uses BaseBean2.
     */
    public YLiveData<BaseBean<PayOrderBean>> getAliOrderInfo(String uid, String vipId) {
        return getLiveData(ApiR.getAliOrderInfo(uid, vipId));
    }

    public YLiveData<BaseBean2<PayOrderBean>> getWechatOrderInfo(String uid, String vipId) {
        return getLiveData(ApiR.getWechatOrderInfo(uid, vipId));
    }

    /**
     * Checks an order by uid and order number, both of which ApiR encrypts.
     */
    public YLiveData<BaseBean2<String>> checkOrderInfo(String uid, String orderNumber) {
        return getLiveData(ApiR.checkOrderInfo(uid, orderNumber));
    }

    public YLiveData<BaseBean2<AppUserInfoBean>> thirdPartyLogin(String openid, String type) {
        return getLiveData(ApiR.thirdPartyLogin(openid, type));
    }


}
