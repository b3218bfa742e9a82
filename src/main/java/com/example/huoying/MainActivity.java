/*
 * Runs the home screen: it shows the date with its lunar form, opens the feature screens and loads
 * the banner, marquee notice and popup notice. initView registers the WeChat API in a static field
 * that the WeChat callback screens read. initData then fills the date, asks for agreement on first
 * launch, starts the user service and a repeating token refresh, and begins the network loads. The
 * refresh runs on a main-thread handler from initData until onDestroy removes it.
 */
package com.example.huoying;

import android.content.Intent;
import android.icu.util.ChineseCalendar;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.huoying.databinding.ActivityMainBinding;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.norbenor.event.LoginEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.net.HttpCallBack;
import com.norbenor.net.api.Api2;
import com.norbenor.net.bean.BannerListBean;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseListBean;
import com.norbenor.net.bean.MainInfoBean;
import com.norbenor.net.repository.ApiR;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.net2.NewYRequest;
import com.norbenor.server.UserServer;
import com.norbenor.ui.AsynJumpUtils;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.OculukSearchActivity;
import com.norbenor.ui.dialog.AgreementDialog;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.utils.AppConfig;
import com.norbenor.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页：时钟日期、轮播图、公告、用户信息和各功能入口
 */
@IEventBus
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * 全局微信接口（微信登录、绑定）
     */
    public static IWXAPI api;

    /**
     * 心跳间隔：离线宽限（UserManager 的 lastTime，单位秒）每次失败减 10
     */
    private static final long HEARTBEAT_MS = 10 * 1000;

    /**
     * Main-looper handler that the heartbeat reschedules itself on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself at the end of every run, so it repeats every HEARTBEAT_MS until onDestroy
     * removes it. The token is refreshed only while logged in.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (UserManager.getInstance().isLogin()) {
                UserManager.getInstance().refreshUserToken();
            }
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    /**
     * Digits one to ten, indexed from 0, for lunar day names.
     */
    private static final String[] LUNAR_NUM = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /**
     * Indexed by ChineseCalendar's zero-based MONTH: 0 is 正, 10 is 冬, 11 is 腊.
     */
    private static final String[] LUNAR_MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    @Override
    protected void initView() {
        // Assigned here and read by both WeChat callback activities, so this activity must have
        // reached initView earlier in the process.
        api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APPID, true);
        api.registerApp(AppConfig.WX_APPID);

        viewBinding.videoAll.setOnClickListener(v -> AsynJumpUtils.jumpVideo(this));
        viewBinding.videoTea.setOnClickListener(v -> AsynJumpUtils.jumpVideoTea(this));
        viewBinding.ivBanzou.setOnClickListener(v -> AsynJumpUtils.jumpMusic(this));
        viewBinding.ivTupu.setOnClickListener(v -> AsynJumpUtils.jumpPu(this));
        viewBinding.ivQiupu.setOnClickListener(v -> JumpUtils.jumpRequestAty(this));
        viewBinding.ivYingyong.setOnClickListener(v -> JumpUtils.jumpApps(this));
        viewBinding.ivGeren.setOnClickListener(v -> JumpUtils.jumpUserCenter(this));
        viewBinding.fl3.setOnClickListener(v -> AsynJumpUtils.jumpTraining(this));
        viewBinding.imageVoice.setOnClickListener(v -> startActivity(new Intent(this, OculukSearchActivity.class)));
    }

    @Override
    protected void initData() {
        Date now = new Date();
        viewBinding.tvTimeYear.setText(new SimpleDateFormat("yyyy年", Locale.CHINA).format(now));
        viewBinding.tvTimeMonth.setText(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(now));
        viewBinding.tvTimeWeek.setText(new SimpleDateFormat("EEEE", Locale.CHINA).format(now));
        viewBinding.tvTimeLunar.setText(lunarDate(now));

        // The dialog does not block, so the service, heartbeat and loads below start before the
        // user answers.
        if (!SPUtils.getInstance(this).getBoolean("agree", false)) {
            new AgreementDialog(this).setListener(new AgreementDialog.ICallback() {
                @Override
                public void onCancel() {
                    // Refusing the agreement closes the home screen; the flag stays false, so the
                    // dialog appears again next launch.
                    finish();
                }

                @Override
                public void onOK() {
                    SPUtils.getInstance(MainActivity.this).putBoolean("agree", true);
                }
            }).show();
        }
        startService(new Intent(this, UserServer.class));
        // The first refresh runs as soon as the main queue reaches it.
        handler.post(heartbeat);
        loadBanner();
        loadNotice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the heartbeat would keep rescheduling itself after the activity is gone.
        handler.removeCallbacks(heartbeat);
    }

    private void loadBanner() {
        ApiR.getBannerList(new HttpCallBack<BaseListBean<BannerListBean.DataDTO>>() {
            @Override
            public void onSuccess(BaseListBean<BannerListBean.DataDTO> data) {
                // Clears earlier slides so a reload does not duplicate them.
                viewBinding.slider.removeAllSliders();
                for (BannerListBean.DataDTO banner : data.getData()) {
                    TextSliderView sliderView = new TextSliderView(MainActivity.this);
                    sliderView.description(banner.getTitle()).image(banner.getImage());
                    viewBinding.slider.addSlider(sliderView);
                }
            }
        });
    }

    /**
     * 滚动公告与弹窗公告
     */
    private void loadNotice() {
        // On failure the marquee keeps its current text.
        NewYRequest.getInstance().get(this, Api2.getMaininfo2, BaseBean.class, new HashMap<>(), new IHttpCallBack<BaseBean>() {
            @Override
            public void onFail(Call call, Exception e) {
            }

            @Override
            public void onSuccess(Call call, BaseBean result) {
                // Only a 200 code with list data updates the marquee. Each element is read as a
                // map by its "content" key.
                if (result.getCode() == 200 && result.getData() instanceof List) {
                    StringBuilder text = new StringBuilder();
                    for (Object notice : (List<?>) result.getData()) {
                        text.append(((Map<?, ?>) notice).get("content")).append("    ");
                    }
                    // Notices are joined with four spaces; trim drops the trailing gap.
                    viewBinding.tvGonggao.setText(text.toString().trim());
                }
            }
        });
        ApiR.getAppMainInfo(new HttpCallBack<BaseBean<MainInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<MainInfoBean> data) {
                MainInfoBean info = data.getData();
                // The popup appears only when there is content and the activity is not finishing,
                // since a dialog needs a live window.
                if (info != null && !TextUtils.isEmpty(info.getContent()) && !isFinishing()) {
                    new ConfirmDialog(MainActivity.this).setTitle(info.getTitle()).setContent(info.getContent())
                            .setConfirm("知道了", v -> {
                            }).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, so changes made on other screens appear here.
        viewBinding.tvUserDes.setText(UserManager.getInstance().getUserDes());
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        viewBinding.tvUserDes.setText(UserManager.getInstance().getUserDes());
    }

    /**
     * 农历日期，如“农历冬月初三”
     */
    static String lunarDate(Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        // MONTH is zero-based, and IS_LEAP_MONTH is 1 for a leap month, which adds the 闰 prefix.
        int month = calendar.get(ChineseCalendar.MONTH);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        String dayText;
        // Days 1 to 10 give 初一 to 初十 (day 10 uses LUNAR_NUM[9]).
        if (day <= 10) {
            dayText = "初" + LUNAR_NUM[day - 1];
        } else if (day < 20) {
            dayText = "十" + LUNAR_NUM[day - 11];
        } else if (day == 20) {
            dayText = "二十";
        } else if (day < 30) {
            // Days 21 to 29 give 廿一 to 廿九; anything above 29 falls through to 三十.
            dayText = "廿" + LUNAR_NUM[day - 21];
        } else {
            dayText = "三十";
        }
        return "农历" + leap + LUNAR_MONTH[month] + "月" + dayText;
    }
}
