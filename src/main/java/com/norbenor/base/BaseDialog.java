/*
 * Inflates its binding in the constructor through BaseActivity's reflective lookup of the
 * subclass's type argument. onCreate drops the title, sets the binding's root as content and then
 * calls onInit, so onInit sees the views already filled in. The two layout helpers only set the
 * window to centered with wrap-content height; neither of them calls show.
 */
package com.norbenor.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

/**
 * Dialog 基类：构造时创建 ViewBinding（调用方在 show() 前就写入控件），
 * 首次 show() 时设置内容并调用 onInit()
 */
public abstract class BaseDialog<T extends ViewBinding> extends Dialog {

    public T viewBinding;
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        viewBinding = BaseActivity.inflateBinding(getClass(), LayoutInflater.from(context), null);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        viewBinding = BaseActivity.inflateBinding(getClass(), LayoutInflater.from(context), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(viewBinding.getRoot());
        onInit();
    }

    protected abstract void onInit();

    /**
     * 居中显示，宽度占满
     */
    public void showOnWindowCenter() {
        setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 居中显示，宽度自适应
     */
    public void showOnWindowWarpCenter() {
        setWindowLayout(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setWindowLayout(int width) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        // Height always wraps the content; only the width differs between the two helpers.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
