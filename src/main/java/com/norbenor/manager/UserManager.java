/*
 * Keeps the signed-in user's profile in memory and in MMKV, and drives login, token refresh and
 * logout against the network APIs. The lazily created singleton restores the cached profile when
 * it is constructed and, if one exists, refreshes it from the server at once. Both login paths
 * store a token and then call refreshUserInfo, whose success saves the new profile, resets the
 * offline allowance and posts a LoginEvent. Logout clears the token and profile and posts the same
 * event. The getters read the login state from storage through isLogin, but read profile fields
 * from the in-memory userInfoBean.
 */
package com.norbenor.manager;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.norbenor.event.LoginEvent;
import com.norbenor.net.HttpCallBack;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.AppUserInfoBean;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.UserInfoBean;
import com.norbenor.net.bean.UserInfoResponse;
import com.norbenor.net.repository.ApiR;
import com.norbenor.net2.CallBack;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.MmkvManager;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    private static final String TAG = "UserManager";
    private static volatile UserManager manager;

    /**
     * Profile object separate from userInfoBean; clearVipFlag and isBoutiqueVip read it, and
     * logout sets it to null.
     */
    private volatile AppUserInfoBean infoBean = null;
    /**
     * Current profile, loaded from storage in loadCache and afterwards replaced through
     * onGetUserInfo2, which persists each new value.
     */
    private volatile UserInfoBean userInfoBean = null;
    /**
     * Offline allowance written to the lastTime key after a confirmed server reply: 60*60*24*14 =
     * 1,209,600. Each network failure in refreshUserToken subtracts 10, so a full allowance lasts
     * 120,960 failed refreshes, and the next one after that logs out.
     */
    private int totalTime=60*60*24*14;


    //保存登录时间
    String logintime="adlajdlsdjflfjlogintime";;
    /**
     * Runs loadCache, so constructing the manager may start a network refresh when a profile is
     * cached.
     */
    public UserManager() {
        loadCache();
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static UserManager getInstance() {
        if (manager == null) {
            synchronized (UserManager.class) {
                if (manager == null) {
                    manager = new UserManager();
                }
            }
        }
        return manager;
    }

    public String getAppUserId() {
        if (isLogin()) {
            return userInfoBean.getUserId();
        } else {
            return "";
        }
    }

    /**
     * 刷新token
     */
    public void refreshUserToken() {
        // Asks the server to renew the token. A code of 200, whether it arrives as a result or as
        // an error body, restores the full offline allowance, while network failures use it up.
        MusicApi.getAppUserToken(MyApplication.getInstance(), new CallBack<BaseBean>() {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (result.getCode()==200){
                    MmkvManager.put(MyApplication.getInstance().getResources().getString(R.string.lastTime),totalTime);
                }

            }

            @Override
            public void onNetError() {
                super.onNetError();
                // A missing key reads as 0, so a network error before any successful refresh logs
                // out at once.
                Integer lastTime =    MmkvManager.get(MyApplication.getInstance().getResources().getString(R.string.lastTime),0);

                // Example: a stored 10 becomes 0, and the next failure finds 0 and logs out.
                if (lastTime>0){
                    MmkvManager.put(MyApplication.getInstance().getResources().getString(R.string.lastTime),lastTime-10);
                }else {
                    logout();
                    YToast.longToast(MyApplication.getInstance(),"离线已到期");
                }

            }

            @Override
            public void onResultError(BaseBean data) {
                super.onResultError(data);
                if (data!=null){
                    // 401 means the session has expired; other error codes leave the allowance
                    // untouched.
                    if (data.getCode()==401){//已过期
                        logout();
                    }else if (data.getCode()==200){

                        MmkvManager.put(MyApplication.getInstance().getResources().getString(R.string.lastTime),totalTime);
                    }
                }
            }
        });
    }

    /**
     * Tells the server the user is leaving; every result is ignored and local state is not cleared
     * here.
     */
    public void setUserOut(){
        ApiR.getAppUserOut(new HttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {

            }

            @Override
            public void onError(BaseBean data) {
                super.onError(data);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    /**
     * Fetches the profile for the stored token. On success it stores the profile, resets the
     * offline allowance and posts LoginEvent; a 401 in the success body logs out and returns
     * first.
     */
    public void refreshUserInfo() {
        ApiR.getAppUserInfo2(new HttpCallBack<BaseBean<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoBean> data) {

                // A null profile only shows a toast; the flow continues and passes null on to
                // onGetUserInfo2.
                if (data.getData()==null){
                    YToast.longToast(MyApplication.getInstance(),"账户异常");
                }

                if (data.getCode()==401){//已过期
                    logout();
                    return;
                }
                MmkvManager.put(MyApplication.getInstance().getResources().getString(R.string.lastTime),totalTime);

                onGetUserInfo2(data.getData());
                notifyLogin();

            }

            @Override
            public void onError(BaseBean<UserInfoBean> data) {
                super.onError(data);
                // Any non-null error body logs out: 401 directly, 500 after showing the server
                // message, and every other code at the end. A null body or a thrown error leaves
                // the session as it is.
                if (data!=null){
                    if (data.getCode()==401){//已过期
                        logout();
                        return;
                    }
                    if (data.getCode()==500){
                        YToast.shortToast(MyApplication.getInstance(),data.getMsg());
                    }

                    logout();
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);

            }
        });
    }

    /**
     * Zeroes the three membership flags on infoBean, and does nothing when infoBean is null.
     */
    private void clearVipFlag() {
        if (infoBean != null) {
            infoBean.setVipFlag(0);
            infoBean.setLifelongFlag(0);
            infoBean.setBoutiqueFlag(0);
        }
    }

    /**
     * Logs in with an account and password. The token goes into SPUtils under "token", where
     * HeaderInterceptor reads it, before refreshUserInfo is called, and the account and password
     * are kept there too. The wait dialog is closed both on success and on an error body.
     */
    public void loginBySMS2(Context context, LifecycleOwner lifecycle, String username, String password) {
        DialogUtils.showWaitDialog(context);
        ApiR.loginAccount(username, password, new HttpCallBack<BaseBean<UserInfoResponse>>() {
            @Override
            public void onSuccess(BaseBean<UserInfoResponse> data) {

                SPUtils.getInstance(context).putString("token", data.getData().getToken());
                MmkvManager.put("adlajdlsdjflfj",System.currentTimeMillis());

                //记录账号密码
                SPUtils.getInstance(context).putString("account", username);
                SPUtils.getInstance(context).putString("password", password);
                refreshUserInfo();
                YToast.shortToast(MyApplication.getInstance(), data.getMsg());
                MmkvManager.put(logintime,System.currentTimeMillis());
                DialogUtils.dismissDialog();

            }

            @Override
            public void onError(BaseBean<UserInfoResponse> data) {
                super.onError(data);
                DialogUtils.dismissDialog();
                YToast.shortToast(MyApplication.getInstance(), data.getMsg());
            }
        });
    }

    /**
     * Logs in with an openId. A reply without data shows a toast and stores nothing. Otherwise it
     * follows loginBySMS2, but takes the token from getAccess_token and stores no account or
     * password.
     */
    public void wxEmpower(Context context, LifecycleOwner lifecycle, String openId) {
        MusicApi.wxEmpower(context, openId, new IHttpCallBack<BaseBean<UserInfoResponse>>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(MyApplication.getInstance(), e.getMessage());

            }

            @Override
            public void onSuccess(Call call, BaseBean<UserInfoResponse> result) {
                if (result.getData() == null) {
                    YToast.shortToast(context, "该微信尚未绑定任何账号，请用账号密码登录。");
                    return;
                }
                SPUtils.getInstance(context).putString("token", result.getData().getAccess_token());
                MmkvManager.put("adlajdlsdjflfj",System.currentTimeMillis());
                refreshUserInfo();
                YToast.shortToast(MyApplication.getInstance(), result.getMsg());
                MmkvManager.put(logintime,System.currentTimeMillis());
            }
        });
    }

    /**
     * Posted for login and logout alike, so subscribers have to query isLogin to tell which one
     * happened.
     */
    private void notifyLogin() {
        EventBus.getDefault().post(new LoginEvent());
    }


    private void onGetUserInfo(AppUserInfoBean data) {
        infoBean = data;
        saveLocal();
    }

    private void onGetUserInfo2(UserInfoBean data) {
        userInfoBean = data;
        saveLocal();
    }

    /**
     * Synchronized so concurrent saves run one at a time, each writing the latest userInfoBean; a
     * null profile is written as an empty string.
     */
    private synchronized void saveLocal() {
        MmkvManager.put(MyApplication.getInstance().getString(R.string.login), userInfoBean != null ? new Gson().toJson(userInfoBean) : "");
    }

    /**
     * The older timestamp key is copied into the logintime key only when logintime reads 0; the
     * refresh then runs only if a stored profile exists.
     */
    private void loadCache() {
        userInfoBean = MmkvManager.getObj(MyApplication.getInstance().getString(R.string.login), UserInfoBean.class);
        long loginTime=MmkvManager.get("adlajdlsdjflfj",0L);
        if (isLogin()){
            if (MmkvManager.get(logintime,0L)==0){//为空
                MmkvManager.put(logintime,loginTime);
            }

            refreshUserInfo();
        }

    }

    /**
     * Reads the stored JSON on every call rather than the field, so it reflects the last saveLocal
     * even before userInfoBean is refreshed.
     */
    public boolean isLogin() {
        return MmkvManager.getObj(MyApplication.getInstance().getString(R.string.login), UserInfoBean.class) != null;
    }

    public boolean isBind() {
        if (userInfoBean == null) {
            return false;
        }
        return userInfoBean.isWxBind();
    }


    /**
     * Order: clear the token, drop both profiles and persist the empty one, post LoginEvent, reset
     * the login timestamp to 0, then clear LocalCacheHelper.
     */
    public void logout() {
        SPUtils.getInstance(MyApplication.getInstance()).putString("token", "");
        infoBean = null;
        onGetUserInfo2(null);
        notifyLogin();
        MmkvManager.put(logintime,0L);
        LocalCacheHelper.clear();
    }


    public String getPhone() {
        if (isLogin()) {
            return userInfoBean.getPhoneNumber();
        } else {
            return "";
        }
    }

    public String getOpenId() {
        if (isLogin()) {
            return userInfoBean.getOpenId();
        } else {
            return "";
        }
    }

    /**
     * true:是会员==》可以使用vip功能
     *
     * @return
     */
    public boolean isVip() {
        if (isLogin()) {
            return userInfoBean.isVip();
        }
        return false;
    }

    public boolean vipAiUi(){
        return userInfoBean.isLevelStatus();
    }

    /**
     * True when logged in and any vipTime string is present, whatever its value.
     */
    public boolean isLifeVip() {
        return isLogin() && userInfoBean.getVipTime()!=null;
    }

    /**
     * Example: description D with due time T gives "D  到期日：T", and without a due time only D;
     * without a description it returns "" even if a due time exists.
     */
    public String getVipDes() {
        if (isLogin()) {
            if (userInfoBean.getSimpleDesc() != null) {
                if (userInfoBean.getDueTime() != null) {
                    return userInfoBean.getSimpleDesc() + "  到期日：" + userInfoBean.getDueTime();
                }
                return userInfoBean.getSimpleDesc();
            }
        }
        return "";
    }


    /**
     * Depends on infoBean rather than the profile that isLogin checks, so it is false whenever
     * infoBean is null.
     */
    public boolean isBoutiqueVip() {
        return isLogin() && infoBean != null && infoBean.getBoutiqueFlag() == 1;
    }

    /**
     * When logged in with no vipTime it returns a fixed not-activated label; when logged out it
     * returns "".
     */
    public String getVipTime() {
        if (isLogin()) {
            if (userInfoBean.getVipTime() == null){
                return "未激活";
            }
            return userInfoBean.getVipTime();
        }
        return "";
    }



    /**
     * Null when no profile is loaded, so callers have to check.
     */
    public UserInfoBean getUserInfoBean() {

        return userInfoBean;
    }

    public String getUserDes() {

        if (isLogin()) {
            return userInfoBean.getSimpleDesc();
        }

        return "";
    }
}
