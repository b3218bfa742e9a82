package com.norbenor.ui;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.example.huoying.databinding.ActivityWebBinding;
import com.norbenor.net.ServerIpUtils;

/**
 * 网页页面（用户协议、隐私政策等）：extra "title" 为标题，"url" 为网址或本地 html 文件路径
 */
public class WebActivity extends AppBaseActivity<ActivityWebBinding> {

    @Override
    protected void initView() {
        initTitle(viewBinding.title, getIntent().getStringExtra("title"));
        WebSettings settings = viewBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接仍在本页面打开
        viewBinding.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank and raises no error.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 下载到本地的协议页面传入的是文件路径
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        // Every url, local or remote, passes through ServerIpUtils.redirect before loading.
        viewBinding.webView.loadUrl(ServerIpUtils.redirect(url));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and only closes the screen when there is none.
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
