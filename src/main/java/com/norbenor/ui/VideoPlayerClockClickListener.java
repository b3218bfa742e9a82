/*
 * Passes a click on the clock control to the player activity that owns this listener.
 */
package com.norbenor.ui;

import android.view.View;

    class VideoPlayerClockClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerClockClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        //调整时间
        @Override
        public void onClick(View v) {
            // The listener keeps no state, so all clock handling happens in the activity.
            activity.setClock();
        }
    }
