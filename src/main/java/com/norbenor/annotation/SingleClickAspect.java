/*
 * Wraps click handlers: the first View among the call's arguments is checked with XClickUtil, and
 * the call proceeds only if that is not a repeat within 650 ms.
 */
package com.norbenor.annotation;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 防止重复点击切面：调用方已是织入后的代码，直接调用 aspectOf() / aroundJoinPoint()
 */
public class SingleClickAspect {

    private static final long MIN_CLICK_DELAY_TIME = 650;

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        // 有 @DoubleClick 注解的方法不做拦截
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            joinPoint.proceed();
            return;
        }
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // A method with no View argument is never run at all, not just left unthrottled.
        if (view == null) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(view, MIN_CLICK_DELAY_TIME)) {
            joinPoint.proceed();
        }
    }
}
