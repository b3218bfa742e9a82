/*
 * Draws a vertical list of strings centred on a fractional scroll `position` and lets the user
 * drag it. On release it adds a short fling, then animates to the nearest whole item and reports
 * the new index. The chained setters only store settings, so `build()` must come after them: it
 * clamps the start index and copies it into `position`. `onDraw`, `onTouchEvent` and the animator
 * all read and write `position`. The listener fires only when the settled index differs from the
 * previous one.
 */
package com.norbenor.widget.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：lists(数据).fontSize(字号 px).showCount(选中项上下各显示几项).selectTip(选中项后的提示)
 * .select(初始下标).listener(回调).build()；上下拖动，松手后停在最近的一项并回调选中下标
 */
public class WheelView extends View {

    private List<String> items = new ArrayList<>();
    private int fontSize = 35;
    private int showCount = 1;
    private String selectTip = "";
    private int selectIndex;
    private OnWheelViewItemSelectListener listener;
    /** 当前位于中间的位置（以项为单位，可带小数） */
    private float position;
    /**
     * Y of the previous touch event, so each ACTION_MOVE scrolls by the distance moved since the
     * last event rather than since the finger went down.
     */
    private float lastY;
    /**
     * Obtained on the first event of a gesture and recycled on ACTION_UP or ACTION_CANCEL, so each
     * gesture measures only its own velocity.
     */
    private VelocityTracker velocityTracker;
    /**
     * Kept after the snap starts so the next ACTION_DOWN can stop it and the finger takes over
     * from wherever the animation had reached.
     */
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelView lists(List<String> items) {
        // A null list becomes empty. Any other list is stored as-is, so later changes to it appear
        // on the next draw.
        this.items = items == null ? new ArrayList<>() : items;
        return this;
    }

    public WheelView fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public WheelView showCount(int showCount) {
        // Negative counts become 0; with 0 only the selected row fits, and `itemHeight()` equals
        // the whole view height.
        this.showCount = Math.max(0, showCount);
        return this;
    }

    public WheelView selectTip(String selectTip) {
        this.selectTip = selectTip == null ? "" : selectTip;
        return this;
    }

    public WheelView select(int index) {
        this.selectIndex = index;
        return this;
    }

    public WheelView listener(OnWheelViewItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        // Keeps the index inside the list: with 5 items, 9 becomes 4. With an empty list the `min`
        // gives -1 and the `max` lifts it to 0, so `getSelectItem()` then returns "".
        selectIndex = Math.max(0, Math.min(selectIndex, items.size() - 1));
        position = selectIndex;
        invalidate();
    }

    public String getSelectItem() {
        return selectIndex >= 0 && selectIndex < items.size() ? items.get(selectIndex) : "";
    }

    private float itemHeight() {
        // The height is split into `2 * showCount + 1` rows; for example, 300 px with `showCount`
        // 1 gives 100 px rows. The floor of 1 keeps later divisions finite while the view still
        // has zero height.
        return Math.max(1f, (float) getHeight() / (2 * showCount + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so half their negated sum moves the baseline
        // down until the glyphs are centred vertically on the row's middle.
        float baseline = -(fm.ascent + fm.descent) / 2;
        paint.setColor(Color.LTGRAY);
        // These two lines, half a row above and below the centre, frame the slot where the
        // selected item rests.
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paint);
        // One extra row on each side is drawn so rows sliding in at the edges are not clipped
        // early. For `position` 2.3 and `showCount` 1, this draws rows 0 through 4.
        int first = (int) Math.floor(position) - showCount - 1;
        for (int i = Math.max(0, first); i < items.size() && i <= position + showCount + 1; i++) {
            float distance = Math.abs(i - position);
            // A row is highlighted while it lies within half a row of the centre; at exactly 2.5,
            // rows 2 and 3 are both 0.5 away and neither is highlighted.
            boolean selected = distance < 0.5f;
            paint.setColor(selected ? 0xFFFF9800 : Color.GRAY);
            // `setColor` resets alpha, so the fade is applied afterwards. It falls linearly with
            // distance and stops at 20%: for `showCount` 1, distance 1 gives 0.5, i.e. alpha 127.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (showCount + 1))));
            float y = cy + (i - position) * h + baseline;
            canvas.drawText(items.get(i), cx, y, paint);
            if (selected && selectTip.length() > 0) {
                // The item text is centred, so its right edge is at `cx + width / 2`. Centring the
                // tip one tip-width past that edge leaves a gap of half the tip's width.
                canvas.drawText(selectTip, cx + paint.measureText(items.get(i)) / 2 + paint.measureText(selectTip), y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to scroll, no gesture is claimed and the events stay with other handlers.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag partway through.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down gives a positive delta and lowers `position`, bringing earlier
                // items into view. With 100 px rows, a 50 px drag moves by half an item, clamped
                // to 0..size-1.
                position = Math.max(0, Math.min(items.size() - 1, position - (event.getY() - lastY) / itemHeight()));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 make the velocity pixels per second, which the 0.2 s projection
                // below relies on.
                velocityTracker.computeCurrentVelocity(1000);
                // 惯性：按 0.2 秒的速度继续滑动后取最近的一项
                float target = position - velocityTracker.getYVelocity() * 0.2f / itemHeight();
                // The tracker is released and dropped so the next ACTION_DOWN obtains a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
                // Example: `position` 3.2 with an upward fling of -500 px/s and 100 px rows gives
                // target 4.2, which is clamped and then rounded to 4.
                smoothSelect(Math.round(Math.max(0, Math.min(items.size() - 1, target))));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void smoothSelect(int index) {
        // Animates from the current fractional `position` to the whole index over 200 ms; each
        // frame stores the value and redraws.
        animator = ValueAnimator.ofFloat(position, index);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        // `selectIndex` and the callback update as the animation starts, not when it ends;
        // snapping back to the same item calls nothing.
        if (index != selectIndex) {
            selectIndex = index;
            if (listener != null) {
                listener.onItemSelect(index);
            }
        }
    }

    public interface OnWheelViewItemSelectListener {
        void onItemSelect(int index);
    }
}
