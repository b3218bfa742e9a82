/*
 * Click listener that holds one TrainVideoDialog and cancels it on any click of its view.
 */
package com.norbenor.ui.dialog;

import android.view.View;

class TrainVideoDialogCancelListener implements View.OnClickListener {
    final TrainVideoDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

    TrainVideoDialogCancelListener(final TrainVideoDialog dialog) {
        this.dialog = dialog;
    }
}
