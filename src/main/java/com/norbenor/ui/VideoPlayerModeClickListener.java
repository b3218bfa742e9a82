/*
 * Advances the shared play mode on each click and shows its label, ignoring repeat clicks. After
 * MusicManager moves to the next type, 0 is labelled sequential, 2 single play, and every other
 * value single loop.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.utils.YLog;

class VideoPlayerModeClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    VideoPlayerModeClickListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YLog.d("aroundJoinPoint");
        // ignore repeated clicks on the same view within 650 ms
        if(v == null || XClickUtil.isFastDoubleClick(v, 650L)){
            return;
        }
        // Advance first so the label below reflects the new mode.
        MusicManager.getInstance().nextPlayType();
        if(MusicManager.getInstance().getPlayType() == 0){
            activity.viewBinding.tvMode.setText("顺序播放");
        }else if(MusicManager.getInstance().getPlayType() == 2){
            activity.viewBinding.tvMode.setText("单曲播放");
        }else{
            activity.viewBinding.tvMode.setText("单曲循环");
        }
    }
}
