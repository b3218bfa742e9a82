/*
 * Downloads two HTML documents through the system `DownloadManager` into the app's external
 * Downloads folder, then opens them locally. A single shared instance keeps the manager and the
 * two download ids. `downloadData` has to run first, because only it sets `downloadManager`, which
 * `checkStatus` queries. The two `goTo` methods open the local file with `JumpUtils.jumpWeb` only
 * after `checkStatus` reports that every tracked download succeeded.
 */
package com.example.huoying.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.norbenor.ui.JumpUtils;
import com.norbenor.utils.YToast;

import java.io.File;

public class DownloadHtml {

    private static DownloadHtml downloadHtml;
    private DownloadManager downloadManager;
    /**
     * Slot 0 holds the id for a name containing "用户", and slot 1 holds the id for any other name;
     * a slot never filled stays 0.
     */
    private long[] downloadId = new long[2];


    public static DownloadHtml get() {
        if (downloadHtml == null) {
            downloadHtml = new DownloadHtml();
        }
        return downloadHtml;
    }

    public void downloadData(Context context, String url, String urlName) {
        DownloadManager.Request request = new DownloadManager
                .Request(Uri.parse(url));
        //设置漫游条件下是否可以下载
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        //在系统下载界面中显示
        request.setVisibleInDownloadsUi(true);

        File destDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), urlName);
        // Removes an earlier copy so the new download lands at the same path the `goTo` methods
        // open.
        if (destDir.isFile() && destDir.exists()) {
            destDir.delete();
        }

        request.setDestinationUri(Uri.fromFile(destDir));
        destDir.getAbsolutePath();
        //获取下载管理器
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            if (urlName.contains("用户")) {
                // "用户协议.html" contains "用户" and goes to slot 0, while "隐私政策.html" goes to slot 1.
                downloadId[0] = downloadManager.enqueue(request);
            } else {
                downloadId[1] = downloadManager.enqueue(request);
            }
        }
    }

    public boolean checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Filters by both stored ids at once, so the query returns rows only for downloads the
        // manager knows about.
        query.setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Any row that is pending, running, paused or failed makes the result false.
                    if (status != DownloadManager.STATUS_SUCCESSFUL) {
                        return false;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Also returns true when the query yields no rows or no cursor.
        return true;
    }

    public void goToUserHtml(Context context) {
        if (!DownloadHtml.get().checkStatus()) {
            YToast.shortToast(context, "正在下载用户协议，请稍后再试");
            return;
        }
        // This file name must match the `urlName` passed to `downloadData`, or the opened path
        // will not be the downloaded file.
        File destDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "用户协议" + ".html");
        JumpUtils.jumpWeb(context, "用户协议", destDir.getAbsolutePath());
    }

    public void goToPrivacyHtml(Context context) {
        if (!DownloadHtml.get().checkStatus()) {
            YToast.shortToast(context, "正在下载隐私政策，请稍后再试");
            return;
        }
        File destDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "隐私政策" + ".html");
        JumpUtils.jumpWeb(context, "隐私政策", destDir.getAbsolutePath());
    }
}
