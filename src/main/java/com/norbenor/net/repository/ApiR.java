/*
 * Static request helpers that each get an ApiService proxy from one of two HttpService singletons
 * (getInstance/getService or getInstance2/getService2), call one endpoint and pass the resulting
 * Flowable through RxSchedulerUtils.applySchedulers. Methods that return a Flowable leave
 * subscribing to the caller, such as ApiVM, which turns it into live data. The void overloads
 * instead hand the same Flowable and an HttpCallBack to applySchedulersCallBack. User ids, open
 * ids, vip ids, order numbers and the IMEI code are run through AES.encryptAES before sending,
 * while phone numbers, passwords, verification codes and profile fields go as given.
 */
package com.norbenor.net.repository;

import com.norbenor.base.BaseRepository;
import com.norbenor.net.HttpCallBack;
import com.norbenor.net.HttpService;
import com.norbenor.net.RxSchedulerUtils;
import com.norbenor.net.api.ApiService;
import com.norbenor.net.bean.AppUserInfoBean;
import com.norbenor.net.bean.BannerListBean;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net.bean.BaseListBean;
import com.norbenor.net.bean.MainInfoBean;
import com.norbenor.net.bean.UserInfoBean;
import com.norbenor.net.bean.UserInfoResponse;
import com.norbenor.utils.AES;

