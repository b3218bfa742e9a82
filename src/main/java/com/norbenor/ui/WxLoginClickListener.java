/*
 * Click handler for the WeChat login icon; it starts authorization only once the agreement
 * checkbox is ticked.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.utils.YToast;

class WxLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    WxLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    //跳转微信登录
    @Override
    public void onClick(View view) {
        // An unticked box stops here with a toast, so no auth request is sent.
        if (!this.activity.viewBinding.checkBox.isChecked()) {
            YToast.shortToast(activity, "请阅读并同意《用户协议》&《隐私政策》");
            return;
        }
        this.activity.wxAuthorization();
    }
}
