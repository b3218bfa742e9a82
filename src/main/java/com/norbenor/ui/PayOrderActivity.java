/*
 * Payment screen for one VipListBean passed in the data extra: initData shows its price, and the
 * two payment rows toggle payMode between 0 and 1. doPay chooses the order request by payMode. The
 * ZFB path asks getAliOrderInfo and hands the order to payZFB, while the WX path asks
 * getWechatOrderInfo and builds a WeChat SDK PayReq in payWX. WeChat results come back as a
 * PayEvent on the main thread, and onPayZFBResult handles ZFB result maps. Both success branches
 * call callback2Server with outTradeNo, which confirms with the server, refreshes the user and
 * closes the page.
 */
package com.norbenor.ui;

import android.text.TextUtils;
import android.view.View;

import com.norbenor.annotations.IEventBus;
import com.norbenor.event.PayEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.net.HttpCallBack;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net.bean.PayOrderBean;
import com.norbenor.net.bean.PayResult;
import com.norbenor.net.bean.VipListBean;
import com.norbenor.net.repository.ApiR;
import com.norbenor.net.vm.ApiVM;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityPayOrderBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
@IEventBus
public class PayOrderActivity extends AppBaseActivity<ActivityPayOrderBinding> {

    /**
     * Null until initData assigns it; both order requests read its id.
     */
    private VipListBean vipListBean = null;
    private int payMode = 0;//0 支付宝 ；1 微信
    /**
     * Assigned only by payWX; onEvent and onPayZFBResult both send it to callback2Server.
     */
    private String outTradeNo = "";//账单编号

    //初始化视图
    @Override
    protected void initView() {
        initTitle(viewBinding.title, "\u8ba2\u5355\u652f\u4ed8");
        // Both rows call the same toggle, so any tap flips the mode: starting at 0, tapping either
        // row gives 1, and tapping again gives 0.
        viewBinding.llWX.setOnClickListener(view -> changePayMode(view));
        viewBinding.llZFB.setOnClickListener(view -> changePayMode(view));
        viewBinding.tvOK.setOnClickListener(view -> doPay(view));
    }

    private void doPay(View view) {
        // payMode only ever holds 0 or 1, so exactly one branch runs per tap.
        if (payMode == 0) {
            getZFBOrder();
        } else if (payMode == 1) {
            getWXOrder();
        }
    }

    /**
     * 获取微信订单信息
     */
    private void getWXOrder() {
        ApiVM vm = bindViewModel(ApiVM.class);
        // The order's data goes straight to payWX; an error only shows a toast and no payment
        // starts.
        vm.getWechatOrderInfo(UserManager.getInstance().getAppUserId(), vipListBean.getId()).observe(this,
                new HttpCallBack<BaseBean2<PayOrderBean>>() {
                    @Override
                    public void onSuccess(BaseBean2<PayOrderBean> data) {
                        payWX(data.getData());
                    }

                    @Override
                    public void onError(BaseBean2<PayOrderBean> data) {
                        super.onError(data);
                        YToast.shortToast(getContext(), "\u83b7\u53d6\u8ba2\u5355\u5931\u8d25");
                    }
                });

    }

