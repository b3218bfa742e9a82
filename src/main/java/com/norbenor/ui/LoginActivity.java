/*
 * Login screen offering account login, registration and WeChat login, plus a protocol notice whose
 * two bracketed titles are turned into tappable links. WeChat login runs as a chain:
 * WxLoginClickListener checks the agreement checkbox and calls wxAuthorization, a BindEvent
 * carrying a code triggers getOpenId, and that hands the result to UserManager.wxEmpower. A
 * LoginEvent then moves to the main screen once UserManager reports a login. initData separately
 * requests the protocol list from MusicApi.
 */
package com.norbenor.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norbenor.R;
import com.norbenor.annotations.IEventBus;
import com.norbenor.event.BindEvent;
import com.norbenor.event.LoginEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.ProtocolListBean;
import com.norbenor.net2.CallBack;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.YToast;
import com.example.huoying.MainActivity;
import com.example.huoying.databinding.ActivityLogin2Binding;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.SendReqCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 登录页面
 */
@IEventBus
public class LoginActivity extends AppBaseActivity<ActivityLogin2Binding> {
    @Override
    protected void initView() {
        // Click handlers are throttled by SingleClickAspect at build time
        viewBinding.ivBack.setOnClickListener(v -> finish());
        // The two listener classes hold this activity; the WeChat one reads viewBinding.checkBox
        // and calls wxAuthorization, so neither may become private.
        viewBinding.buttonAccountLogin.setOnClickListener(new AccountLoginClickListener(LoginActivity.this));
        viewBinding.buttonAccountRegister.setOnClickListener(view -> JumpUtils.jumpRegister(this));
        viewBinding.ivLoginWx.setOnClickListener(new WxLoginClickListener(LoginActivity.this));
        String mStr = "为了让您更好的使用本软件，请充分阅读并理解《用户协议》与《隐私政策》。";
        viewBinding.tvProtocol.setText(updateTextStyle(mStr));
        // Without LinkMovementMethod the ClickableSpans from updateTextStyle never receive taps.
        viewBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a coloured background.
        viewBinding.tvProtocol.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Marks the first and last 《…》 ranges of str as orange, clickable spans. str must contain both
     * brackets; with only one pair, both link sets land on the same range.
     */
    private SpannableStringBuilder updateTextStyle(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);

        UnderlineSpan lastTitle = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super.updateDrawState means only the colour is applied;
                // UnderlineSpan's own underline is not drawn.
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        UnderlineSpan firstTitle = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        int first = str.indexOf("《");
        // The +1 is needed because setSpan's end is exclusive, so the closing 》 is included: with
        // 《 at 5 and 》 at 10 the span covers [5, 11).
        int second = str.indexOf("》") + 1;

        int lastFirst = str.lastIndexOf("《");
        int lastSecond = str.lastIndexOf("》") + 1;

        ClickableSpan clickableSpanFirst = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.jumpWeb(LoginActivity.this, "用户协议", "https://music.example/qupu/public/user.htm");
            }
        };
        ClickableSpan clickableSpanLast = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.jumpWeb(LoginActivity.this, "隐私政策", "https://music.example/qupu/public/private.htm");
            }
        };

        // EXCLUSIVE_INCLUSIVE means text inserted at a span's end joins it, while text inserted at
        // its start does not.
        builder.setSpan(clickableSpanLast, lastFirst, lastSecond, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpanFirst, first, second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The colour spans go over exactly the same ranges as the clickable ones, so the link text
        // shows the fixed orange.
        builder.setSpan(lastTitle, lastFirst, lastSecond, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(firstTitle, first, second, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }


    //微信授权
    final void wxAuthorization() {
        // onSendFinish only logs whether the request was handed off; nothing in this method waits
        // for the user's answer.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MainActivity.api.sendReq(req, new SendReqCallback() {
            @Override
            public void onSendFinish(boolean result) {
                Log.i(TAG, "onSendFinish: wx:" + result);
            }
        });
    }

    /**
     * Exchanges an auth code through MusicApi; only a successful result whose data is a String
     * goes on to wxEmpower, which receives this activity twice plus that text.
     */
    private void getOpenId(String code) {
        MusicApi.getOpenId(getContext(), code, new CallBack<BaseBean>() {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (result.isSuccess()) {
                    // Null or non-String data fails this check, so the whole result is toasted
                    // instead of logging in.
                    if (result.getData() instanceof String) {
                        Log.i(TAG, "getOpenId: isFinishing:" + LoginActivity.this.isFinishing() + "  isDestroyed: " + LoginActivity.this.isDestroyed());
                        UserManager.getInstance().wxEmpower(LoginActivity.this, LoginActivity.this, "" + result.getData());
                    } else {
                        YToast.shortToast(LoginActivity.this, result.toString());
                    }
                } else {
                    YToast.shortToast(LoginActivity.this, "获取授权失败  " + result.toString());
                    Log.i(TAG, "onResultOk: result:" + result.toString());
                }
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                // Concatenating with "" turns null data into the text "null" instead of throwing.
                YToast.shortToast(LoginActivity.this, "" + result.getData());
            }
        });
    }

    //事件订阅
    @Subscribe
    public void onEvent(BindEvent event) {
        // The code is exchanged only while nobody is logged in, so a BindEvent that arrives after
        // login is ignored.
        UserManager userManager = UserManager.getInstance();
        if (!userManager.isLogin()) {
            getOpenId(event.getCode());
        }
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        UserManager userManager = UserManager.getInstance();
        // finish() after the jump removes this screen, so Back from the main screen does not
        // return to it.
        if (userManager.isLogin()) {
            JumpUtils.jumpMain(getContext());
            finish();
        }
    }

    @Override
    protected void initData() {
        MusicApi.protocolList(this, new IHttpCallBack<ProtocolListBean>() {
            @Override
            public void onFail(Call mCall, Exception e) {
                YToast.shortToast(LoginActivity.this, "获取数据失败，请重试");
            }

            @Override
            public void onSuccess(Call call, ProtocolListBean listBean) {
                // Any code other than 200 gets the same toast as a network failure in onFail.
                if (listBean.getCode() == 200) {
                    String userAgreement;
                    String privacyPolicy;
                    // Entries 0 and 1 are read as the agreement and policy links, so the list must
                    // hold at least two items.
                    userAgreement = listBean.getData().get(0).getUrl();
                    privacyPolicy = listBean.getData().get(1).getUrl();

                    if (userAgreement.isEmpty() || privacyPolicy.isEmpty()) {
                        return;
                    }

                } else {
                    YToast.shortToast(LoginActivity.this, "获取数据失败，请重试");
                }
            }
        });
    }
}
