/*
 * Reads an activation code from the text field and, when type is 1, sends it through
 * MusicApi.userBuyVideoType. The outcome is shown as a toast. A null result or null data gives the
 * generic failure toast. Status true gives the success toast and closes the dialog. Status false
 * shows the server's message and leaves the dialog open for another try.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.ExchangeBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.DialogCdkBinding;

import okhttp3.Call;

public class UserCodeDialog extends BaseDialog<DialogCdkBinding> {

    /**
     * Only the value 1 triggers a request.
     */
    int type;

    public UserCodeDialog(Context context, int type) {
        super(context);
        this.type=type;
    }

    /**
     * This constructor leaves type at 0, so OK only runs the empty-code check.
     */
    public UserCodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> cancel());
        viewBinding.tvOk.setOnClickListener(v -> tryExchange());

    }


    private void tryExchange() {
        String code = viewBinding.etContent.getText().toString();
        // The text is not trimmed, so a code of spaces passes this check.
        if (TextUtils.isEmpty(code)) {
            YToast.shortToast(getContext(), "请输入激活码");
            return;
        }
        if(type==1){
            MusicApi.userBuyVideoType(getContext(), code, new IHttpCallBack<BaseBean<ExchangeBean>>() {
                @Override
                public void onFail(Call call, Exception e) {
                    YToast.shortToast(getContext(), "激活失败");

                }

                @Override
                public void onSuccess(Call call, BaseBean<ExchangeBean> result) {
                    // Both the wrapper and its data are checked before isStatus is read, which
                    // avoids a null dereference.
                    if (result != null && result.getData() != null) {
                        if (result.getData().isStatus()) {
                            YToast.shortToast(getContext(), "激活成功");
                            // The dialog is closed only on a successful activation.
                            cancel();
                        } else {
                            YToast.shortToast(getContext(), result.getData().getMessage());

                        }
                    } else {
                        YToast.shortToast(getContext(), "激活失败");
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
