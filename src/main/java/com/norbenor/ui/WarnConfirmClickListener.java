/*
 * Completes the purchase path after the membership warning has been confirmed. A click passes
 * through onClickAdvice, which drops fast repeats unless @DoubleClick is present. confirmPurchase
 * then shows an ErCodeImageDialog for the item at position in the activity's list if the user is
 * logged in, and closes the warning dialog.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.UserManager;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.ErCodeImageDialog;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

// 为确认按钮添加点击事件
class WarnConfirmClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final GoBuyErCodeActivity activity;
    final ConfirmDialog dialog;

    /**
     * Row index passed from showWarnDialog, used to read the item id from activity.list.
     */
    final int position;

    static {
        initJoinPoints();
    }

    WarnConfirmClickListener(GoBuyErCodeActivity activity, int position, ConfirmDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    private static final void confirmPurchase(WarnConfirmClickListener confirmListener, View view, JoinPoint joinPoint) {
        // When the user is not logged in, no image dialog opens; the warning still closes below,
        // so the click simply ends.
        if (UserManager.getInstance().isLogin()) {
            ErCodeImageDialog imageDialog = new ErCodeImageDialog(confirmListener.activity);
            imageDialog.setContent(confirmListener.activity.list.get(confirmListener.position).getId() + "").show();
        }
        // Runs on both branches, so an accepted confirm closes the warning either way.
        confirmListener.dialog.dismiss();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoBuyErCodeActivity.java", WarnConfirmClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.WarnConfirmClickListener", "android.view.View", "v", "", "void"), 67);
    }

    @Override
    public void onClick(View view) {
        // Each click gets a new join point whose only argument is the view, so the advice can find
        // the button to debounce.
        JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, view);
        onClickAdvice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // 过滤快速重复点击，带 @DoubleClick 的方法不过滤
    private static final void onClickAdvice(WarnConfirmClickListener warnConfirmClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (method == null || !method.isAnnotationPresent(DoubleClick.class)) {
            View targetView = null;
            for (Object obj : proceedingJoinPoint.getArgs()) {
                if (obj instanceof View) {
                    targetView = (View) obj;
                    break;
                }
            }
            // Only a click that XClickUtil does not flag as a fast repeat, with the 650 interval
            // argument, reaches confirmPurchase; the rest are dropped.
            if (targetView != null && !XClickUtil.isFastDoubleClick(targetView, 650)) {
                confirmPurchase(warnConfirmClickListener, view, proceedingJoinPoint);
                return;
            }
            return;
        }
        confirmPurchase(warnConfirmClickListener, view, proceedingJoinPoint);
    }

}
