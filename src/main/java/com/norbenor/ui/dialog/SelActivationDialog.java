/*
 * A choice dialog centred on its window. The first option opens a CDKDialog and then closes this
 * one. Cancel, the second option or a tap on the root view just close it.
 */
package com.norbenor.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norbenor.base.BaseDialog;
import com.example.huoying.databinding.DialogActivationSelBinding;

public class SelActivationDialog extends BaseDialog<DialogActivationSelBinding> {
    public SelActivationDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });

        viewBinding.tv2.setOnClickListener(v -> {
            cancel();
        });

        viewBinding.tv1.setOnClickListener(v -> {
            CDKDialog cdkDialog = new CDKDialog(context);
            cdkDialog.show();
            cancel();
        });

        // A tap anywhere on the root closes the dialog, while the option views have their own
        // listeners and take their own taps.
        viewBinding.getRoot().setOnClickListener(v -> {
            cancel();
        });
    }


    @Override
    public void show() {
        super.show();
        showOnWindowWarpCenter();
    }
}
