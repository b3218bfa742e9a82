/*
 * Switches the side list back to the full play list. It restyles the tab labels in the opposite
 * way from CollectTabClickListener and sets listType to 0. It then hands the activity's
 * allVideoList to MusicManager and selects the entry that matches the video now shown. onClick
 * wraps each click in a join point. onClickAdvice runs the body straight away if onClick carries
 * DoubleClick, and otherwise only when XClickUtil does not flag a fast repeat.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.utils.YLog;
import com.gardelia.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class PlayListTabClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Static description of onClick(View), built once when the class loads and shared by all
        // clicks.
        Factory factory = new Factory("TestMediaActivity.java", PlayListTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.PlayListTabClickListener",
                        "android.view.View", "v", "", "void"),617);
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
    private static final void onClickAdvice(PlayListTabClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                                    singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        // With DoubleClick on the reflected onClick, the tab switch bypasses throttling.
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
            // No View argument means no click key, so the tab stays as it was.
            if (singleView == null) {
                return;
            }
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }
    private static final void onClickBody(PlayListTabClickListener view, View clickedView, JoinPoint joinPoint){
        view.activity.viewBinding.tvColllist.setTextColor(0xFF516A77);
        view.activity.viewBinding.tvPlaylist.setTextColor(view.activity.getResources().getColor(R.color.white));
        view.activity.viewBinding.tvColllist.setBackgroundColor(0xFFEDEDEE);
        view.activity.viewBinding.tvPlaylist.setBackgroundColor(0xFFDF4301);
        // Marks the full play list as active; CollectTabClickListener sets the value to 1.
        view.activity.listType = 0;
        int index = 0;
        // The match is by title and the first hit wins. With titles X, Y, Z and Z showing, index
        // is 2. With no match, index stays 0, so the first entry becomes current.
        for (int i = 0; i < view.activity.allVideoList.size(); i++) {
            if (view.activity.allVideoList.get(i).getVideo_detail_title().equals(view.activity.videoBean.getVideo_detail_title())) {
                index = i;
                break;
            }
        }
        MusicManager.getInstance().setMusicList(view.activity.allVideoList);
        MusicManager.getInstance().setCurIndex(index);
        view.activity.playerRightListdapter.notifyDataSetChanged();
    }
    /**
     * Owning activity that supplies the bindings, allVideoList, the current video and the adapter.
     */
    final TestMediaActivity activity;

    PlayListTabClickListener(TestMediaActivity activity) { this.activity = activity; }
}
