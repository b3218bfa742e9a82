/*
 * One Runnable, scrollTask, reposts itself every INTERVAL milliseconds while scrolling is true.
 * startAutoScroll removes any pending task before posting, so at most one chain runs at a time.
 * The task ends itself when speed is 0 or below or the bottom is reached, and detaching from the
 * window stops it.
 */
package com.norbenor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 自动向下滚动的乐谱容器：每 50ms 滚动 speed 个像素，到底后停止；speed 来自滚动速度对话框（0~20）
 */
public class AutoScrollView extends NestedScrollView {

    private static final long INTERVAL = 50;
    /**
     * Pixels per step; at 3 every 50 ms that is 60 pixels per second.
     */
    private int speed = 3;
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            // canScrollVertically(1) turns false at the bottom, which ends the chain until
            // startAutoScroll is called again.
            if (speed <= 0 || !canScrollVertically(1)) {
                scrolling = false;
                return;
            }
            scrollBy(0, speed);
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        stopAutoScroll();
        scrolling = true;
        postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(scrollTask);
    }

    /**
     * 设置速度并开始滚动
     */
    public void setSpeedAndScroll(int speed) {
        this.speed = speed;
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
