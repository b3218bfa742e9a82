/*
 * Click handler that closes its PlayMuPiDialog through cancel; the dialog attaches it to its root
 * view.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.SingleClick;

class DismissClickListener implements View.OnClickListener {
    final PlayMuPiDialog dialog;
    DismissClickListener(PlayMuPiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        dialog.cancel();
    }
}
