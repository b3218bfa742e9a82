/*
 * Runs a periodic user-status check inside a service. On creation it registers on the EventBus,
 * goes foreground on Android O and newer, and schedules a delayed check if a user is logged in.
 * Each check reschedules itself, and for a logged-in VIP asks UserManager to refresh user info and
 * sets check. On a LoginEvent, a user recorded as VIP who is still logged in but no longer VIP
 * causes a KickOutEvent to be posted. onDestroy unregisters and cancels pending checks.
 */
package com.norbenor.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.norbenor.R;
import com.norbenor.event.CheckUserEvent;
import com.norbenor.event.KickOutEvent;
import com.norbenor.event.LoginEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.utils.YLog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserServer extends Service {


    /**
     * Delay in milliseconds between checks, passed to sendEmptyMessageDelayed; 820130816 ms is
     * about nine and a half days.
     */
    public static long Delay_check = 820130816L;
    
    public static long Delay_logout = 1800000000L;


    Disposable disposable;
    /**
     * Message code 1 is the only one handled; the handler is bound to the looper of the thread
     * that creates the service, so checkValid runs on that thread.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                checkValid();
            }
        }
    };

    /**
     * isVip and check are written only by checkValid and read by the LoginEvent handler; both stay
     * false until a check finds a logged-in VIP.
     */
    boolean isVip = false;
    boolean check = false;
    public UserServer() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        showNotify();
        if(UserManager.getInstance().isLogin()){
            delayCheck();
        }
    }

    private void showNotify() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and newer need a channel before a foreground notification; below O the
            // service is not made foreground.
            NotificationChannel notificationChannel = new NotificationChannel("myservice", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, "myservice")
                    .setContentTitle("")
                    .setContentText("")
                    .build();
            startForeground(1, notification);
        }
    }

    private void cancelCheck() {
        handler.removeMessages(1);
    }

    private void delayCheck() {
        YLog.d("delayCheck");
        // Removing first keeps at most one pending check, so repeated calls restart the timer
        // rather than stacking messages.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, Delay_check);
    }

    private void checkValid() {
        // Rescheduling comes before the early returns, so checks keep repeating even for
        // logged-out or non-VIP users.
        delayCheck();
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        // A logged-out check returns before this line, leaving isVip and check as the previous
        // check set them.
        isVip = UserManager.getInstance().isVip();
        if(!isVip){
            return;
        }
        YLog.d("checkValid");
        UserManager.getInstance().refreshUserInfo();
        check = true;

    }


    private void showLogoutDialog() {
        EventBus.getDefault().post(new KickOutEvent());
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe
    public void onEvent(CheckUserEvent event){
        checkValid();
    }

    @Subscribe
    public void onEvent(LoginEvent event){
        // Every LoginEvent also restarts the check timer.
        delayCheck();
        // A user who was VIP at the last check but no longer is gets kicked out
        if (check && isVip ) {
            if (UserManager.getInstance().isLogin() && !UserManager.getInstance().isVip()) {
                showLogoutDialog();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
        // Unregistering and removing the pending message stop events and delayed checks from
        // reaching a destroyed service.
        EventBus.getDefault().unregister(this);
        cancelCheck();
    }
}
