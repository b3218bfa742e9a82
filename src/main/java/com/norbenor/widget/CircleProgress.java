/*
 * Draws a single stroked arc whose sweep is the share current/max of a full turn. Its start angle,
 * stroke width and color are read from XML attributes at construction. onMeasure sizes a square
 * drawing rectangle from the measured width, and onDraw turns the progress into degrees on each
 * draw. setCurrent redraws at once, while setMax only shows on the next draw.
 */
package com.norbenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norbenor.R;

/**
 * 自定义圆形进度条
 */
public class CircleProgress extends View {
    private static final String TAG = "CircleProgress";
    //当前进度
    private int current = 80;
    //最大进度
    private int max = 100;
    //圆弧的宽度
    private float arcWidth = 60f;
    //画笔
    private Paint paint;
    //控件的宽
    private float width = -1;
    //大圆半径
    float bigCircleRadius;
    //弧长所在圆的半径
    float smallCircleRadius;
    //画弧的矩形区域
    private RectF rectF;
    private Rect rect;
    //圆弧的颜色
    private int progress_color = 0xff00902D;
    //开始的角度
    private int startAngle = 90;


    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from XML fall back to the same defaults as the field initializers.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        if (typedArray != null) {
            startAngle = typedArray.getInt(R.styleable.CircleProgress_progressBarStartAngle, 90);
            arcWidth = typedArray.getDimension(R.styleable.CircleProgress_progressBarWidth, 60f);
            progress_color = typedArray.getColor(R.styleable.CircleProgress_progressColor, 0xff00902D);
            typedArray.recycle();
        }
        //使用了LAYER_TYPE_SOFTWARE,控件不再支持硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width and color are copied into the paint only here, so later changes to arcWidth
        // or progress_color would not reach the drawing.
        paint.setStrokeWidth(arcWidth);
        paint.setColor(progress_color);
        rectF = new RectF();
        rect = new Rect();

    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        bigCircleRadius = width / 2f;
        smallCircleRadius = bigCircleRadius - arcWidth;
        // Only the width is used, so the arc rectangle is a square inset by half the stroke, which
        // keeps the stroke inside the view: width 400 and arcWidth 60 give (30, 30, 370, 370).
        rectF.set(arcWidth / 2f, arcWidth / 2f, width - arcWidth / 2f, width - arcWidth / 2f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Float arithmetic avoids integer truncation: current 80 of max 100 gives 288 degrees,
        // drawn clockwise from startAngle, where 90 points straight down.
        float angle = current * 360f / max;
        canvas.drawArc(rectF, startAngle, angle, false, paint);
    }

}
