/*
 * Handles the 0.8 speed preset: a tap reports 0.8f to the dialog's speed listener, updates the
 * title and cancels the dialog. Each tap is wrapped in a join point whose static part preClinit
 * builds once at class load. onClickAdvice then filters the tap and calls onClickBody only when a
 * View argument is present and XClickUtil does not report a fast repeat on it.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.YLog;
import com.example.huoying.databinding.LayoutVideoSpeedBinding;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class Speed08ClickListener implements View.OnClickListener{

    /**
     * Set once while the class initializes, before onClick can use it in Factory.makeJP.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("PlayerSpeedDialog.java", Speed08ClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.dialog.Speed08ClickListener", "android.view.View", "v", "", "void"), 143);
    }

    final PlayerSpeedDialog dialog;

    Speed08ClickListener(PlayerSpeedDialog playerSpeedDialog) {
        this.dialog = playerSpeedDialog;
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
        onClickAdvice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClickAdvice(Speed08ClickListener speed08ClickListener, View view, JoinPoint joinPoint2, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // This branch needs a DoubleClick annotation, which the shown onClick lacks, so taps go on
        // to the throttle check.
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClickBody(speed08ClickListener, view, proceedingJoinPoint);
            return;
        }
        View view2 = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                view2 = (View) arg;
                break;
            }
        }
        // The clicked view is the join point's only argument, so this exits only for a null view
        // and the tap is ignored.
        if (view2 == null) {
            return;
        }
        // ignore repeated clicks on the same view within 650 ms
        if (!XClickUtil.isFastDoubleClick(view2, 650L)) {
            onClickBody(speed08ClickListener, view, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(Speed08ClickListener speed08ClickListener, View view, JoinPoint joinPoint2) {
        // Sends 0.8f first, then writes the title and cancels the dialog.
        speed08ClickListener.dialog.listener.onSpeedChangeListener(0.8f);
        ((LayoutVideoSpeedBinding) speed08ClickListener.dialog.viewBinding).title.setText("倍速:X0.8");
        speed08ClickListener.dialog.cancel();
    }
}
