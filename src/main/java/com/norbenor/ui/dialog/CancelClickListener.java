/*
 * Closes the speed dialog when the layout's root view is tapped. onClick wraps the tap in a join
 * point built from a static part that the class initializer creates once. It then hands that join
 * point to onClickAdvice. The tap reaches onClickBody only if a View argument is present and
 * XClickUtil does not report a fast repeat on that view, so a second tap inside the window does
 * nothing.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener{
    /**
     * Set once by preClinit in the static initializer, before any instance can receive a click.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PlayerSpeedDialog.java", CancelClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.dialog.CancelClickListener", "android.view.View", "v", "", "void"), 39);
    }

    final PlayerSpeedDialog dialog;

    CancelClickListener(PlayerSpeedDialog playerSpeedDialog) {
        this.dialog = playerSpeedDialog;
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
        onClickAdvice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClickAdvice(CancelClickListener cancelClickListener, View view, JoinPoint joinPoint2, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // The shown onClick carries only @Override, so this check fails and taps go on to the View
        // scan and the throttle check.
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClickBody(cancelClickListener, view, proceedingJoinPoint);
            return;
        }
        View view2 = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                view2 = (View) arg;
                break;
            }
        }
        // The only argument is the view passed to onClick, so this return drops the tap only when
        // that view is null.
        if (view2 == null) {
            return;
        }
        // ignore repeated clicks on the same view within 650 ms
        if (!XClickUtil.isFastDoubleClick(view2, 650L)) {
            onClickBody(cancelClickListener, view, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(CancelClickListener cancelClickListener, View view, JoinPoint joinPoint2) {
        cancelClickListener.dialog.cancel();
    }
}
