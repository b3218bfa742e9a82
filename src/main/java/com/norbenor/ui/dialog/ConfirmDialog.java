/*
 * A confirmation dialog whose setters each return the dialog, so callers can chain title, message
 * and two button labels, listeners and optional colours before calling show(). show() displays the
 * dialog and then runs showOnWindowWarpCenter. A tap on the root view dismisses the dialog. Each
 * button first cancels the dialog and then forwards the click to the caller's listener, if one was
 * given.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norbenor.annotation.SingleClick;
import com.norbenor.base.BaseDialog;
import com.example.huoying.R;
import com.example.huoying.databinding.DialogConfirmBinding;

public class ConfirmDialog extends BaseDialog<DialogConfirmBinding> {
    public ConfirmDialog(Context context) {
        super(context);
    }
    @Override
    protected void onInit() {
        // The window background comes from a drawable resource, so the dialog's outer shape
        // follows that drawable rather than the default window frame.
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        // This makes a tap anywhere on the root view close the dialog, not only a tap on one of
        // the buttons.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), so the dialog is already showing when its window placement
        // is applied.
        showOnWindowWarpCenter();
    }

    public ConfirmDialog setTitle(String title) {
        viewBinding.tvTitle.setText(title);
        return this;
    }
    public ConfirmDialog setContent(String content) {
        viewBinding.tvContent.setText(content);
        return this;
    }

    /**
     * The dialog is cancelled before the listener runs, so the listener sees a closed dialog. A
     * null listener just closes it. Calling this again replaces the earlier handler.
     */
    public ConfirmDialog setCancel(String txt, View.OnClickListener listener) {
        viewBinding.tvCancel.setText(txt);
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public ConfirmDialog setConfirm(String txt, View.OnClickListener listener) {
        viewBinding.tvOk.setText(txt);
        viewBinding.tvOk.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }
    /**
     * The color argument goes to setTextColor(int), so it must be a resolved colour value, not a
     * resource id.
     */
    public ConfirmDialog setCancel(String txt, int color, View.OnClickListener listener) {
        viewBinding.tvCancel.setTextColor(color);
        viewBinding.tvCancel.setText(txt);
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public ConfirmDialog setConfirm(String txt, int color, View.OnClickListener listener) {
        viewBinding.tvOk.setText(txt);
        viewBinding.tvOk.setTextColor(color);
        viewBinding.tvOk.setOnClickListener(v -> {
            cancel();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }
}