import io.reactivex.Flowable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiR extends BaseRepository {

    /**
     * Uses the first HttpService instance, and phone and code are sent unencrypted.
     */
    public static Flowable appUserVercodeLogin(String phone, String code) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).appUserVercodeLogin(phone, code));
    }

    /**
     * The caller builds the body (ApiVM.wxEmpower builds a JSON object), and it goes to the second
     * instance untouched.
     */
    public static Flowable wxEmpower(RequestBody body) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).wxEmpower(body));
    }

    public static Flowable appUserVercodeLogin2(String phone, String password) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).appUserVercodeLogin2(phone, password));
    }

    /**
     * Callback form of appUserVercodeLogin2: the inner Flowable already has schedulers applied,
     * and applySchedulersCallBack delivers a BaseBean of UserInfoResponse to remoteCallBack.
     */
    public static void loginAccount(String username, String password, HttpCallBack<BaseBean<UserInfoResponse>> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(appUserVercodeLogin2(username, password), remoteCallBack);
    }

    /**
     * Encrypts the code here, so callers pass it in plain form.
     */
    public static Flowable judgeImei(String code) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).judgeImei(AES.encryptAES(code)));
    }

    /**
     * Delegates to the Flowable overload, so the code is encrypted once, inside that method.
     */
    public static void judgeImei(String code, HttpCallBack<BaseBean2<String>> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(judgeImei(code), remoteCallBack);
    }

    public static Flowable appUserPhoneLogin(String phone, String password) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).appUserPhoneLogin(phone, password));
    }

    /**
     * Sends phone, password and code to the second instance in that order, and none of them is
     * encrypted.
     */
    public static Flowable register(String phone, String password, String code) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).register(phone, password, code));
    }

    /**
     * Only uid is encrypted, while icon, nickname and sex are sent as given.
     */
    public static Flowable editUserInfo(String uid, String icon, String nickname, String sex) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).editUserInfo(AES.encryptAES(uid), icon, nickname, sex));
    }

    public static Flowable thridPartyRegister(String openId, String phone, String type, String vercode, String icon,
                                              String nickName, String sex) {
        // Only openId is encrypted, while phone, type, vercode and the profile fields go through
        // as given.
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).thridPartyRegister(AES.encryptAES(openId),
                phone, type, vercode, icon, nickName, sex));
    }

    public static Flowable getAndroidlist() {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).getAndroidlist());
    }

    /**
     * The user id and the vip id are each encrypted separately before the call.
     */
    public static Flowable getAliOrderInfo(String appUserId, String vipId) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).getAliOrderInfo(AES.encryptAES(appUserId), AES.encryptAES(vipId)));
    }

    public static Flowable getWechatOrderInfo(String appUserId, String vipId) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).getWechatOrderInfo(AES.encryptAES(appUserId), AES.encryptAES(vipId)));
    }

    /**
     * Both arguments are encrypted here, and the callback overload below reuses this method rather
     * than encrypting again.
     */
    public static Flowable checkOrderInfo(String appUserId, String orderNumber) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).checkOrderInfo(AES.encryptAES(appUserId), AES.encryptAES(orderNumber)));
    }

    public static void checkOrderInfo(String uid, String orderNumber, HttpCallBack<BaseBean2<String>> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(checkOrderInfo(uid, orderNumber), remoteCallBack);
    }

    public static void thridPartyRegister(String openId, String phone, String type, String vercode, String icon,
                                          String nickName, String sex, HttpCallBack<BaseBean<AppUserInfoBean>> callBack) {
        RxSchedulerUtils.applySchedulersCallBack(thridPartyRegister(openId, phone, type, vercode, icon, nickName, sex), callBack);
    }

    public static Flowable getAppUserInfo(String uid) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).getAppUserInfo(AES.encryptAES(uid)));
    }

    /**
     * Takes no user id and builds its chain inline on the second instance, wrapping it in
     * applySchedulers before applySchedulersCallBack, as the named Flowable methods do.
     */
    public static void getAppUserInfo2(HttpCallBack<BaseBean<UserInfoBean>> callBack) {
        RxSchedulerUtils.applySchedulersCallBack(RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).getAppUserInfo2()), callBack);
    }

    public static void getAppUserToken(HttpCallBack<BaseBean> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).getAppUserToken()), remoteCallBack);
    }

    /**
     * Calls the appUserLogout endpoint on the second instance.
     */
    public static void getAppUserOut(HttpCallBack<BaseBean> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).appUserLogout()), remoteCallBack);
    }

    public static void getAppMainInfo(HttpCallBack<BaseBean<MainInfoBean>> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).mainInfo()), remoteCallBack);
    }
    /**
     * Delivers a BaseListBean of banner entries rather than a BaseBean.
     */
    public static void getBannerList(HttpCallBack<BaseListBean<BannerListBean.DataDTO>> remoteCallBack) {
        RxSchedulerUtils.applySchedulersCallBack(RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).getBanner()), remoteCallBack);

    }
    /**
     * This overload differs from the one above only by its callback, and it delegates to
     * getAppUserInfo(uid), which encrypts uid.
     */
    public static void getAppUserInfo(String uid, HttpCallBack<BaseBean<AppUserInfoBean>> callBack) {
        RxSchedulerUtils.applySchedulersCallBack(getAppUserInfo(uid),callBack);
    }

    public static Flowable sendShortMessage(String account, String type) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).sendShortMessage(account, type));
    }

    /**
     * Phone-only variant on the second instance, unlike sendShortMessage, which takes an account
     * and a type on the first.
     */
    public static Flowable sendShortMessage2(String phone) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance2().getService2(ApiService.class).sendShortMessage2(phone));
    }

    /**
     * The open id is encrypted, and type is sent as given.
     */
    public static Flowable thirdPartyLogin(String openid, String type) {
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).thirdPartyLogin(AES.encryptAES(openid), type));
    }

    public static Flowable uploadAppUserIcon(String uid, File file1) {
        // The file is sent as image/jpeg whatever its actual contents or extension.
        RequestBody requestBody = RequestBody.create(file1, MediaType.parse("image/jpeg"));

        // The form field name is "file", and the upload keeps the local file's name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);

        // The uid is encrypted, then sent as a text/plain multipart part next to the image.
        String uid1 = AES.encryptAES(uid);
        RequestBody uid2 = RequestBody.create(MediaType.parse("text/plain"), uid1);
        return RxSchedulerUtils.applySchedulers(HttpService.getInstance().getService(ApiService.class).uploadAppUserIcon(uid2, image));
    }


}
