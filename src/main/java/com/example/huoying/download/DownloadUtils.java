/*
 * Downloads a file through the system DownloadManager into the app's external downloads folder,
 * shows a progress dialog while it runs, and opens the package installer when it finishes. The
 * constructor builds the dialog and starts a one-second polling timer, then enqueues the request
 * and registers a broadcast receiver. Both the timer and the receiver call checkStatus, which
 * reads the row for downloadId and updates the dialog. On success or failure, checkStatus closes
 * the dialog and stops the timer. The shared fields downloadId, downloadManager and pathstr are
 * all set by downloadAPK, and checkStatus and installAPK both rely on them.
 */
package com.example.huoying.download;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norbenor.utils.DensityUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.utils.ScreenUtils;

public class DownloadUtils {
    private Context mContext;

    private DownloadManager downloadManager;
    private long downloadId;//这是下载的id
    /**
     * Absolute path of the destination file; downloadAPK sets it and installAPK hands it to chmod
     * and the installer intent.
     */
    private String pathstr;
    private String name;
    private String downloadUrl;
    /**
     * Set to null whenever it is closed (success, failure or activity destroy), so every update in
     * checkStatus checks for null first.
     */
    private ProgressDialog downloadApkDialog=null;
    /**
     * A null value means no polling is running; the timer is created only in
     * createDownloadApkDialog and is cancelled and cleared on success, failure or ON_DESTROY.
     */
    private Timer timer;

    /**
     * Fires for download-complete and view-downloads broadcasts and runs the same status check as
     * the timer, without reading the download id from the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent){
            checkStatus();
        }
    };

    /**
     * Keeps the application context rather than the activity, so the receiver registration and the
     * installer launch are not tied to the activity's lifetime.
     */
    public DownloadUtils(AppCompatActivity activity,String url,String name){
        mContext=activity.getApplicationContext();
        createDownloadApkDialog(activity);
        downloadUrl=url;
        downloadAPK(url,name);
        this.name=name;
    }

