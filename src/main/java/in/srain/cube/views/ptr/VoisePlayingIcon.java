/*
 * Animates a row of rounded vertical bars like a level meter. onLayout fixes the vertical base and
 * centre, builds one Pointer per bar from a row of POINTS_TRAIL, and computes the gap between
 * bars. onDraw only walks the pointers that onLayout built. Each Pointer turns an elapsed time
 * into a height by walking its trail of fractions. While setPlaying(true) holds, onDraw drives the
 * heights from the clock and reschedules itself every 20 ms or so. Otherwise the heights follow
 * the value given to setDistance, and a repaint is scheduled about once a second.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoisePlayingIcon extends View {
	public static final int DARW_SPEET = 50;
    /**
     * 动画播放时间
     */
    static final long DRU = 1500;
    /**
     * 非播放状态则每隔1000毫秒重绘一次，
     */
    public static final int SLOW_REPAINT = 1000;
    public static final int COLOR_DEFAULT = Color.parseColor("#D8D8D8");
    /**
     * 播放状态则每隔20毫秒重绘一次
     */
    public static final int FAST_REPAINT = 20;
    private Paint paint;
    /**
     * 绘制方条的画笔数量
     */
    private int pointerNum;
    /**
     * 每个绘制画笔的宽度
     */
    private float pointerWidth;
    /**
     * 圆角半角
     */
    private float pointerRx;
    /**
     * 圆角半角
     */
    private float pointerRy;
    /**
     * 两个画笔间的间隔
     */
    private float pointerPadding;
    /**
     * Bottom of the drawable area. Pointer heights are scaled by its distance from the top
     * padding.
     */
    private float basePointY;
    private float centerPointY;
    private float basePointX;

    /**
     * The list is rebuilt on every layout, so each layout also picks new random phase offsets for
     * the bars.
     */
    private List<Pointer> pointers;
    private long lastTime;

    /**
     * There is one trail per bar, indexed by bar number, so pointerNum cannot exceed the five rows
     * here. Each value is a fraction of the drawable height.
     */
    float[][] POINTS_TRAIL = {
            new float[]{0.2f, 0.5f, 0.4f, 0.8f, 0.4f, 0.5f, 0.2f},
            new float[]{0.6f, 0.4f, 0.9f, 0.3f, 0.6f, 0.6f, 0.79f, 0.8f, 0.4f},
            new float[]{0.3f, 0.6f, 0.9f, 0.2f, 0.4f, 0.3f},
            new float[]{0.2f, 0.7f, 0.4f, 0.8f, 0.4f, 0.5f, 0.2f},
            new float[]{0.1f, 0.3f, 0.2f, 0.5f, 0.2f, 0.1f}};
    private int pointerColor = 0xffff0000;

    public VoisePlayingIcon(Context context) {
        super(context);
        init();
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(context, attrs);
        init();
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
        init();
    }

    /**
     * Only fixed defaults are set here; attrs is not read.
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
    	pointerColor = COLOR_DEFAULT;
        pointerNum = 5;
        pointerWidth = dp2px(getContext(), 2);
        pointerRx = dp2px(getContext(), 4);
        pointerRy = dp2px(getContext(), 4);
    }
    public static int dp2px(Context context, float dpValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 2dp at density 2.0 gives 4.5, which the cast truncates to
        // 4.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public void setPointColor(int color) {
        pointerColor = color;
        paint.setColor(color);
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(pointerColor);

        pointers = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Set before the Pointers are built below, because each Pointer constructor already
        // computes a height scaled by basePointY.
        basePointY = getHeight() - getPaddingBottom();
        centerPointY = getHeight() / 2;

        if (pointers != null) {
            pointers.clear();
        }

        for (int i = 0; i < this.pointerNum; i++) {
            Pointer pointer = new Pointer(POINTS_TRAIL[i]);
            this.pointers.add(pointer);
        }

        float pointerTotalWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width left after all bars is split across the pointerNum-1 gaps. At 100px wide, with
        // no padding and five 4px bars, each gap is (100-20)/4=20.
        pointerPadding = (pointerTotalWidth - (pointerWidth * pointerNum)) / (pointerNum - 1);
    }

    private long distance;

    public void setDistance(long duration) {
        // Maps a duration onto a position inside one 1500 ms cycle; for example, 200 gives 2000 %
        // 1500 = 500.
        distance = (duration * 10) % DRU;
        postInvalidate();
    }
    public void setPlaying(boolean playing){
    	this.play = playing;
    	postInvalidate();
    }
    private boolean play = false;
    private boolean isPlaying() {
        return play;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dalayPaintSpeed = isPlaying() ? FAST_REPAINT : SLOW_REPAINT;
        long curTime = System.currentTimeMillis();
        // Restarts from the left padding on each frame, then advances by one bar width plus one
        // gap per bar.
        basePointX = getPaddingLeft() + 0;

        for (int i = 0; i < pointers.size(); i++) {
            Pointer pointer = pointers.get(i);
            if (FAST_REPAINT == dalayPaintSpeed) {
                pointer.resetHeight();
            } else if (distance > 0) {
                pointer.setCurTime(distance);
            }

            // Bars are centred vertically on centerPointY and extend up and down by half their
            // height.
            float heightHalf = pointer.getHeight() / 2;

            canvas.drawRoundRect(
                                        new RectF(
                                                basePointX,
                                                centerPointY - heightHalf,
                                                basePointX + pointerWidth,
                                                centerPointY + heightHalf
                                        ),
                                        pointerRx, pointerRy, paint
                                );

            basePointX += (pointerPadding + pointerWidth);
        }
        // 重绘进度条
        if (curTime - lastTime > dalayPaintSpeed) {
            // A new frame is scheduled only once more than the current delay has passed since the
            // last one was scheduled. The first draw always schedules one, because lastTime starts
            // at 0.
            postInvalidateDelayed(dalayPaintSpeed);
            lastTime = curTime;
        }
    }

    /**
     * Holds one bar's trail and its current height. The time-based phase is shifted by a random
     * offset so the bars do not move in step.
     */
    public class Pointer {
        /** 每一个分布数值，值为百分比 0-1 */
        float[] points;
        long lastTime;
        float distanceTotal;
        /**
         * A random offset in [0, 1500) ms, added to the clock in resetHeight.
         */
        long addRandomTime;
        private float height;

        public Pointer(float[] points) {
            this.points = points;
            Random random = new Random();
            addRandomTime = random.nextInt((int) DRU);
            resetHeight();
            distanceTotal = getTotalDistance();
        }

        /**
         * Sum of the absolute steps along the trail. For {0.2,0.5,0.4,0.8,0.4,0.5,0.2} it is
         * 0.3+0.1+0.4+0.4+0.1+0.3=1.6.
         */
        private float getTotalDistance() {
            float distanceTotal = 0;
            for (int i = 1; i < points.length; i++) {
                float temp = points[i] - points[i - 1];
                temp = temp > 0 ? temp : -temp;
                distanceTotal += temp;
            }
            return distanceTotal;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void resetHeight() {
            // lastTime starts at 0, so the first call restarts the cycle and yields an elapsed
            // time of 0. After that the cycle restarts whenever more than 1500 ms have passed,
            // which keeps the elapsed time within 0..1500.
            long curTime = System.currentTimeMillis() + addRandomTime;

            if (curTime - lastTime > DRU) {
                lastTime = curTime;
            }
            setCurTime(curTime - lastTime);
        }

        private void setCurTime(long intervalTime) {
            boolean growth = true;
            // Converts elapsed time into a distance along the trail, so one full cycle covers the
            // whole path. With a total of 1.6 and 300 ms, the distance is 0.32.
            float distance = intervalTime * distanceTotal / DRU;

            float distanceTemp = 0;
            int i;
            // Finds the segment that contains the distance, remembering whether that segment rises
            // or falls.
            for (i = 1; i < points.length; i++) {
                float temp = points[i] - points[i - 1];
                growth = temp > 0;

                temp = temp > 0 ? temp : -temp;
                distanceTemp += temp;
                if (distanceTemp > distance) {
                    break;
                }
            }
            // end of the trail reached without passing the distance: keep the current height
            if (i >= points.length) {
                return;
            }

            // Backs off from the segment's end value by the overshoot. For a distance of 0.32, the
            // segment from 0.5 to 0.4 ends at cumulative 0.4, so the overshoot is 0.08; the
            // segment falls, so the height is 0.4+0.08=0.48.
            height = growth ? points[i] - (distanceTemp - distance)
                    : points[i] + (distanceTemp - distance);
            // Converts the fraction to pixels over the area between the top padding and
            // basePointY.
            height *= (basePointY - getPaddingTop());
        }

    }
}
