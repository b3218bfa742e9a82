/*
 * Asks for an activation code and sends it to one of two server calls, chosen by type. A type of
 * 9999 uses the video purchase call and reads a status and a message from the returned data. Any
 * other type, including the default 0 from the one-argument constructor, uses the exchange call
 * and refreshes user info on code 200. The dialog closes only on success, so the user can correct
 * the code and retry.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.norbenor.base.BaseDialog;
import com.norbenor.manager.UserManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.ExchangeBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.DialogCdkBinding;

import okhttp3.Call;

public class CDKDialog extends BaseDialog<DialogCdkBinding> {
    int type;
    public CDKDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void show() {
        super.show();
    }

    public CDKDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(view -> cancel());

        viewBinding.tvOk.setOnClickListener(view -> tryExchange());

    }


    private void tryExchange() {
        String code = viewBinding.etContent.getText().toString();
        // An empty field stops here with a prompt and sends no request; text made only of spaces
        // is not caught by this check.
        if (TextUtils.isEmpty(code)) {
            YToast.shortToast(getContext(), "请输入激活码");
            return;
        }
        if(type==9999){
            MusicApi.userBuyVideoType(getContext(),code, new IHttpCallBack<BaseBean<ExchangeBean>>() {
                @Override
                public void onFail(Call call, Exception e) {
                    YToast.shortToast(getContext(), "激活失败");
                }

                @Override
                public void onSuccess(Call call, BaseBean<ExchangeBean> baseBeanBaseBean) {
                    // There are three outcomes. A true status closes the dialog. Data with a false
                    // status shows the server's message. A null body or null data shows the
                    // generic failure.
                    if(baseBeanBaseBean!=null && baseBeanBaseBean.getData()!=null && baseBeanBaseBean.getData().isStatus()){
                        YToast.shortToast(getContext(), "激活成功");
                        cancel();
                    }else if(baseBeanBaseBean!=null && baseBeanBaseBean.getData()!=null){
                        YToast.shortToast(getContext(), baseBeanBaseBean.getData().getMessage());

                    }else{
                        YToast.shortToast(getContext(), "激活失败");
                    }
                }
            });
            // This return keeps the exchange call from also running for type 9999.
            return;
        }

        // 兑换激活码
        MusicApi.exChange(getContext(), code, new IHttpCallBack<BaseBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "激活失败");
            }

            @Override
            public void onSuccess(Call call, BaseBean baseBeanBaseBean) {
                if (baseBeanBaseBean.getCode() == 200) {
                    YToast.shortToast(getContext(), "激活成功");
                    // 刷新用户信息
                    UserManager.getInstance().refreshUserInfo();
                    cancel();
                } else {
                    YToast.shortToast(getContext(), "激活失败");
                }
            }
        });
    }
}
