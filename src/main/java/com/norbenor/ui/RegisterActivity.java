/*
 * Runs the registration screen: the user asks for an SMS code for a phone number, then fills in
 * password and code and submits. Each of the three buttons builds a JoinPoint from a static part
 * prepared in the class initializer and passes it to an advice method, which drops repeat taps
 * within 650 ms before calling the real action. A successful code request disables the send button
 * for a 60-second countdown. A successful registration hands phone and password to
 * UserManager.loginBySMS2, and the LoginEvent subscriber opens the main screen once UserManager
 * reports a login.
 */
package com.norbenor.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norbenor.R;
import com.norbenor.annotations.IEventBus;
import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.event.LoginEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.net.HttpCallBack;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseStringBean;
import com.norbenor.net.vm.ApiVM;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.ActivityRegisterBinding;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class RegisterActivity extends AppBaseActivity<ActivityRegisterBinding> {

    /**
     * Kept so the resend countdown started in startCountDown stays referenced; it is replaced on
     * each successful code request.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last phone number that passed the 11-character check in sendSMS.
     */
    private String phone;



    @Override
    protected void initData() {


    }

    /**
     * Static join-point descriptors, one per click lambda, built once in initJoinPoints; each
     * listener in initView pairs one with the activity and clicked view to make a fresh JoinPoint
     * per click.
     */
    private static JoinPoint.StaticPart backClickPoint = null;

    private static JoinPoint.StaticPart sendCodeClickPoint = null;

    private static JoinPoint.StaticPart registerClickPoint = null;

    static {
        // Must run before any click is handled, because the advice methods read the method
        // signature through these static parts.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each descriptor records execution of one click lambda with its View parameter, so the
        // advice can resolve the Method and look for @DoubleClick on it.
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);

        backClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$0", "com.norbenor.ui.RegisterActivity", "android.view.View", "v", "", "void"), 44);

        sendCodeClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$1", "com.norbenor.ui.RegisterActivity", "android.view.View", "view", "", "void"), 46);

        registerClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$2", "com.norbenor.ui.RegisterActivity", "android.view.View", "view", "", "void"), 47);

    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> {
            JoinPoint makeJP = Factory.makeJP(backClickPoint, RegisterActivity.this, RegisterActivity.this, v);
            // The same JoinPoint is passed twice, once cast to ProceedingJoinPoint; the advice
            // reads the signature and arguments from that cast form.
            RegisterActivity.onBackClickAdvice(RegisterActivity.this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);


        });

        viewBinding.tvSendCode.setOnClickListener(view -> {

            JoinPoint makeJP = Factory.makeJP(sendCodeClickPoint, RegisterActivity.this, RegisterActivity.this, view);
            RegisterActivity.onSendCodeClickAdvice(RegisterActivity.this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);


        });
        viewBinding.buttonAccountLogin.setOnClickListener(view -> {

            JoinPoint makeJP = Factory.makeJP(registerClickPoint, RegisterActivity.this, RegisterActivity.this, view);
            RegisterActivity.onRegisterClickAdvice(RegisterActivity.this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);


        });


        // The text must contain two bracketed titles, which updateTextStyle turns into clickable,
        // coloured spans.
        viewBinding.tvRegisterProtocol.setText(updateTextStyle("为了让您更好的使用本软件，请充分阅读并理解《用户协议》与《隐私政策》。"));
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the titles do
        // not respond. The transparent highlight hides the press background.
        viewBinding.tvRegisterProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvRegisterProtocol.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

    }

    /**
     * Single-click guard: runs the click unless the handler is marked @DoubleClick
     * or the view was clicked again within 650 ms.
     */
    private static void onBackClickAdvice(RegisterActivity registerActivity, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        // The handler Method comes from the join-point signature; if it carries @DoubleClick the
        // throttle is skipped and the action runs at once.
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onBackClick(registerActivity, view, proceedingJoinPoint);
            return;
        }
        View clickedView = null;
        // The throttle is keyed on the first View argument; if no argument is a View the click is
        // dropped rather than run.
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        // The action runs only when XClickUtil does not report a fast repeat on this view within
        // 650 ms.
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            onBackClick(registerActivity, view, proceedingJoinPoint);
        }
    }

    /**
     * Same guard as onBackClickAdvice, ending in sendSMS.
     */
    private static void onSendCodeClickAdvice(RegisterActivity registerActivity, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onSendCodeClick(registerActivity, view, proceedingJoinPoint);
            return;
        }
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            onSendCodeClick(registerActivity, view, proceedingJoinPoint);
        }
    }

    /**
     * Same guard as onBackClickAdvice, ending in doRegister.
     */
    private static void onRegisterClickAdvice(RegisterActivity registerActivity, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onRegisterClick(registerActivity, view, proceedingJoinPoint);
            return;
        }
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            onRegisterClick(registerActivity, view, proceedingJoinPoint);
        }
    }

    /**
     * Ends this activity via finish(), so the screen below it in the task is shown again.
     */
    private static void onBackClick(RegisterActivity registerActivity, View view, JoinPoint joinPoint) {

        registerActivity.finish();

    }

    private static void onSendCodeClick(RegisterActivity registerActivity, View view, JoinPoint joinPoint) {

        registerActivity.sendSMS();
    }

    private static void onRegisterClick(RegisterActivity registerActivity, View view, JoinPoint joinPoint) {

        registerActivity.doRegister();


    }

    /**
     * 处理用户协议与隐私政策
     */
    private SpannableStringBuilder updateTextStyle(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // Two separate span objects are needed because one span instance can cover only one range
        // in a builder; both set only the text colour when drawn.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };
        UnderlineSpan underlineBold = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#fe9500"));
            }
        };

        // start/end cover the first title and startYS/endYS the last, with +1 so the closing
        // bracket is included. For "a《b》c《d》": start=1, end=4, startYS=5, endYS=8. The text must
        // contain both bracket kinds, since indexOf returns -1 otherwise and setSpan rejects a
        // negative start.
        int start = text.indexOf("《");
        int end = text.indexOf("》") + 1;
        int startYS = text.lastIndexOf("《");
        int endYS = text.lastIndexOf("》") + 1;
        ClickableSpan titleBoldClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Passes a title and page address to JumpUtils.jumpWeb when the first title is
                // tapped.
                JumpUtils.jumpWeb(RegisterActivity.this, "用户协议", "https://docs.example/qupu/public/user.htm");
            }
        };

        ClickableSpan YSClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.jumpWeb(RegisterActivity.this, "隐私政策", "https://docs.example/qupu/public/private.htm");
            }
        };


        // SPAN_EXCLUSIVE_INCLUSIVE would let text inserted right after a title join its span; the
        // builder is not edited after this.
        builder.setSpan(YSClickableSpan, startYS, endYS, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(titleBoldClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpan, startYS, endYS, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineBold, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return builder;
    }

    /**
     * 注册
     */
    private void doRegister() {
        // All fields are read as plain strings; checkLegitimacy then checks password, phone, code
        // and the agreement checkbox before any request is sent.
        String userName = viewBinding.etUser.getText().toString();
        String password = viewBinding.etPassword.getText().toString();
        String phone = viewBinding.etPhone.getText().toString();
        String smsCode = viewBinding.etTestCode.getText().toString();
        String yq = viewBinding.etInvite.getText().toString();

        if (!checkLegitimacy(password, phone, smsCode)) {
            return;
        }
        // Shown before the request; the onError path dismisses it.
        DialogUtils.showWaitDialog(this, "加载中");

        bindViewModel(ApiVM.class).register(userName, phone, smsCode, password).observe(this, new HttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                YToast.shortToast(getContext(), "注册成功");
                // bindIEMI rereads phone and password from the input fields for the login call.
                bindIEMI();
            }

            @Override
            public void onError(BaseBean data) {
                super.onError(data);
                DialogUtils.dismissDialog();
                YToast.shortToast(getContext(), "注册失败  " + data.getMsg());
            }
        });
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // The event alone is not enough: navigation happens only when UserManager reports a
        // logged-in user, and finish() then removes this screen from the back stack.
        if (UserManager.getInstance().isLogin()) {
            JumpUtils.jumpMain(getContext());
            finish();
        }
    }

    private void bindIEMI() {

        UserManager.getInstance().loginBySMS2(this, this, viewBinding.etPhone.getText().toString(), viewBinding.etPassword.getText().toString());
    }

    private boolean checkLegitimacy(String password, String phone, String smsCode) {
        // Checks run in order and stop at the first failure with its own toast; e.g. a 5-character
        // password fails here even if the phone is also wrong. Password length must be 6 to 18
        // inclusive.
        if (StringUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
            YToast.shortToast(this, "请检查输入的密码，长度不可小于六位，或超过十八位");
            return false;
        }
        // Only the length is checked: exactly 11 characters, whatever they are.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            YToast.shortToast(this, "请检查输入的手机号码");
            return false;
        }

        // The SMS code must be exactly 6 characters.
        if (StringUtils.isEmpty(smsCode) || smsCode.length() != 6) {
            YToast.shortToast(this, "请检查输入的验证码");
            return false;
        }
        // Registration also requires the agreement checkbox to be ticked.
        if (!viewBinding.checkBox.isChecked()) {
            YToast.shortToast(this, "请阅读并同意《用户协议》&《隐私政策》");
            return false;
        }
        return true;
    }

    private void sendSMS() {
        String phone = viewBinding.etPhone.getText().toString();
        // Same 11-character check as checkLegitimacy, so no request is sent for a short or empty
        // number.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            YToast.shortToast(this, "请检查输入的手机号码");
            return;
        }
        this.phone = phone;
        bindViewModel(ApiVM.class).sendShortMessage2(phone).observe(this, new HttpCallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean data) {
                YToast.shortToast(getContext(), data.getDes());
                // The button is disabled only after the request succeeds; on failure it stays
                // enabled so the user can try again.
                viewBinding.tvSendCode.setEnabled(false);
                startCountDown();
            }

            @Override
            public void onError(BaseStringBean data) {
                super.onError(data);
                YToast.shortToast(getContext(), "发送失败");
            }
        });
    }

    private void startCountDown() {
        // 60000 ms total with 1000 ms ticks; l / 1000 gives whole seconds left, e.g. 42500 ms
        // remaining shows 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                viewBinding.tvSendCode.setText(getString(com.example.huoying.R.string.count_down, l / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and shows the resend text in a fixed red colour.
                viewBinding.tvSendCode.setEnabled(true);
                viewBinding.tvSendCode.setText(com.example.huoying.R.string.reSend);
                viewBinding.tvSendCode.setTextColor(0xFFE02020);
            }
        };
        countDownTimer.start();
    }
}
