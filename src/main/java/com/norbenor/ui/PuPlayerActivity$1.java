package com.norbenor.ui;

import android.view.View;

/**
 * Adds a new time row with value 0, which the save handler rejects until the user edits it.
 */
class PuPlayerActivity$1 implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerActivity$1(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.timeList.add(0);
        activity.timeAdapter.notifyDataSetChanged();
    }
}
