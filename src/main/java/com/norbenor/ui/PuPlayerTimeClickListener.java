/*
 * Opens the page-time editor on click. With no music path set, it shows a toast and stops; a
 * landscape player (orientation 2) is first switched to portrait, and then a
 * PuPlayerTimeEditorOpener is posted on the time list view to run 300 ms later.
 */
package com.norbenor.ui;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.norbenor.utils.YToast;

class PuPlayerTimeClickListener implements View.OnClickListener {
    final PuPlayerActivity activity;

    PuPlayerTimeClickListener(final PuPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.music_path)) {
            YToast.shortToast(activity, "请先关联音乐");
            return;
        }
        if (activity.orientation == 2) {
            activity.orientation = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.showPort();
        }
        // The opener reaches the activity through this listener's field, so it is given this
        // listener.
        activity.viewBinding.listTime.postDelayed(new PuPlayerTimeEditorOpener(this), 300);
    }
}
