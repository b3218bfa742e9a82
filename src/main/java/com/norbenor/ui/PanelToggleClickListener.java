/*
 * Shows or hides the player's overlay controls on a click. When the bottom progress bar is hidden,
 * it reveals that bar and the top bar and schedules message 1 on the activity handler after 10000.
 * Otherwise it hides both bars plus the right-hand list. The activity's clickPost flag records
 * that such a message was queued before, so later reveals cancel the pending one first. As in the
 * sibling listeners, onClick builds a join point, and onClickAdvice decides through DoubleClick
 * and XClickUtil whether onClickBody runs.
 */
package com.norbenor.ui;

import android.os.Message;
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

class PanelToggleClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Built once per class load; each click adds only a per-click join point over this
        // description of onClick(View).
        Factory factory = new Factory("TestMediaActivity.java", PanelToggleClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.PanelToggleClickListener",
                        "android.view.View", "v", "", "void"),553);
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
    private static final void onClickAdvice(PanelToggleClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                              singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        // Annotation lookup on the reflected onClick; if DoubleClick is present, the visibility
        // toggle runs with no throttle.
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
            // The repeat check is keyed on the clicked view with 650. A rejected click leaves the
            // panel as it was.
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }
    private static final void onClickBody(PanelToggleClickListener view, View clickedView,
                                          JoinPoint joinPoint){
        // Only GONE counts as hidden, so a bar that is INVISIBLE takes the hide branch.
        if (view.activity.viewBinding.llBottomPlayProgress.getVisibility() == View.GONE) {
            view.activity.viewBinding.llBottomPlayProgress.setVisibility(View.VISIBLE);
            view.activity.viewBinding.layoutTop.setVisibility(View.VISIBLE);
            // On the first reveal nothing is queued yet. Later reveals drop any pending what-1
            // message, so at most one waits and its delay restarts. For example, the panel is
            // shown at 0 (message due 10000), hidden by hand at 3000, and shown again at 5000. The
            // old message is removed and the new one is due at 15000.
            if (!view.activity.clickPost) {//第一次点击，发起10s消失
                Message msg = new Message();
                msg.what = 1;
                view.activity.handler.sendMessageDelayed(msg, 10000);
            } else {
                view.activity.handler.removeMessages(1);
                Message msg = new Message();
                msg.what = 1;
                view.activity.handler.sendMessageDelayed(msg, 10000);
            }
            view.activity.clickPost = true;
        } else {
            view.activity.viewBinding.llBottomPlayProgress.setVisibility(View.GONE);
            view.activity.viewBinding.layoutTop.setVisibility(View.GONE);
            // Hiding also closes the right-hand list, which PlayListToggleClickListener can open
            // independently.
            view.activity.viewBinding.llRlist.setVisibility(View.GONE);
        }
    }
    /**
     * Owning activity that holds the views, the handler and the clickPost flag used above.
     */
    final TestMediaActivity activity;

    PanelToggleClickListener(TestMediaActivity activity) { this.activity = activity; }
}
