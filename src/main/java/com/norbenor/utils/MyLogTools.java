/*
 * Forwards tagged info, debug and error logs to YLog unchanged.
 */
package com.norbenor.utils;

/**
 * 日志工具（转给 YLog）
 */
public class MyLogTools {

    public static void i(String tag, String msg) {
        YLog.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        YLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        YLog.e(tag, msg);
    }
}
