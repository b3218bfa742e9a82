/*
 * Declares the Retrofit endpoints as methods. Each annotation names an Api path constant and the
 * HTTP method, and the parameters become query, form, multipart or body data. Each call returns an
 * RxJava Flowable that delivers the response converted to the declared wrapper. The wrapper varies
 * by endpoint (BaseBean, BaseBean2, BaseListBean or BaseStringBean), so callers must handle the
 * type each method declares. Form methods need @FormUrlEncoded with at least one @Field, and the
 * multipart upload needs @Multipart; Retrofit throws on a method whose annotations don't match.
 */
package com.norbenor.net.api;

import com.norbenor.annotations.AesEncry;
import com.norbenor.net.bean.AppUserInfoBean;
import com.norbenor.net.bean.BannerListBean;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net.bean.BaseListBean;
import com.norbenor.net.bean.BaseStringBean;
import com.norbenor.net.bean.MainInfoBean;
import com.norbenor.net.bean.PayOrderBean;
import com.norbenor.net.bean.UserInfoBean;
import com.norbenor.net.bean.UserInfoResponse;
import com.norbenor.net.bean.VipListBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 手机号密码登录
     */
    @AesEncry
    @FormUrlEncoded
    @POST(Api.appUserPhoneLogin)
    Flowable<BaseBean2<AppUserInfoBean>> appUserPhoneLogin(@Field("phone") String phone,
                                                           @Field("password") String password);

    /**
     * 验证码登录
     */
    @AesEncry
    @POST(Api.appUserVercodeLogin)
    @FormUrlEncoded
    Flowable<BaseBean2<AppUserInfoBean>> appUserVercodeLogin(@Field("phone") String phone,
                                                             @Field("vercode") String vercode);

    /**
     * Unlike the two login calls above, this one posts userName and password to a qupu-api path.
     * It returns a BaseBean of UserInfoResponse, the same type wxEmpower returns.
     */
    @POST(Api.appUserVercodeLogin2)
    @FormUrlEncoded
    Flowable<BaseBean<UserInfoResponse>> appUserVercodeLogin2(@Field("userName") String userName,
                                                              @Field("password") String passwd);

    /**
     * 获取token
     *
     * @return
     */
    @POST(Api.wxEmpower)
    Flowable<BaseBean<UserInfoResponse>> wxEmpower(@Body RequestBody route);



    /**
     * 请求获取Banner数据
     */
    @GET(Api.banner)

    Flowable<BaseListBean<BannerListBean.DataDTO>> getBanner();

    /**
     * 用户手动请求获取用户信息
     */
    @AesEncry
    @GET(Api.getAppUserInfo)
    Flowable<BaseBean<AppUserInfoBean>> getAppUserInfo(@Query("appUserId") String appUserId);

    /*手动授权 请求获取用户信息
     */
    @GET(Api.getAppUserInfo2)
    Flowable<BaseBean<UserInfoBean>> getAppUserInfo2();

    /**
     * token心跳
     */
    @POST(Api.getAppUserToken)
    Flowable<BaseBean<UserInfoBean>> getAppUserToken();

    /**
     * 退出登录
     * @return
     */
    @POST(Api.getAppUserLogout)
    Flowable<BaseBean<UserInfoBean>> appUserLogout();

    /**
     * 上传用户图标
     */
    @Multipart
    @POST(Api.uploadAppUserIcon)
    Flowable<BaseBean2<String>> uploadAppUserIcon(@Part("appUserId") RequestBody appUserId,
                                                  @Part MultipartBody.Part multipartBody);


    /**
     * Returns the VIP list as a plain List inside BaseBean.
     */
    @GET(Api.getAndroidlist)
    Flowable<BaseBean<List<VipListBean>>> getAndroidlist();

    /**
     * getAliOrderInfo wraps PayOrderBean in BaseBean, while getWechatOrderInfo below uses
     * BaseBean2. The two calls take the same parameters but return different types.
     */
    @GET(Api.getAliOrderInfo)
    Flowable<BaseBean<PayOrderBean>> getAliOrderInfo(@Query("appUserId") String appUserId, @Query("vipId") String vipId);

    @GET(Api.getWechatOrderInfo)
    Flowable<BaseBean2<PayOrderBean>> getWechatOrderInfo(@Query("appUserId") String appUserId, @Query("vipId") String vipId);

    /**
     * Queries by outTradeNo together with the user id; the answer comes back as a String inside
     * BaseBean2.
     */
    @GET(Api.checkOrderInfo)
    Flowable<BaseBean2<String>> checkOrderInfo(@Query("appUserId") String appUserId, @Query("outTradeNo") String outTradeNo);


    /**
     * The older path takes phone and type as query parameters; sendShortMessage2 below posts only
     * the phone as a form field.
     */
    @GET(Api.sendShortMessage)
    Flowable<BaseStringBean> sendShortMessage(@Query("phone") String phone, @Query("type") String type); //发送验证码

    @FormUrlEncoded
    @POST(Api.sendShortMessage2)
    Flowable<BaseStringBean> sendShortMessage2(@Field("phone") String phone); //发送验证码

    //公告弹窗
    @GET(Api.mainInfo)
    Flowable<BaseBean<MainInfoBean>> mainInfo();

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(Api.register2)
    Flowable<BaseBean> register(@Field("phone") String phone,
                                @Field("password") String password,
                                @Field("code") String vercode);

    /**
     * imei是否被绑定
     */
    @GET(Api.judgeImei)
    Flowable<BaseBean2<String>> judgeImei(@Query("appUserId") String appUserId);


    /**
     * 第三方登录
     */
    @GET(Api.thirdPartyLogin)
    Flowable<BaseBean2<AppUserInfoBean>> thirdPartyLogin(@Query("openId") String openId, @Query("type") String type);

    /**
     * 第三方注册
     */
    @GET(Api.thridPartyRegister)
    Flowable<BaseBean2<AppUserInfoBean>> thridPartyRegister(@Query("openId") String openId, @Query("phone") String phone,
                                                            @Query("type") String type, @Query("vercode") String vercode,
                                                            @Query("icon") String icon, @Query("nickName") String nickName,
                                                            @Query("sex") String sex);

    /**
     * Annotation order doesn't matter to Retrofit. A null icon, nickName or sex is left out of the
     * form body rather than sent empty.
     */
    @POST(Api.editUserInfo) //修改用户信息
    @FormUrlEncoded
    Flowable<BaseBean2<AppUserInfoBean>> editUserInfo(@Field("appUserId") String appUserId,
                                                      @Field("icon") String icon,
                                                      @Field("nickName") String nickName,
                                                      @Field("sex") String sex);
}
