/*
 * Single-line text view that keeps its marquee running without focus and can show its text at half
 * opacity.
 */
package com.norbenor.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文字（视频名称、观看者水印），单行循环滚动
 */
public class MarquueeView extends AppCompatTextView {

    public MarquueeView(Context context) {
        this(context, null);
    }

    public MarquueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // Always reporting focus keeps the marquee scrolling when other views take focus.
        return true;
    }

    /**
     * 以半透明的当前文字颜色显示文字（水印）
     */
    public void setTextHalfColor(String text) {
        int color = getCurrentTextColor();
        // Alpha 0x80 is 128 of 255. Only the red, green and blue parts are taken from the current
        // color, so repeated calls stay at that opacity.
        setTextColor(Color.argb(0x80, Color.red(color), Color.green(color), Color.blue(color)));
        setText(text);
    }
}
