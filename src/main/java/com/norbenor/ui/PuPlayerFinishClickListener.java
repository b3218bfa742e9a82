/*
 * Closes the player activity when the view this listener is attached to is clicked, by calling
 * finish on it.
 */
package com.norbenor.ui;

import android.view.View;

class PuPlayerFinishClickListener implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerFinishClickListener(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
