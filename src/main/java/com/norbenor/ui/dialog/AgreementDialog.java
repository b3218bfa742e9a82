/*
 * Shows the agreement text in a dialog the user can leave only through its two buttons, and
 * reports the choice through ICallback. onInit wires up the buttons and the protocol links in the
 * text. show sizes the window once it is on screen.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.norbenor.R;
import com.norbenor.base.BaseDialog;
import com.norbenor.utils.ProtocolClickUtils;
import com.example.huoying.databinding.DialogAgreementBinding;

import me.jessyan.autosize.utils.ScreenUtils;

public class AgreementDialog extends BaseDialog<DialogAgreementBinding> {
    private ICallback iCallback;

    public AgreementDialog(Context context) {
        super(context);
        // Back presses and touches outside cannot close it, so one of the buttons must be used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public AgreementDialog setListener(ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.cancel.setOnClickListener(view -> {
            // If setListener was never called, taps do nothing and the dialog stays open.
            if (iCallback != null) {
                cancel();
                iCallback.onCancel();
            }
        });

        viewBinding.confirm.setOnClickListener(view -> {
            if (iCallback != null) {
                cancel();
                iCallback.onOK();
            }
        });

        // 协议点击事件
        ProtocolClickUtils.initProtocolClick(getContext(), viewBinding.tvContent);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(). The height is the screen height (index
        // 1 of getScreenSize) minus the y300 dimension.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) getContext().getResources().getDimension(R.dimen.x640);
        params.height = (int) (ScreenUtils.getScreenSize(getContext())[1] - getContext().getResources().getDimension(R.dimen.y300));
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public interface ICallback {
        void onCancel();

        void onOK();
    }

}
