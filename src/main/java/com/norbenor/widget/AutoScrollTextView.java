/*
 * Single-line text that scrolls sideways in an endless marquee, whether or not it has real focus.
 */
package com.norbenor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 首页公告：单行文字横向循环滚动（跑马灯），不需要获得焦点
 */
public class AutoScrollTextView extends AppCompatTextView {

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
        // Lets the text run past the view's width so the marquee has room to scroll.
        setHorizontallyScrolling(true);
        // Selection starts the marquee.
        setSelected(true);
    }

    /**
     * 跑马灯只在有焦点时滚动，这里始终当作有焦点
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
