/*
 * Toggles the favourite state of the video the activity is showing, and keeps the icon, the
 * player's current item, the side list and the database in step. A click enters onClick, which
 * wraps it in an AspectJ join point and passes it to onClickAdvice. The advice runs onClickBody at
 * once if onClick carries DoubleClick. Otherwise it runs the body only when XClickUtil does not
 * judge the click a fast repeat.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.YLog;
import com.example.huoying.db.DownloadDBHelper;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CollectClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // The static part describes onClick(View v) and is built once when the class loads, so
        // clicks share it and only the per-click join point is new.
        Factory factory = new Factory("TestMediaActivity.java", CollectClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.CollectClickListener",
                        "android.view.View", "v", "", "void"),640);
    }

    @Override
    public void onClick(View v) {
        // This listener is both this and target, and the clicked view is the only argument, which
        // the advice later searches for.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * AOP 代理处理
     */
    private static final void onClickAdvice(CollectClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                                    singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        // getMethod resolves onClick reflectively; when DoubleClick is present on it, no
        // repeat-click throttling applies.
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
            // A null click view fails the instanceof test, so such a click is dropped without
            // touching the favourite state.
            if (singleView == null) {
                return;
            }
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }
    private static final void onClickBody(CollectClickListener view, View clickedView, JoinPoint joinPoint){
        if (view.activity.videoBean == null) {
            return;
        }
        // The flag is flipped before the later reads, so the player item and the database both
        // receive the new value. A favourite becomes false in all three places.
        if (view.activity.videoBean.isColl()) {
            view.activity.setIvUnColl();
            view.activity.videoBean.setColl(false);
        } else {
            view.activity.setIvColl();
            view.activity.videoBean.setColl(true);
        }
        ((VideoBean) MusicManager.getInstance().getCurItem()).setColl(view.activity.videoBean.isColl());
        view.activity.playerRightListdapter.notifyDataSetChanged();
        DownloadDBHelper.getInstance(view.activity.getContext()).changeColl(2,
                view.activity.videoBean.getId(), view.activity.videoBean.isColl());
    }
    /**
     * Owning activity whose views, current video and adapter the body reads and writes; it is set
     * once at construction.
     */
    final TestMediaActivity activity;

    CollectClickListener(TestMediaActivity activity) { this.activity = activity; }
}
