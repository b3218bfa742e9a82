/*
 * Gates navigation to content screens behind login and account checks before handing off to
 * JumpUtils. Each public jump method wraps its JumpUtils call in a Runnable and passes it to
 * checkDo, which runs it only for a logged-in user whose CMS user name is not empty. The two video
 * entries also check membership: they parse the user's level time and stop with a toast once the
 * current time has passed it.
 */
package com.norbenor.ui;

import android.content.Context;
import android.text.TextUtils;

import com.norbenor.manager.UserManager;
import com.norbenor.utils.YToast;
import com.example.huoying.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AsynJumpUtils {
    public static void jumpMusic(Context context){
        checkDo(context, new Runnable() {
            @Override
            public void run() {
                JumpUtils.jumpMusic(context);
            }
        });
    }

    public static void jumpPu(Context context){
        checkDo(context, new Runnable() {
            @Override
            public void run() {
                JumpUtils.jumpPu(context);
            }
        });
    }

    public static void jumpVideo(Context context){
        checkDo(context, new Runnable() {
            @Override
            public void run() {
                // 将时间字符串解析为Date对象
                String string = UserManager.getInstance().getUserInfoBean().getLevelTime();
                // The pattern must match the level time string exactly. A string in another shape
                // throws ParseException, which is rethrown as an unchecked RuntimeException, so
                // neither the toast nor the jump follows.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(string);
                    // 获取毫秒值
                    long milliseconds = date.getTime();
                    // The comparison is strict, so a level time equal to the current millisecond
                    // still counts as valid. For example, an expiry of 1000 ms with a current time
                    // of 1001 shows the expiry toast and returns before the jump.
                    if(System.currentTimeMillis()>milliseconds){
                        YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
                        return;
                    }
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                JumpUtils.jumpVideo(context);
            }
        });
    }

    public static void jumpVideoTea(Context context){
        checkDo(context, new Runnable() {
            @Override
            public void run() {
                // 将时间字符串解析为Date对象
                String string = UserManager.getInstance().getUserInfoBean().getLevelTime();
                // This is the same expiry check as the plain video entry, here guarding
                // jumpVideoTea.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(string);
                    // 获取毫秒值
                    long milliseconds = date.getTime();
                    if(System.currentTimeMillis()>milliseconds){
                        YToast.longToast(MyApplication.getInstance(),"会员已到期,请到个人中心续费");
                        return;
                    }
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                JumpUtils.jumpVideoTea(context);
            }
        });
    }

    public static void jumpTraining(Context context){
        checkDo(context, new Runnable() {
            @Override
            public void run() {
                JumpUtils.jumpTraining(context);
            }
        });
    }


    /**
     * The checks run in order. A user who is not logged in is sent to login and the runnable is
     * discarded. A logged-in user whose CMS user name is null or empty gets a toast instead. Only
     * otherwise does the runnable run, synchronously on the caller's thread.
     */
    private static void checkDo(Context context, Runnable runnable){
        if(!UserManager.getInstance().isLogin()){
            JumpUtils.jumpLogin(context);
        }else{
            if(TextUtils.isEmpty(UserManager.getInstance().getUserInfoBean().getCmsUserName())){
                YToast.longToast(context,"请去【个人中心】兑换或充值购买");
                return;
            }

            runnable.run();
        }
    }

}
