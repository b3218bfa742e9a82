/*
 * Feedback screen: the user types a message, watches a live character count, and sends it with the
 * phone field prefilled from UserManager. The back icon and the OK button each route their click
 * through a hand-built join point into an advice method that mirrors a SingleClickAspect around
 * advice. Unless the resolved method carries @DoubleClick, the click proceeds only if XClickUtil
 * reports it is not a fast repeat on the same view. The static join point parts are built once
 * when the class loads, before any click can read them.
 */
package com.norbenor.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.UserManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.ExchangeBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityHelpBinding;

import java.lang.reflect.Method;

import okhttp3.Call;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class HelpActivity extends AppBaseActivity<ActivityHelpBinding> {


    @Override
    protected void initView() {
        viewBinding.title.tvTitle.setText("意见反馈");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));
        // Back icon: a click that passes the filter finishes the activity.
        viewBinding.title.ivStart.setOnClickListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(finishClickJoinPoint, this, this, view);
            finishClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        });
        viewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 300; nothing in this watcher stops input beyond
                // that count.
                int len = viewBinding.etContent.length();
                viewBinding.tvCount.setText(len + "/300");

            }
        });
        viewBinding.tvOK.setOnClickListener(view -> {
            JoinPoint joinPoint = Factory.makeJP(sendClickJoinPoint, this, this, view);
            sendClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        });
    }

    /**
     * Static descriptions of the two click lambdas, filled once by the static initializer below
     * and read on every click to create a fresh join point.
     */
    private static JoinPoint.StaticPart sendClickJoinPoint = null;
    private static JoinPoint.StaticPart finishClickJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("HelpActivity.java", HelpActivity.class);
        // The advice reads the Method back from these signatures. A null result is handled like a
        // method without @DoubleClick, so the click is still filtered.
        sendClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$1", "com.norbenor.ui.HelpActivity", "android.view.View", "v", "", "void"), 49);
        finishClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$0", "com.norbenor.ui.HelpActivity", "android.view.View", "v", "", "void"), 30);
    }

    static {
        initJoinPoints();
    }

    private static final void finishActivity(HelpActivity helpActivity, View view, JoinPoint joinPoint) {
        helpActivity.finish();
    }

    // 过滤快速重复点击，带 @DoubleClick 的方法不过滤
    private static final void finishClickAdvice(HelpActivity helpActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // Annotated methods skip filtering. Otherwise the first View among the join point
        // arguments is the clicked view, since makeJP was given the view as its only argument.
        if (method == null || !method.isAnnotationPresent(DoubleClick.class)) {
            View targetView = null;
            for (Object obj : proceedingJoinPoint.getArgs()) {
                if (obj instanceof View) {
                    targetView = (View) obj;
                    break;
                }
            }
            // A fast repeat, or no View argument at all, drops the click silently; nothing is
            // queued or retried.
            if (targetView != null && !XClickUtil.isFastDoubleClick(targetView, 650)) {
                finishActivity(helpActivity, view, proceedingJoinPoint);
                return;
            }
            return;
        }
        finishActivity(helpActivity, view, proceedingJoinPoint);
    }

    private static final void sendClickAdvice(HelpActivity helpActivity, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // Same filter as finishClickAdvice, but a click that passes leads to trySend.
        if (method == null || !method.isAnnotationPresent(DoubleClick.class)) {
            View targetView = null;
            for (Object obj : proceedingJoinPoint.getArgs()) {
                if (obj instanceof View) {
                    targetView = (View) obj;
                    break;
                }
            }
            if (targetView != null && !XClickUtil.isFastDoubleClick(targetView, 650)) {
                sendFeedback(helpActivity, view, proceedingJoinPoint);
                return;
            }
            return;
        }
        sendFeedback(helpActivity, view, proceedingJoinPoint);
    }

    private static final void sendFeedback(HelpActivity helpActivity, View view, JoinPoint joinPoint) {
        helpActivity.trySend();
    }

    /**
     * Sends the typed text with the current app user id and an empty fourth argument. Success
     * shows a toast and closes the screen.
     */
    private void trySend() {
        String cont = viewBinding.etContent.getText().toString();
        // Empty input shows a prompt and sends no request.
        if (TextUtils.isEmpty(cont)) {
            YToast.shortToast(getContext(), "请输入反馈内容");
            return;
        }
        MusicApi.feedback(getContext(), UserManager.getInstance().getAppUserId(), cont, "", new IHttpCallBack<BaseBean<ExchangeBean>>() {
            @Override
            public void onSuccess(Call call, BaseBean<ExchangeBean> result) {
                YToast.shortToast(getContext(), "发送成功");
                finish();
            }

            @Override
            public void onFail(Call call, Exception e) {
                // Failure tells the user and keeps the screen open, so the typed text is kept.
                YToast.shortToast(getContext(), "发送失败");
            }
        });
    }

    @Override
    protected void initData() {
        // Prefills the phone field from the stored user; trySend does not read this field.
        viewBinding.etPhone.setText(UserManager.getInstance().getPhone());
    }
}
