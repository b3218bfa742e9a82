/*
 * Configures the Tencent X5 WebView once: the one-argument constructor forwards to the
 * two-argument one, which also enables file access and pinch zoom with the built-in controls while
 * hiding the on-screen zoom buttons, then installs a plain WebViewClient.
 */
package com.norbenor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯 X5 WebView：开启 JS、DOM 存储、自适应屏幕，页面内的链接在本控件中打开
 */
public class X5CommonWebView extends WebView {

    public X5CommonWebView(Context context) {
        this(context, null);
    }

    public X5CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient());
    }
}
