/*
 * A dialog that shows a QR code for an id. The code's URL is fetched over the network. setContent
 * starts the request. A response with code 200 is turned into a 500x500 QR bitmap and shown in the
 * image view. Any other code shows the server message as a toast and dismisses the dialog. A
 * failed request also dismisses it. Back-press and outside taps are disabled, so the close image
 * is the only way for the user to close the dialog.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.norbenor.annotation.SingleClick;
import com.norbenor.base.BaseDialog;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.ErBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.QRCodeGenerator;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.DialogErBinding;

import okhttp3.Call;

public class ErCodeImageDialog extends BaseDialog<DialogErBinding> {
    public ErCodeImageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.imageClose.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        // With both switched off, neither an outside tap nor the back key closes the dialog. Only
        // the close image or a failed fetch does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public ErCodeImageDialog setContent(String id) {
        // The request is asynchronous, so setContent returns at once and the image stays empty
        // until onSuccess runs.
        MusicApi.getErCode(context, id, new IHttpCallBack<ErBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                dismiss();
            }

            @Override
            public void onSuccess(Call call, ErBean result) {
                if (result.getCode() == 200) {
                    // The bitmap is 500 by 500 pixels whatever size the image view has.
                    Bitmap bitmap = QRCodeGenerator.generateQRCode(result.getData().getUrl(), 500, 500);
                    viewBinding.image.setImageBitmap(bitmap);
                }else {
                    YToast.shortToast(context,result.getMsg());
                    dismiss();
                }
            }
        });
        return this;
    }
}
