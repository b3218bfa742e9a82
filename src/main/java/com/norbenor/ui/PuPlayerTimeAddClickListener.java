/*
 * Appends a new time entry of 0 to the activity's time list and notifies the time adapter, so one
 * more editable row appears.
 */
package com.norbenor.ui;

import android.view.View;

class PuPlayerTimeAddClickListener implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerTimeAddClickListener(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.timeList.add(0);
        activity.timeAdapter.notifyDataSetChanged();
    }
}
