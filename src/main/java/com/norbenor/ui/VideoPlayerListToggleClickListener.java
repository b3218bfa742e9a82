/*
 * Shows or hides the right-hand list panel llRlist on each click by flipping its visibility.
 */
package com.norbenor.ui;

import android.view.View;

    class VideoPlayerListToggleClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerListToggleClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next
            // click shows the panel. Hiding uses GONE, so the panel gives up its layout space.
            if (activity.viewBinding.llRlist.getVisibility()==View.VISIBLE){
                activity.viewBinding.llRlist.setVisibility(View.GONE);
            }else {
                activity.viewBinding.llRlist.setVisibility(View.VISIBLE);
            }
        }
    }
