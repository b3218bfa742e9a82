/*
 * Measures itself to the available width and a height taken from the drawable's aspect ratio,
 * drawing with FIT_XY so the image fills exactly that box. Without a drawable of known size it
 * falls back to normal ImageView measuring.
 */
package com.norbenor.ui.view.imgscroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 乐谱页图片：宽度占满，高度按图片比例计算
 */
public class FitImageView extends AppCompatImageView {

    public FitImageView(Context context) {
        this(context, null);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            // An unspecified width, as inside a horizontal scroller, uses the image's own width
            // instead.
            width = d.getIntrinsicWidth();
        }
        // For example width 1080 and an 800x1200 image give 1080 * 1200 / 800 = 1620; integer
        // division rounds down.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
