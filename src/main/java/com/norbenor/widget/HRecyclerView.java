/*
 * Splits touch gestures between a horizontally scrolling list and its parent. The list holds the
 * gesture while the finger moves sideways and it can still scroll that way, and hands it back
 * otherwise.
 */
package com.norbenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动时阻止父控件拦截触摸事件
 */
public class HRecyclerView extends RecyclerView {
    private float startX;
    private float startY;

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Claims the gesture from the parent on down. A move keeps the claim only while it is mostly
     * horizontal and this list can scroll that way; otherwise it releases it to the parent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                startX = e.getX();
                // Claiming the gesture at down stops the parent from intercepting before the
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = e.getY();
                float endX = e.getX();
                float disX = endX - startX;
                float disY = endY - startY;
                // Distances are measured from the down point, so a dx of -30 with a dy of 10
                // counts as horizontal.
                if (Math.abs(disX) > Math.abs(disY)) {
                    // A leftward drag reveals later items, so it needs room toward the end
                    // (direction 1); a rightward drag needs room toward the start.
                    if ((disX < 0 && canScrollHorizontally(1))) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if ((disX > 0 && canScrollHorizontally(-1))) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The list's own interception is unchanged; only the parent's permission is adjusted.
        return super.onInterceptTouchEvent(e);
    }
}
