/*
 * Draws a grey track, an orange segment between two thumbs and two white thumbs. Progress 0 to 100
 * is mapped onto the width inside the padding, inset by one thumb radius at each end. A touch
 * picks one thumb on press, moves it while dragging and releases it on lift. The listener is
 * called before, during and after the drag, in that order. The setters and dragging both keep the
 * low value at or below the high value.
 */
package com.norbenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间进度条（0~100）：拖动左右两个滑块选择播放段落，低值不大于高值
 */
public class SeekBarPressure extends View {

    private static final double MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius of 10 dp in pixels, also used as the track inset so thumbs at 0 and 100 stay
     * inside the view.
     */
    private final float radius;
    private double progressLow = 0;
    private double progressHigh = MAX;
    /** 0 无，1 拖动低值滑块，2 拖动高值滑块 */
    private int dragging;
    private OnSeekBarChangeListener listener;

    public SeekBarPressure(Context context) {
        this(context, null);
    }

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressLow(double progressLow) {
        // Each setter clamps against the other's current value, so moving a range upward needs
        // setProgressHigh first: from (10, 20), setting low 50 and then high 60 gives (20, 60).
        this.progressLow = Math.max(0, Math.min(progressLow, progressHigh));
        invalidate();
    }

    public void setProgressHigh(double progressHigh) {
        this.progressHigh = Math.min(MAX, Math.max(progressHigh, progressLow));
        invalidate();
    }

    private float trackWidth() {
        // At least 1, so toProgress never divides by zero before layout gives the view a width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius);
    }

    private float toX(double progress) {
        // Example: width 220 px, no padding and radius 10 give a 200 px track, so progress 50 maps
        // to x = 10 + 100 = 110.
        return (float) (getPaddingLeft() + radius + trackWidth() * progress / MAX);
    }

    private double toProgress(float x) {
        // In that example, x 60 gives (60 - 10) * 100 / 200 = 25, and a touch left of the track
        // clamps to 0.
        double p = (x - getPaddingLeft() - radius) * MAX / trackWidth();
        return Math.max(0, Math.min(MAX, p));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float low = toX(progressLow), high = toX(progressHigh);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), cy, toX(MAX), cy, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawLine(low, cy, high, cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(low, cy, radius, paint);
        canvas.drawCircle(high, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // 取离按下点较近的滑块；两滑块重合时按在右侧拖高值
                float dLow = Math.abs(x - toX(progressLow)), dHigh = Math.abs(x - toX(progressHigh));
                dragging = dLow < dHigh || (dLow == dHigh && x < toX(progressLow)) ? 1 : 2;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture while a thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onProgressBefore();
                }
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onProgressAfter fires once per drag, and only when a thumb was picked.
                if (dragging != 0) {
                    dragging = 0;
                    if (listener != null) {
                        listener.onProgressAfter();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float x) {
        // A thumb can move only after one was picked on ACTION_DOWN; each move clamps it against
        // the other thumb and reports both values.
        if (dragging == 0) {
            return;
        }
        double p = toProgress(x);
        if (dragging == 1) {
            progressLow = Math.min(p, progressHigh);
        } else {
            progressHigh = Math.max(p, progressLow);
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        void onProgressAfter();
    }
}
