/*
 * Builds a permission prompt dialog through chained setters that each return this, so calls can be
 * strung together before show(). After showing, the window is positioned by
 * showOnWindowWarpCenter.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.norbenor.utils.StringUtils;
import com.example.huoying.R;
import com.example.huoying.databinding.DialogPermissionBinding;

public class PermissionDialog extends BaseDialog<DialogPermissionBinding> {
    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        // The back key doesn't close it, so the dialog closes through its two buttons or an
        // explicit cancel().
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        showOnWindowWarpCenter();
    }

    public PermissionDialog setTitle(String txt) {
        viewBinding.tvTitle.setText(txt);
        return this;
    }

    public PermissionDialog setContent(String txt) {
        viewBinding.tvContent.setText(txt);
        return this;
    }

    public PermissionDialog setInfo(String txt) {
        viewBinding.tvInfo.setText(txt);
        return this;
    }

    public PermissionDialog setCancel(String txt, View.OnClickListener l) {
        // An empty or null txt keeps the button's existing label. The click handler is installed
        // either way: it closes the dialog first and then calls l when it is not null.
        if (!StringUtils.isEmpty(txt))
            viewBinding.tvCancel.setText(txt);
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
            if (l != null)
                l.onClick(v);
        });
        return this;
    }

    public PermissionDialog setConfirm(String txt, View.OnClickListener l) {
        if (!StringUtils.isEmpty(txt))
            viewBinding.tvOk.setText(txt);
        viewBinding.tvOk.setOnClickListener(v -> {
            cancel();
            if (l != null)
                l.onClick(v);
        });
        return this;
    }

}