    /**
     * 发起微信支付
     */
    private void payWX(PayOrderBean wxBean) {
        outTradeNo = wxBean.getOutTradeNo();
        // The installed check comes before registerApp, so nothing is registered or sent when the
        // WeChat client is absent.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        if (!mWxApi.isWXAppInstalled()) {
            YToast.shortToast(getContext(), "\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            return;
        }
        // 将该app注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        final PayReq req = new PayReq();

        req.appId = wxBean.getAppId();
        req.partnerId = wxBean.getPartnerid(); // 商家ID

        req.prepayId = wxBean.getPrepayId(); // 订单信息
        // packageValue is a fixed literal; every other field is copied unchanged from the server's
        // order, signature included, so nothing is signed on the device.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxBean.getNonceStr();
        req.timeStamp = wxBean.getTimeStamp();
        req.sign = wxBean.getPaySign();

        YLog.i("payReq.appId " + req.appId + " partnerId " + req.partnerId + "");

        // sendReq returns whether the request was handed over, not the payment outcome, which
        // onEvent handles.
        boolean ret = mWxApi.sendReq(req);
        YLog.i(" payReq.appId " + req.appId + " payReq.prepayId " + req.prepayId + " payReq.packageValue  " + req.packageValue + " payReq.nonceStr " + req.nonceStr + " payReq.timeStamp " + req.timeStamp + "  payReq.sign " + req.sign);
        YLog.i("ret " + ret + " ret2 " + req.checkArgs());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        YLog.i("--\u5fae\u4fe1\u652f\u4ed8 result == " + event.getType());
        // Type 0 confirms with the server; -2 and every other value each show their own toast and
        // leave the page open.
        if (event.getType() == 0) {
            callback2Server(outTradeNo);
        } else if (event.getType() == -2) {
            YToast.shortToast(getContext(), "\u53d6\u6d88\u652f\u4ed8");
        } else {
            YToast.shortToast(getContext(), "\u652f\u4ed8\u5931\u8d25");
        }
    }

    /**
     * 获取支付宝订单信息
     * 再调起支付
     */
    private void getZFBOrder() {
        ApiVM vm = bindViewModel(ApiVM.class);
        vm.getAliOrderInfo(UserManager.getInstance().getAppUserId(), vipListBean.getId()).observe(this,
                new HttpCallBack<BaseBean<PayOrderBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PayOrderBean> data) {
                        payZFB(data.getData());
                    }

                    @Override
                    public void onError(BaseBean<PayOrderBean> data) {
                        super.onError(data);
                        YToast.shortToast(getContext(), "\u83b7\u53d6\u8ba2\u5355\u5931\u8d25");
                    }
                });
    }

    /**
     * Receives the order from getZFBOrder's success callback.
     */
    private void payZFB(PayOrderBean data) {
    }

    /**
     * 支付宝支付结果
     */
    private void onPayZFBResult(Map<String, String> result) {
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        YLog.i(payResult.toString());
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            callback2Server(outTradeNo);
        } else if (TextUtils.equals(resultStatus, "6001")) {//取消支付
            YToast.shortToast(getContext(), "\u53d6\u6d88\u652f\u4ed8");
        } else {// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            YToast.shortToast(getContext(), "\u652f\u4ed8\u5931\u8d25");
        }
    }

    /**
     * 将回调结果通知服务器
     */
    private void callback2Server(String outTradeNo) {
        // Success shows a toast, refreshes the user through UserManager and finishes this page; an
        // error only shows a toast, so the page stays open.
        ApiR.checkOrderInfo(UserManager.getInstance().getAppUserId(), outTradeNo,
                new HttpCallBack<BaseBean2<String>>() {
                    @Override
                    public void onSuccess(BaseBean2<String> data) {
                        YToast.shortToast(getContext(), "\u652f\u4ed8\u6210\u529f");
                        UserManager.getInstance().refreshUserInfo();
                        PayOrderActivity.this.finish();
                    }

                    @Override
                    public void onError(BaseBean2<String> data) {
                        super.onError(data);
                        YToast.shortToast(getContext(), "\u652f\u4ed8\u5931\u8d25");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Ignores which row was tapped and flips the mode, then marks iv0 red for mode 0 or iv1 red
     * for mode 1, the other getting ic_cb0.
     */
    private void changePayMode(View view) {
        if (payMode == 1) {
            payMode = 0;
        } else {
            payMode = 1;
        }
        viewBinding.iv0.setImageResource(payMode == 0 ? R.drawable.ic_cb_red : R.drawable.ic_cb0);
        viewBinding.iv1.setImageResource(payMode == 1 ? R.drawable.ic_cb_red : R.drawable.ic_cb0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Requires a VipListBean in the data extra; its price is shown after a fixed prefix
        // character.
        vipListBean = (VipListBean) getIntent().getSerializableExtra("data");
        viewBinding.tvPrices.setText("\uffe5" + vipListBean.getPrice());
    }
}
