/*
 * A delete-confirmation dialog in which the cancel button closes the dialog, setContent fills the
 * message, and setListener attaches the caller's listener to the OK button.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.example.huoying.databinding.DialogVideoDeleteBinding;

public class DelVideoDialog extends BaseDialog<DialogVideoDeleteBinding> {

    public DelVideoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public DelVideoDialog setContent(String content) {
        viewBinding.tvContent.setText(content);
        return this;
    }

    /**
     * The listener is attached as given, so the OK button does not close the dialog by itself.
     * Passing null removes the OK click handler.
     */
    public DelVideoDialog setListener(View.OnClickListener listener) {
        viewBinding.tvOk.setOnClickListener(listener);
        return this;
    }
}
