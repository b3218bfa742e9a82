/*
 * Shows a web page in an X5CommonWebView, taking the URL and title from the launching intent's
 * htmlurl and title extras. onCreate sets everything up in order: the status bar style, the
 * header, a touch listener that keeps the view focused, and a long-press handler that opens
 * PicSaveDialog for image hits. It also adds a chrome client and a download listener that hands
 * URLs to another app. Clicks on the load-failure layout pass through onClickAdvice, which drops
 * repeats within 650 ms unless onClick carries DoubleClick, before doOnClick reloads the stored
 * url. The back key and both header buttons share backCall, and onDestroy tears the web view down
 * and undoes the EventBus registration made in onCreate.
 */
package com.norbenor.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.event.WebviewTitleEvent;
import com.norbenor.net.bean.NetPicBaseBean;
import com.norbenor.ui.dialog.PicSaveDialog;
import com.norbenor.ui.view.X5CommonWebView;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicHtmlActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG = "MusicHtmlActivity";

    // 下面展示网页内容
    X5CommonWebView webView;

    private int currentProgress;
    /**
     * Replaced in onCreate by the htmlurl extra, which is null when that extra is missing;
     * doOnClick reloads this same value on retry.
     */
    private String url = "";
    public boolean loadFinish = false;
    private boolean isAnimStart = false;
    private int oldProgress = 0;
    ImmersionBar immersionBar;

    private TextView titleTxt;

    private LinearLayout load_fail_lly;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.musichtml);

        // Must stay paired with the unregister in onDestroy; EventBus only accepts a class with at
        // least one @Subscribe method, which onEvent supplies.
        EventBus.getDefault().register(this);
        loadFinish = false;
        // The id comes from getWebViewId, so a subclass can point this lookup at another view id.
        webView = findViewById(getWebViewId());
        webView.setDrawingCacheEnabled(true);
        // initHead has to run before the title extra is applied below, because it is what assigns
        // titleTxt.
        initHead();

        (immersionBar = ImmersionBar.with(this)
        // false 是 状态栏亮色，true是状态栏暗色，通过这个方法，可以控制状态栏文字颜色.
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)

                .fullScreen(true)

                .statusBarColor(R.color.baseColor))//改变状态栏颜色
                .init();
        load_fail_lly = findViewById(R.id.load_fail_lly);
        load_fail_lly.setOnClickListener(this);
        url = getIntent().getStringExtra("htmlurl");
        titleTxt.setText(getIntent().getStringExtra("title"));

        webView.requestFocus(View.FOCUS_DOWN);

        // Requests focus on press and release when the view lacks it, then returns false so the
        // WebView still handles the touch itself.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });



        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The hit test describes what was under the last touch, so the type decides
                // whether there is an image to save.
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();

                // 如果是图片类型
                if (hitTestResult == null) {
                    return false;
                }

                int type = hitTestResult.getType();


                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                // Only IMAGE_TYPE hits open the save dialog, with getExtra, the image URL for that
                // hit type, as the path; other known types show a toast instead.
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    Log.i(TAG, "onLongClick: " + hitTestResult.getExtra());
                    try {
                        NetPicBaseBean bean = new NetPicBaseBean();
                        bean.setPath(hitTestResult.getExtra());
                        tryDownPic(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    YToast.shortToast(MusicHtmlActivity.this, "\u672a\u83b7\u53d6\u5230\u56fe\u7247");
                }
                // Returning false in every branch leaves the long press unconsumed.
                return false;
            }
        });


        loadWebView(url);

        // 设置了用于处理各种通知、请求事件的
        webView.setWebChromeClient(new FileChoseWebChromeClient());

        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; no activity is
        // checked for first, so an unmatched scheme is caught and the download is skipped.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        YToast.shortToast(this, "\u957f\u6309\u56fe\u7247\u8fdb\u884c\u4e0b\u8f7d");
    }

    /**
     * Wraps the bean in a PicSaveDialog and shows it at once; the dialog gets only the path set in
     * the long-press handler.
     */
    private void tryDownPic(NetPicBaseBean path) {

        new PicSaveDialog(this).setNetPicBean(path).show();

    }


    /**
     * Treats every file chooser request as handled by returning true from onShowFileChooser;
     * progress updates go only to the superclass.
     */
    private class FileChoseWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {

            return true;
        }

        // 重写 onProgressChanged
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadWebView(String url) {

        webView.loadUrl(url);
    }

    /**
     * Builds a join point from clickJoinPoint with this activity and v, then calls onClickAdvice
     * directly with the SingleClickAspect instance; the same object is passed as the
     * ProceedingJoinPoint whose signature and arguments the advice reads.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Describes onClick(View) as a method execution; the static block fills it before any instance
     * can receive a click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MusicHtmlActivity.java", MusicHtmlActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norbenor.ui.MusicHtmlActivity",
                        "android.view.View", "v", "", "void"), 191);
    }

    // 防止快速重复点击：未标注 DoubleClick 时，650ms 内的重复点击被忽略
    private static final void onClickAdvice(MusicHtmlActivity activity, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        // The signature resolves to onClick itself, so a DoubleClick annotation there turns
        // throttling off for every click.
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            doOnClick(activity, v, proceedingJoinPoint);
            return;
        }
        View clickedView = null;
        // Takes the first View argument, which is v; if there were none the click would be dropped
        // without calling doOnClick.
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        // XClickUtil decides per view whether this click follows the previous one within 650 ms;
        // only clicks it does not flag reach doOnClick.
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            doOnClick(activity, v, proceedingJoinPoint);
        }
    }

    private static final void doOnClick(MusicHtmlActivity activity, View v, JoinPoint joinPoint) {

        // Only the load-failure layout is handled: it hides itself and loads url again into the
        // same web view.
        switch (v.getId()) {
            case R.id.load_fail_lly:
                activity.load_fail_lly.setVisibility(View.GONE);
                activity.loadWebView(activity.url);
                break;


            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is paused and its loading stopped before destroy, then the field is cleared
        // so the null check skips teardown afterwards.
        if (webView != null) {
            webView.onPause();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Steps back while the web history allows it and finishes only from the first page, so one
     * back press never skips pages.
     */
    void backCall() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back presses are always consumed here; other keys return false without reaching
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backCall();

            return true;
        }

        return false;
    }


    private void initHead() {
        titleTxt = findViewById(R.id.tvTitle);
        titleTxt.setText("");
        ((ImageView) findViewById(R.id.ivStart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 650ms 内的重复点击被忽略
                YLog.d("aroundJoinPoint");
                if (v != null && !XClickUtil.isFastDoubleClick(v, 650L)) {
                    MusicHtmlActivity.this.backCall();
                }
            }
        });

        findViewById(com.gardelia.R.id.ivFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 650ms 内的重复点击被忽略
                YLog.d("aroundJoinPoint");
                if (v != null && !XClickUtil.isFastDoubleClick(v, 650L)) {
                    MusicHtmlActivity.this.backCall();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(WebviewTitleEvent bean) {
    }
    int getWebViewId() {
        return R.id.html;
    }
}
