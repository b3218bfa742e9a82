package com.norbenor.ui;

import android.view.View;

    class VideoPlayerActivity$11 implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerActivity$11(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        //调整段落
        @Override
        public void onClick(View v) {
            activity.setParagraph();
        }
    }
