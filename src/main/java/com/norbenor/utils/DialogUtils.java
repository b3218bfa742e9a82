/*
 * Keeps at most one loading dialog app-wide in a static field. Showing a new dialog first
 * dismisses the old one, and dismissDialog clears the field, so isShowWaitDialog reflects the
 * latest dialog only.
 */
package com.norbenor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.norbenor.databinding.LoadingDialogBinding;

/**
 * 全局唯一的加载等待框
 */
public class DialogUtils {

    private static Dialog waitDialog;

    public static void showWaitDialog(Context context) {
        showWaitDialog(context, null);
    }

    public static void showWaitDialog(Context context, String msg) {
        // A finishing activity can no longer host a window, so nothing is shown for it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(LayoutInflater.from(context));
        if (!TextUtils.isEmpty(msg)) {
            binding.tipTextView.setText(msg);
        }
        waitDialog = new Dialog(context);
        waitDialog.setContentView(binding.getRoot());
        // Back and outside touches cannot close it; dismissDialog is the only way it goes away.
        waitDialog.setCancelable(false);
        waitDialog.show();
    }

    public static boolean isShowWaitDialog() {
        return waitDialog != null && waitDialog.isShowing();
    }

    public static void dismissDialog() {
        if (waitDialog != null) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
                YLog.e(e);
            }
            // Cleared even when dismiss throws, so a broken dialog is never reused.
            waitDialog = null;
        }
    }
}
