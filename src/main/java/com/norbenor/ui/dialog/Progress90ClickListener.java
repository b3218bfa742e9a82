/*
 * Preset that sets the dialog's seek bar to 10 below its zero point, then cancels.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.SingleClick;

class Progress90ClickListener implements View.OnClickListener{
    final PlayMuPiDialog dialog;
    Progress90ClickListener(PlayMuPiDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    @SingleClick
    public void onClick(View view) {
        // Can fire onProgressChanged, which updates the title; no speed is reported.
        dialog.viewBinding.seekBar.setProgress(90);
        dialog.cancel();
    }
}
