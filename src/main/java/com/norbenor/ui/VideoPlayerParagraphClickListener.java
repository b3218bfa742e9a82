/*
 * Passes a click on the paragraph control to the player activity that owns this listener.
 */
package com.norbenor.ui;

import android.view.View;

    class VideoPlayerParagraphClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerParagraphClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        //调整段落
        @Override
        public void onClick(View v) {
            // The listener keeps no state, so all paragraph handling happens in the activity.
            activity.setParagraph();
        }
    }
