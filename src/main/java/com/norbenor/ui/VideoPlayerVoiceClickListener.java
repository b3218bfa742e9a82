/*
 * When the voice control is clicked, pauses any running video and then posts an AiUiEvent of type
 * 100 on the default EventBus.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.event.AiUiEvent;
import com.example.huoying.R;

import org.greenrobot.eventbus.EventBus;

    class VideoPlayerVoiceClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerVoiceClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // If the video is playing, the stop and is_video_Playing flags and the play icon are
            // set before pausing, so the UI matches the paused state.
            if (activity.wlMedia.isPlaying()) {
                activity.stop = true;
                activity.is_video_Playing = false;
                activity.iv_video_play_status.setImageResource(R.drawable.ic_myplayer_paly);
                activity.wlMedia.pause();
            }
            // The event is posted whether or not the video was playing.
            AiUiEvent event = new AiUiEvent();
            event.setEventType(100);
            EventBus.getDefault().post(event);
        }
    }
