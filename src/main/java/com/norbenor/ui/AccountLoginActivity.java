/*
 * Login screen that fills the saved account and password, shows an agreement notice with two
 * tappable bracketed titles, and validates input before passing account and password to
 * UserManager. The main screen opens only from the LoginEvent subscriber, once UserManager reports
 * a logged-in state.
 */
package com.norbenor.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norbenor.R;
import com.norbenor.annotations.IEventBus;
import com.norbenor.event.LoginEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.ActivityLoginBinding;

import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class AccountLoginActivity extends AppBaseActivity<ActivityLoginBinding> {

    private String phone;
    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener((view) -> {
            finish();
        });
        viewBinding.buttonAccountLogin.setOnClickListener(this::doLogin);
        //隐私协议及用户协议的内容拼接
        viewBinding.tvLoginProtocol.setText(updateTextStyle("为了让您更好的使用本软件，请充分阅读并理解《用户协议》与《隐私政策》。"));
        //设置点击可以生效
        viewBinding.tvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉点击高亮的背景颜色
        viewBinding.tvLoginProtocol.setHighlightColor(ContextCompat.getColor(this,R.color.transparent));
        viewBinding.buttonAccountRegister.setOnClickListener(new RegisterClickListener(this));
    }

    /**
     * 用户协议及隐私政策跳转
     */
    private SpannableStringBuilder updateTextStyle(String content) {
        // The first 《…》 pair becomes the user-agreement link and the last pair becomes the privacy
        // link. The content must contain both bracket characters, or an index of -1 reaches
        // setSpan and it throws. With only one pair, both links cover the same range.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // Only the text colour is set, and super is not called, so this span draws no underline of
        // its own; the underline comes from the ClickableSpan's default drawing.
        UnderlineSpan underlineSpan = new UnderlineSpan(){
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        // A second instance is needed because attaching the same span object again would move it
        // rather than add a second range.
        UnderlineSpan underlineSpan1 = new UnderlineSpan(){
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        int startIndex1 = content.indexOf("《");
        int startIndex2 = content.indexOf("》");
        int lastIndex1 = content.lastIndexOf("《");
        int lastIndex2 = content.lastIndexOf("》");
        ClickableSpan click1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //用户协议
                JumpUtils.jumpWeb(AccountLoginActivity.this,"用户协议","https://app.example/public/user.htm");
            }
        };
        ClickableSpan click2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //隐私政策
                JumpUtils.jumpWeb(AccountLoginActivity.this,"隐私政策","https://app.example/public/private.htm");
            }
        };
        // End offsets are exclusive, so +1 takes in the closing 》. With the shown text the first
        // pair sits at 21 and 26, giving the range 21 to 27 over the whole title.
        builder.setSpan(click2, lastIndex1, lastIndex2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(click1, startIndex1, startIndex2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpan,lastIndex1, lastIndex2 + 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpan1,startIndex1, startIndex2 + 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    @Override
    protected void initData() {
        // Fills both fields from values stored under the "password" and "account" preference keys.
        viewBinding.etPassword.setText(SPUtils.getInstance(this).getString("password"));
        viewBinding.etPhone.setText(SPUtils.getInstance(this).getString("account"));
    }

    /**
     * The event's contents are not read; UserManager's login state alone decides whether to open
     * the main screen and close this one.
     */
    @Subscribe
    public void onEvent(LoginEvent event){
        if (UserManager.getInstance().isLogin()){
            //登录成功
            JumpUtils.jumpMain(getContext());
            finish();
        }
    }

    private void doLogin(View view) {
        // The checks run in a fixed order, and each stops at its first failure with one toast:
        // agreement checkbox, empty account, empty password, then spaces in the account.
        if (!viewBinding.checkBox.isChecked()) {
            YToast.shortToast(this,"请阅读并同意《用户服务协议》&《隐私政策》");
            return;
        }
        String account = viewBinding.etPhone.getText().toString();
        String password = viewBinding.etPassword.getText().toString();
        if (StringUtils.isEmpty(account)){
            YToast.shortToast(getContext(),"请输入账号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            YToast.shortToast(getContext(),"请输入密码");
            return;
        }
        // Only the plain space character is rejected, and only in the account; the password passes
        // through unchanged.
        if (account.contains(" ")){
            YToast.shortToast(getContext(),"账号中不能有空格");
            return;
        }
        UserManager.getInstance().loginBySMS2(this,this,account,password);
    }

    @Override
    public int getStatusBarColor() {
        // Uses the white colour from the com.gardelia resources, not the app's baseColor set in
        // AppBaseActivity.
        return com.gardelia.R.color.white;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
