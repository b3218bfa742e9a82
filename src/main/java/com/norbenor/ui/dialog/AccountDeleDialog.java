/*
 * Builds a confirm dialog whose chained setters fill in the title, the content and two buttons.
 * The content and cancel text are drawn red and the confirm text grey.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norbenor.R;
import com.norbenor.base.BaseDialog;
import com.example.huoying.databinding.DialogConfirmBinding;

public class AccountDeleDialog extends BaseDialog<DialogConfirmBinding> {
    public AccountDeleDialog(Context context) {
        super(context);
    }

    /**
     * Nothing to set up here; all content comes from the setters.
     */
    @Override
    protected void onInit() {

    }

    /**
     * Each setter returns this, so calls can be chained before show.
     */
    public AccountDeleDialog setTitle(String title) {
        viewBinding.tvTitle.setText(title);
        return this;
    }

    public AccountDeleDialog setContent(String content) {
        viewBinding.tvContent.setText(content);
        viewBinding.tvContent.setTextColor(context.getResources().getColor(R.color.red));
        return this;
    }


    /**
     * The dialog is cancelled before the listener runs, and a null listener just closes it;
     * setConfirm works the same way.
     */
    public AccountDeleDialog setCancel(String txt, View.OnClickListener listener) {
        viewBinding.tvCancel.setText(txt);
        viewBinding.tvCancel.setTextColor(context.getResources().getColor(R.color.red));
        viewBinding.tvCancel.setOnClickListener(view -> {
            cancel();
            if (listener != null) {
                listener.onClick(view);
            }
        });
        return this;
    }

    public AccountDeleDialog setConfirm(String txt, View.OnClickListener listener) {
        viewBinding.tvOk.setText(txt);
        viewBinding.tvOk.setTextColor(context.getResources().getColor(R.color.dimgrey));
        viewBinding.tvOk.setOnClickListener(view -> {
            cancel();
            if (listener != null) {
                listener.onClick(view);
            }
        });
        return this;
    }
}
