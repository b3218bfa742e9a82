/*
 * Label with its text centered both ways and without the font's extra top and bottom padding.
 */
package com.norbenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字水平、垂直都居中的标签（自定义 Tab 用）
 */
public class TextViewCenter extends AppCompatTextView {

    public TextViewCenter(Context context) {
        this(context, null);
    }

    public TextViewCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Without the font padding, the text sits at the true vertical center instead of slightly
        // low.
        setIncludeFontPadding(false);
    }
}
