/*
 * Switches the side list to the favourites tab. It restyles the two tab labels, loads saved
 * favourites from the database, and makes them the player's list with the currently shown video
 * selected. Clicks reach onClickBody only through onClickAdvice. The advice skips the repeat-click
 * check when onClick carries DoubleClick, and otherwise drops a click that XClickUtil judges a
 * fast repeat. The body leaves listType at 1, the counterpart of the 0 that
 * PlayListTabClickListener sets.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.YLog;
import com.gardelia.R;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class CollectTabClickListener implements View.OnClickListener {
    /**
     * AOP静态代理
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // Built once at class load; each click only adds a fresh join point over this static
        // description of onClick(View).
        Factory factory = new Factory("TestMediaActivity.java", CollectTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.norbenor.ui.CollectTabClickListener",
                        "android.view.View", "v", "", "void"),660);
    }

    @Override
    public void onClick(View v) {
        // The join point carries the clicked view as its single argument, and the advice uses it
        // as the key for the repeat check.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * AOP 代理处理
     */
    private static final void onClickAdvice(CollectTabClickListener view, View clickedView, JoinPoint
            joinPoint, SingleClickAspect
                                                    singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");

        //得到方法的签名
        Signature signature = proceedingJoinPoint.getSignature();
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClickBody(view, clickedView,joinPoint);
        } else {
            View singleView = null;

            // The first View argument is the clicked view. Without one, nothing runs.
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
            // A click rejected here leaves the tabs, the list and the player selection unchanged.
            if (!XClickUtil.isFastDoubleClick(singleView, 650)){//防止快速重复点击
                onClickBody(view, clickedView,joinPoint);//执行点击的方法
            }
        }
    }
    private static final void onClickBody(CollectTabClickListener view, View clickedView, JoinPoint joinPoint){
        view.activity.viewBinding.tvPlaylist.setTextColor(0xFF516A77);
        view.activity.viewBinding.tvColllist.setTextColor(view.activity.getResources().getColor
                (R.color.white));
        view.activity.viewBinding.tvPlaylist.setBackgroundColor(0xFFEDEDEE);
        view.activity.viewBinding.tvColllist.setBackgroundColor(0xFFDF4301);
        // Marks the activity as showing favourites; PlayListTabClickListener sets it back to 0.
        view.activity.listType = 1;
        List<DownloadTask> downloadTasks = DownloadDBHelper.getInstance(view.activity.getContext
                ()).getAllCollTasksByFilter(2, "");
        List<VideoBean> videoBeans = new ArrayList<>();
        for (int i = 0; i < downloadTasks.size(); i++) {
            // Each stored task keeps its video as JSON. The rebuilt beans are marked as favourites
            // because every entry in this list came from the favourites query.
            VideoBean bean = new Gson().fromJson(downloadTasks.get(i).getJson(), VideoBean.class);
            bean.setColl(true);
            videoBeans.add(bean);
        }
        // Selects the entry whose title equals the current video's title, falling back to 0. With
        // titles A, B, C and B showing, index1 becomes 1. If the current video is not among the
        // favourites, or the list is empty, index1 stays 0.
        int index1 = 0;
        for (int i = 0; i < videoBeans.size(); i++) {
            if (videoBeans.get(i).getVideo_detail_title().equals(view.activity.videoBean.getVideo_detail_title())) {
                index1 = i;
                break;
            }
        }
        MusicManager.getInstance().setMusicList(videoBeans);
        MusicManager.getInstance().setCurIndex(index1);
        view.activity.playerRightListdapter.notifyDataSetChanged();
    }

    /**
     * Owning activity whose bindings, current video and adapter the body uses; it is set once at
     * construction.
     */
    final TestMediaActivity activity;

    CollectTabClickListener(TestMediaActivity activity) { this.activity = activity; }
}
