/*
 * Handles a buy button click on one row of GoBuyErCodeActivity. onClick wraps the click in a join
 * point and passes it to onClickAdvice, which drops fast repeats unless the method is annotated
 * @DoubleClick and otherwise calls handleClick. handleClick compares the user's VIP level with the
 * item's level. It then either opens the activity's warning dialog or shows an ErCodeImageDialog
 * with the item id.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.UserManager;
import com.norbenor.ui.dialog.ErCodeImageDialog;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class ItemBuyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final GoBuyErCodeActivity activity;

    /**
     * Row index into activity.list captured at bind time; it must still point at the same item
     * when the click arrives.
     */
    final int position;

    static {
        initJoinPoints();
    }

    ItemBuyClickListener(GoBuyErCodeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    private static final void handleClick(ItemBuyClickListener buyClickListener, View view, JoinPoint joinPoint) {
        int userLevel = UserManager.getInstance().getUserInfoBean().getCmsVipLevel().getLevelX();


        // Warns only for type "2" items whose level is below the user's. Example: user level 3 and
        // item level "2" give 3 > 2 and the warning, while user level 2 skips it. Integer.valueOf
        // runs only after the type check passes, so levels on other types are never parsed.
        if (buyClickListener.activity.list.get(buyClickListener.position).getType().equals("2") && userLevel > Integer.valueOf(buyClickListener.activity.list.get(buyClickListener.position).getLevel())) {
            buyClickListener.activity.showWarnDialog(buyClickListener.position);
        } else {
            ErCodeImageDialog imageDialog = new ErCodeImageDialog(buyClickListener.activity);
            imageDialog.setContent(buyClickListener.activity.list.get(buyClickListener.position).getId() + "").show();

        }
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("GoBuyErCodeActivity.java", ItemBuyClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.ItemBuyClickListener", "android.view.View", "v", "", "void"), 151);
    }

    @Override
    public void onClick(View view) {
        // The view is the join point's only argument, which is how the advice finds the target
        // view to debounce.
        JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, (Object) this, (Object) this, view);
        onClickAdvice(this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }


    // 过滤快速重复点击，带 @DoubleClick 的方法不过滤
    private static final void onClickAdvice(ItemBuyClickListener buyClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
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
            if (targetView != null && !XClickUtil.isFastDoubleClick(targetView, 650)) {
                handleClick(buyClickListener, view, proceedingJoinPoint);
                return;
            }
            return;
        }
        handleClick(buyClickListener, view, proceedingJoinPoint);
    }
}
