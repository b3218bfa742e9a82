/*
 * Receives WeChat's authorization result: the intent goes to the shared API, which calls onReq or
 * onResp, and both close this screen.
 */
package com.example.huoying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.huoying.MainActivity;
import com.norbenor.event.BindEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权回调：把授权 code 以 BindEvent 发给登录页 / 个人中心
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on MainActivity.api being set, which happens in MainActivity.initView.
        MainActivity.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest callback rather than the first.
        setIntent(intent);
        MainActivity.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorization posts the code; a cancelled or denied one just closes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BindEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
