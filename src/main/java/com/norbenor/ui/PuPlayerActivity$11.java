package com.norbenor.ui;

import android.view.View;

class PuPlayerActivity$11 implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerActivity$11(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the player screen; no state is saved here.
        activity.finish();
    }
}
