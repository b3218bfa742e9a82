/*
 * Remembers only the last clicked view id and time, shared by all views, so a click on another
 * view restarts the window.
 */
package com.norbenor.annotation;

import android.view.View;

/**
 * 防止重复点击工具
 */
public class XClickUtil {

    private static int mLastClickViewId;
    private static long mLastClickTime;

    /**
     * 同一个控件在 intervalMillis 内再次点击时返回 true
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        int viewId = v.getId();
        long time = System.currentTimeMillis();
        // The absolute value means a clock moved far back does not block clicks.
        long timeInterval = Math.abs(time - mLastClickTime);
        // The same view clicked at 1000 ms and again at 1400 ms gives 400 < 650, which counts as a
        // repeat.
        if (timeInterval < intervalMillis && viewId == mLastClickViewId) {
            return true;
        }
        mLastClickTime = time;
        mLastClickViewId = viewId;
        return false;
    }
}
