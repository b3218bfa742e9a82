/*
 * Cycles MusicManager's play mode on each accepted click and shows the new mode's label in tvMode.
 * onClick turns the click into a join point. onClickAdvice either runs onClickBody directly when
 * onClick carries DoubleClick, or runs it only if XClickUtil does not treat the click as a fast
 * repeat.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class PlayTypeClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Created once when the class loads; clicks reuse this static onClick(View) description.
        Factory factory = new Factory("TestMediaActivity.java", PlayTypeClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.PlayTypeClickListener",
                        "android.view.View", "v", "", "void"),393);
    }

    @Override
    public void onClick(View v) {
        // The view passed in is the argument the advice later picks out for the repeat check.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * AOP 代理处理
     */
    private static final void onClickAdvice(PlayTypeClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                                    singleClickAspect,
                                             ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        // Without DoubleClick on onClick, the else branch throttles, so one quick double tap
        // advances the mode only once.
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
            // A click without a View argument changes no mode.
            if (singleView == null) {
                return;
            }
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }

    private static final void onClickBody(PlayTypeClickListener view,View clickedView, JoinPoint joinPoint){
        // The mode is advanced first and read afterwards, so the label shows the new mode rather
        // than the one just left.
        MusicManager.getInstance().nextPlayType();
        // Only 0 and 2 have their own labels. A value of 1, or any other value MusicManager
        // returns, falls through to 单曲循环.
        if (MusicManager.getInstance().getPlayType() == 0) {
            view.activity.viewBinding.tvMode.setText("顺序播放");
        } else if (MusicManager.getInstance().getPlayType() == 2) {
            view.activity.viewBinding.tvMode.setText("单曲播放");
        } else {
            view.activity.viewBinding.tvMode.setText("单曲循环");
        }
    }
    /**
     * Owning activity whose binding holds tvMode.
     */
    final TestMediaActivity activity;

    PlayTypeClickListener(TestMediaActivity activity) { this.activity = activity; }
}
