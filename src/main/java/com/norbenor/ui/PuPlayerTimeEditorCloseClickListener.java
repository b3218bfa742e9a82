/*
 * Hides the page-time editor layout on click; timeMap, timeList and the stored times are left as
 * they are.
 */
package com.norbenor.ui;

import android.view.View;

class PuPlayerTimeEditorCloseClickListener implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerTimeEditorCloseClickListener(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewBinding.layoutTime.setVisibility(View.GONE);
    }
}
