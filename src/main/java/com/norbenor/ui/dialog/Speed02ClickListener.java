/*
 * Preset that reports a speed of 0.2 to the dialog's listener, shows it in the title with a plus
 * sign and cancels, leaving the seek bar untouched.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.SingleClick;

class Speed02ClickListener implements View.OnClickListener {
    final PlayMuPiDialog dialog;
    Speed02ClickListener(PlayMuPiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        dialog.listener.onSpeedChangeListener(0.2f);
        dialog.viewBinding.title.setText("音画调速：+" + 0.2);
        dialog.cancel();
    }

}
