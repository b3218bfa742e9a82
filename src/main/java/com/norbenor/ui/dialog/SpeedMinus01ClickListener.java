/*
 * Preset that reports -0.1 to the dialog's listener, shows it in the title followed by a trailing
 * space, and cancels without moving the seek bar.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.SingleClick;

class SpeedMinus01ClickListener implements View.OnClickListener {
    final PlayMuPiDialog dialog;
    SpeedMinus01ClickListener(PlayMuPiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        dialog.listener.onSpeedChangeListener(-0.1f);
        dialog.viewBinding.title.setText("音画调速：" + -0.1 + " ");
        dialog.cancel();
    }
}
