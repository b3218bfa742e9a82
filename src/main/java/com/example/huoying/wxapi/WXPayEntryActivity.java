/*
 * Receives WeChat's payment result through the shared API and forwards the error code of a pay
 * response as a PayEvent, then closes.
 */
package com.example.huoying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.huoying.MainActivity;
import com.norbenor.event.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：把支付结果（0 成功，-2 取消）以 PayEvent 发给下单页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when WeChat delivers again to a running instance.
        setIntent(intent);
        MainActivity.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any errCode of a pay response is forwarded unchanged; responses of other types are
            // dropped.
            EventBus.getDefault().post(new PayEvent(resp.errCode));
        }
        finish();
    }
}
