/*
 * Opens subtitle editing for the current video by handing its bean to JumpUtils.
 */
package com.norbenor.ui;

import android.view.View;

    class VideoPlayerSubtitleClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerSubtitleClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            //添加编辑字幕
            activity.videoBean.setVideo_detail_path(activity.video_path);
            // video_path is stored on the bean first, so the next screen gets the path with the
            // bean.
            JumpUtils.jumpChooseHome(activity, activity.videoBean);
        }
    }
