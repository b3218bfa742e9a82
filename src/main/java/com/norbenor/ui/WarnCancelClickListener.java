/*
 * Closes the membership warning dialog when its cancel button is clicked. onClick builds a join
 * point from the static part created at class load and hands it to onClickAdvice. The advice
 * ignores fast repeat clicks on the button unless the resolved method is annotated @DoubleClick,
 * and otherwise calls dismissDialog on the dialog passed in by showWarnDialog.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

// 为取消按钮添加点击事件
class WarnCancelClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final GoBuyErCodeActivity activity;
    /**
     * The same ConfirmDialog instance that showWarnDialog shows; dismissing it is this listener's
     * only effect.
     */
    final ConfirmDialog dialog;

    static {
        initJoinPoints();
    }

    WarnCancelClickListener(GoBuyErCodeActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private static final void dismissDialog(WarnCancelClickListener cancelListener, View view, JoinPoint joinPoint) {
        cancelListener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoBuyErCodeActivity.java", WarnCancelClickListener.class);
        // The signature names this class's onClick, so the advice can check that method for
        // @DoubleClick.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.WarnCancelClickListener", "android.view.View", "v", "", "void"), 76);
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, view);
        onClickAdvice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // 过滤快速重复点击，带 @DoubleClick 的方法不过滤
    private static final void onClickAdvice(WarnCancelClickListener cancelListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // Unannotated or unresolved methods go through the filter; the first View argument is the
        // clicked button.
        if (method == null || !method.isAnnotationPresent(DoubleClick.class)) {
            View targetView = null;
            for (Object obj : proceedingJoinPoint.getArgs()) {
                if (obj instanceof View) {
                    targetView = (View) obj;
                    break;
                }
            }
            // A fast repeat returns without dismissing, leaving the dialog open until a later
            // accepted click.
            if (targetView != null && !XClickUtil.isFastDoubleClick(targetView, 650)) {
                dismissDialog(cancelListener, view, proceedingJoinPoint);
                return;
            }
            return;
        }
        dismissDialog(cancelListener, view, proceedingJoinPoint);
    }
}
