/*
 * Preset that reports zero, shows 0 in the title and returns the seek bar to its zero point before
 * cancelling.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.SingleClick;

class SpeedZeroClickListener implements View.OnClickListener{
    final PlayMuPiDialog dialog;
    SpeedZeroClickListener(PlayMuPiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        dialog.listener.onSpeedChangeListener(0);
        dialog.viewBinding.title.setText("音画调速：" + 0);
        // Progress 100 is the zero point; if the bar moves, onProgressChanged rewrites the title.
        dialog.viewBinding.seekBar.setProgress(100);
        dialog.cancel();
    }

}
