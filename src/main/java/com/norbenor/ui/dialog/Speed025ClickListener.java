/*
 * Preset that reports 0.25 to the dialog's listener and cancels; its title uses the X0.25 form
 * rather than a signed number, and the seek bar is left untouched.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.SingleClick;

class Speed025ClickListener implements View.OnClickListener {
    final PlayMuPiDialog dialog;
    Speed025ClickListener(PlayMuPiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        dialog.listener.onSpeedChangeListener(0.25f);
        dialog.viewBinding.title.setText("音画调速：X0.25" );
        dialog.cancel();
    }

}
