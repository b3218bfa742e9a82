/*
 * Moves playback to the next item in the shared MusicManager queue and loads that item into the
 * player activity.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;

    class VideoPlayerNextClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerNextClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // When nextItem returns false, the media and list stay as they are.
            if(MusicManager.getInstance().nextItem()){
                VideoBean data= (VideoBean) MusicManager.getInstance().getCurItem();
                activity.setMedia(data);
                // The list is refreshed 100 ms after setMedia. The refresh is skipped if the
                // adapter is still null at that time.
                activity.viewBinding.getRoot().postDelayed(() -> {
                    if(activity.playerRightListdapter!=null)activity.playerRightListdapter.notifyDataSetChanged();
                },100);
            }
        }
    }
