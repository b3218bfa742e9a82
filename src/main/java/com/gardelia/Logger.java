/*
 * Every log call goes to Android's Log under one fixed tag. The caller's tag and the current
 * thread name are moved into the message text, so output from all callers can be filtered
 * together.
 */
package com.gardelia;

import android.util.Log;

/**
 * Log管理器
 */
public class Logger {

    private static final String TAG = "hpplay-demo";

    public static void v(String tag, String msg) {
        Log.v(TAG, formatMessage(tag, msg));
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, formatMessage(tag, msg));
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, formatMessage(tag, msg));
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, formatMessage(tag, msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(TAG, formatMessage(tag, msg), tr);
    }

    public static void w(String tag, Throwable tr) {
        Log.w(TAG, formatMessage(tag, null), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, formatMessage(tag, msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(TAG, formatMessage(tag, msg), tr);
    }

    /**
     * Builds "[thread]:tag:msg" and turns a null tag or msg into an empty string. For example,
     * w("X", tr) on thread "main" logs "[main]:X:" with the stack trace attached.
     */
    private static String formatMessage(String tag, String msg) {
        if (tag == null) tag = "";
        if (msg == null) msg = "";
        msg = tag + ":" + msg;
        return "[" + Thread.currentThread().getName() + "]:" + msg;
    }
}
