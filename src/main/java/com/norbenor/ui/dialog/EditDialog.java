/*
 * A titled dialog with cancel and confirm buttons, each set through a chained setter that returns
 * the dialog. Each button cancels the dialog and then calls the caller's listener. getBinding
 * hands out the view binding, so callers can reach the dialog's views directly.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.example.huoying.databinding.DialogEditBinding;

public class EditDialog extends BaseDialog<DialogEditBinding> {
    public EditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
    }

    public EditDialog setTitle(String title) {
        viewBinding.tvTitle.setText(title);
        return this;
    }

    /**
     * This returns the live binding, so a confirm listener can still read the dialog's views after
     * cancel() has run.
     */
    public DialogEditBinding getBinding() {
        return viewBinding;
    }

    public EditDialog setCancel(String txt, View.OnClickListener listener) {
        viewBinding.tvCancel.setText(txt);
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * cancel() runs first and the listener second. The views keep their contents, so the listener
     * can read them through getBinding.
     */
    public EditDialog setConfirm(String txt, View.OnClickListener listener) {
        viewBinding.tvOk.setText(txt);
        viewBinding.tvOk.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }
}
