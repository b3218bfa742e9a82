/*
 * Opens or closes the right-hand list panel on each accepted click by flipping its visibility.
 * onClick wraps the click in a join point for onClickAdvice. The advice runs onClickBody directly
 * when onClick has DoubleClick, and otherwise only if XClickUtil does not see a fast repeat on the
 * clicked view.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class PlayListToggleClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Built once when the class loads; each click only creates a new join point over this
        // description of onClick(View).
        Factory factory = new Factory("TestMediaActivity.java", PlayListToggleClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.PlayListToggleClickListener",
                        "android.view.View", "v", "", "void"),582);
    }

    @Override
    public void onClick(View v) {
        // The clicked view becomes the join point's only argument, which the advice reads back as
        // the repeat-check key.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * AOP 代理处理
     */
    private static final void onClickAdvice(PlayListToggleClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                              singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        // DoubleClick on onClick disables throttling, so rapid taps would flip the panel each
        // time.
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClickBody(view, clickedView,joinPoint);
        } else {
            View singleView = null;

            Object[] object = proceedingJoinPoint.getArgs();
            for (Object arg : object) {
                if (arg instanceof View) {
                    singleView = (View) arg;
                    break;
                }
            }
            if (singleView == null) {
                return;
            }
            // A quick second tap is swallowed here, so the panel does not open and close again at
            // once.
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }
    private static final void onClickBody(PlayListToggleClickListener view, View clickedView, JoinPoint joinPoint){
        // Any state other than VISIBLE, including INVISIBLE, counts as closed, so the next click
        // shows the list. PanelToggleClickListener also sets it to GONE when hiding the overlay.
        if (view.activity.viewBinding.llRlist.getVisibility() == View.VISIBLE) {
            view.activity.viewBinding.llRlist.setVisibility(View.GONE);
        } else {
            view.activity.viewBinding.llRlist.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Owning activity whose binding holds llRlist; it is set once at construction.
     */
    final TestMediaActivity activity;

    PlayListToggleClickListener(TestMediaActivity activity) { this.activity = activity; }
}
