/*
 * Toggles the player between portrait and landscape on click, using the activity's orientation
 * field as state: value 2 switches to portrait and calls showPort, value 1 switches to landscape
 * and calls showLand.
 */
package com.norbenor.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

class PuPlayerOrientationToggleClickListener implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerOrientationToggleClickListener(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any orientation value other than 1 or 2 leaves the screen and the field unchanged.
        if (activity.orientation == 2) {
            activity.orientation = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.showPort();
        } else if (activity.orientation == 1) {
            activity.orientation = 2;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.showLand();
        }
    }
}
