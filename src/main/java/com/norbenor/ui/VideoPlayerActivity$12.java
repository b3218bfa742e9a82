package com.norbenor.ui;

import android.view.View;

    class VideoPlayerActivity$12 implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerActivity$12(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        //调整时间
        @Override
        public void onClick(View v) {
            activity.setClock();
        }
    }
