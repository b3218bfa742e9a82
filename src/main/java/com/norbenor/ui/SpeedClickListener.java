/*
 * Forwards each accepted click to the activity's setSpeed. onClick wraps the click in a join
 * point, and onClickAdvice gates it: the body runs directly when onClick carries DoubleClick, and
 * otherwise only if XClickUtil does not judge it a fast repeat on the clicked view.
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

class SpeedClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Built once at class load and shared by every click; only the join point made in onClick
        // is per click.
        Factory factory = new Factory("TestMediaActivity.java", SpeedClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.SpeedClickListener",
                        "android.view.View", "v", "", "void"),611);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * AOP 代理处理
     */
    private static final void onClickAdvice(SpeedClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                                    singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        // With DoubleClick on the reflected onClick, setSpeed runs on every tap.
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
            // Rapid repeat taps on the same view are dropped, so setSpeed runs once for them.
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }

    private static final void onClickBody(SpeedClickListener view, View clickedView, JoinPoint joinPoint){
        // What setSpeed changes is decided entirely by the activity; this body only forwards to
        // it.
        view.activity.setSpeed();
    }
    /**
     * Owning activity that receives the setSpeed call; it is set once at construction.
     */
    final TestMediaActivity activity;

    SpeedClickListener(TestMediaActivity activity) { this.activity = activity; }
}