    private void downloadAPK(String url, String name) {
        /** 步骤1：创建一个下载请求 */
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        //设置通知栏显示及标题
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("火鹰智能动态谱");
        request.setDescription("新版火鹰智能动态谱下载中...");
        request.setVisibleInDownloadsUi(true);
        /** 步骤2：设置文件的保存的位置 */
        File f = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        // Any old file with the same name is deleted first, so the new download gets a free
        // destination path.
        if (f.isFile() && f.exists()) {
            f.delete();
        }
        request.setDestinationUri(Uri.fromFile(f));
        pathstr=f.getAbsolutePath();
        /** 步骤3：获取DownloadManager并加入下载队列 */
        if (downloadManager == null) {
            downloadManager =
                    (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // If the service lookup returns null, nothing is enqueued and downloadId stays 0.
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        /** 步骤4：注册广播接收者，监听下载状态*/
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * When called again, the existing dialog is reused with its progress reset to zero. The dialog
     * is shown before its window attributes are changed, and the layout is then replaced.
     */
    public void createDownloadApkDialog(AppCompatActivity activity) {
        if (downloadApkDialog == null) {
            downloadApkDialog = new ProgressDialog(activity);
            downloadApkDialog.setTitle("版本更新");
            downloadApkDialog.setMessage("正在下载...");
            downloadApkDialog.setProgress(0);
            downloadApkDialog.setCancelable(false);
            downloadApkDialog.setCanceledOnTouchOutside(false);
        } else {
            downloadApkDialog.setProgress(0);
        }
        downloadApkDialog.show();
        /**修改布局*/
        android.view.WindowManager.LayoutParams layoutParams = downloadApkDialog.getWindow().getAttributes();
        // The dialog width is the screen width minus 65dp. For example, on a 1080px-wide screen at
        // density 3, 65dp is 195px, so the width is 885px.
        layoutParams.width = ScreenUtils.getScreenSize(activity)[0] - DensityUtil.dp2px(activity, 65);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        downloadApkDialog.getWindow().setAttributes(layoutParams);
        // TimerTask runs on the timer's background thread, so each tick is posted to the UI thread
        // because checkStatus touches the dialog.
        if (timer==null){
            timer=new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            checkStatus();
                        }
                    });
                }
            };
            timer.schedule(task,0,1000);// 每秒查询一次下载状态
        }
        // On ON_DESTROY this only closes the dialog and stops polling; the enqueued download
        // itself is never removed from DownloadManager.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if(event == Lifecycle.Event.ON_DESTROY){
                    if (downloadApkDialog != null) {
                        if (downloadApkDialog.isShowing()) {
                            downloadApkDialog.cancel();
                        }
                        downloadApkDialog = null;
                    }
                    if (timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                }
            }
        });
    }

    /**
     * Only the first row matched by downloadId is read; pending or paused statuses fall through
     * the switch and change nothing.
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);//按下载任务ID筛选

        Cursor c = downloadManager.query(query);
        if(c != null&&c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_RUNNING:
                    if (downloadApkDialog != null){
                        int downBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalBytes  = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // A total size of zero or less means the size is not yet known; in that
                        // case the dialog switches to a spinner and shows only the bytes
                        // downloaded so far.
                        if (totalBytes > 0){
                            downloadApkDialog.setMessage("已下载：" + byteToMB(downBytes) + "/" + byteToMB(totalBytes));
                        }else{
                            downloadApkDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            downloadApkDialog.setMessage("已下载：" + byteToMB(downBytes));
                        }
                    }
                    c.close();
                    break;
                // Polling is stopped before installAPK is called, so later timer ticks cannot
                // start the installer again.
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (downloadApkDialog != null){
                        if (downloadApkDialog.isShowing()) {
                            downloadApkDialog.cancel();
                        }
                        downloadApkDialog = null;
                    }
                    if (timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                    installAPK();
                    c.close();
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (downloadApkDialog != null){
                        if (downloadApkDialog.isShowing()) {
                            downloadApkDialog.cancel();
                        }
                        downloadApkDialog = null;
                    }
                    if (timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                    Toast.makeText(mContext,"下载失败",Toast.LENGTH_SHORT).show();
                    c.close();
                    mContext.unregisterReceiver(receiver);
                    break;
            }
        }
        // Closes the cursor in the cases the switch did not handle: an empty result or an
        // unmatched status.
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    /**
     * Checks the thresholds from largest to smallest and formats with the default locale. For
     * example, 1536 gives "1.5 KB", 5242880 gives "5.0 MB", 157286400 gives "150 MB" (no decimal
     * above 100), and exactly 1024 gives "1024 B" because the KB branch needs a value strictly
     * greater than 1024.
     */
    private String byteToMB(long byteValue) {
        String retStr = "";
        if (byteValue >= 1024 * 1024 * 1024){
            retStr = String.format("%.1f GB", (float)byteValue / (1024 * 1024 * 1024));
            return retStr;
        }
        float tmpValue = 0f;
        if (byteValue >= 1024 * 1024){
            tmpValue = (float)byteValue / (1024 * 1024);
            if (tmpValue > 100){
                retStr = "%.0f MB";
            }else{
                retStr = "%.1f MB";
            }
            retStr = String.format(retStr, tmpValue);
            return retStr;
        }
        if (byteValue > 1024){
            tmpValue = (float)byteValue / 1024;
            if (tmpValue > 100){
                retStr = "%.0f KB";
            }else{
                retStr = "%.1f KB";
            }
            retStr = String.format(retStr, tmpValue);
            return retStr;
        }
        retStr = String.format("%d B", byteValue);
        return retStr;
    }

    private void installAPK() {
        setPermission(pathstr);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //参数1 上下文,参数2 清单文件中provider节点里面的authorities,参数3  共享的文件,即apk包的file类
            File file = new File(pathstr);
            Uri apkUri = FileProvider.getUriForFile(mContext, "com.example.huoying.fileprovider", file);
            //加入uri读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(pathstr)), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);//最终安装
    }

    /**
     * Runs chmod as a separate process and does not wait for it to finish; an IOException is only
     * printed, and installation goes ahead either way.
     */
    private void setPermission(String absolutePath) {
        String command = "chmod 777 " + absolutePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
