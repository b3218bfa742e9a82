/*
 * Wraps android.util.Log behind one static level gate: each call writes only when level is at or
 * below its threshold (v 2; d, n, p, t and e(Throwable) 3; i 4; w 5; e(String) 6). Raising level
 * therefore silences the lower tiers first.
 */
package com.norbenor.utils;

import android.util.Log;

/**
 * Log 辅助类
 */
public class YLog {

    /**
     * Default tag for every call that takes no explicit tag.
     */
    private static final String TAG = "YLog";

    /**
     * Network messages from n() are written at debug priority under this fixed tag.
     */
    private static final String NET_TAG = "OkHttp";

    private static final String PLAY_TAG = "PlayerLog";

    /**
     * 日志等级，数值越小输出的日志越多
     */
    public static int level = 2;

    /**
     * 输出详细Log
     */
    public static void v(String msg) {
        if (level <= 2) {
            Log.v(TAG, msg);
        }
    }

    /**
     * 调试信息
     */
    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String logTag, String msg) {
        if (level <= 3) {
            Log.d(logTag, msg);
        }
    }

    /**
     * 运行时信息
     */
    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String logTag, String msg) {
        if (level <= 4) {
            Log.i(logTag, msg);
        }
    }

    /**
     * 可恢复的异常
     */
    public static void w(String msg) {
        if (level <= 5) {
            Log.w(TAG, msg);
        }
    }

    /**
     * 不可恢复的异常
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String logTag, String msg) {
        if (level <= 6) {
            Log.e(logTag, msg);
        }
    }

    public static void n(String msg) {
        if (level <= 3) {
            Log.d(NET_TAG, msg);
        }
    }

    /**
     * Unlike e(String), which still logs at level 6, a Throwable's stack trace is written only
     * when level is 3 or lower.
     */
    public static void e(Throwable e) {
        if (level <= 3) {
            String msg = Log.getStackTraceString(e);
            Log.e(TAG, msg);
        }
    }

    public static void p(String msg) {
        if (level <= 3) {
            // Player messages go out at info priority, but under the debug threshold of 3.
            Log.i(PLAY_TAG, msg);
        }
    }

    /**
     * 计时起点，首次调用 t() 时记录
     */
    public static long time;

    public static void t(String key) {
        if (level <= 3) {
            // The first call only starts the clock, so it prints 0ms; time is public, and setting
            // it back to 0 restarts timing.
            if (time == 0){
                time = System.currentTimeMillis();
            }
            long now = System.currentTimeMillis();
            // Elapsed time since the first call: a start at 1000 ms and a call at 1250 ms print
            // "key 250ms".
            Log.i("cost_time ", key + " " + (now-time) + "ms");
        }
    }

}
