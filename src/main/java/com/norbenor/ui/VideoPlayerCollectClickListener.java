/*
 * Flips the favourite flag of the video now shown and keeps three copies of that flag in step: the
 * activity's videoBean, the MusicManager's current item and the download database record. It then
 * redraws the right-hand list so its row matches.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.example.huoying.db.DownloadDBHelper;

    class VideoPlayerCollectClickListener implements View.OnClickListener {
        final VideoPlayerActivity activity;

        VideoPlayerCollectClickListener(VideoPlayerActivity activity) {
            this.activity = activity;
        }

        //添加收藏
        @Override
        public void onClick(View v) {
            // Nothing happens before a video is set on the activity.
            if(activity.videoBean==null)return;
            if(activity.videoBean.isColl()){
                //取消收藏
                activity.setIvUnColl();
                activity.videoBean.setColl(false);
            }else {
                activity.setIvColl();
                activity.videoBean.setColl(true);
            }
            // The current item is cast to VideoBean and given the same flag, so the list adapter
            // shows it.
            VideoBean datum= (VideoBean) MusicManager.getInstance().getCurItem();
            datum.setColl(activity.videoBean.isColl());
            activity.playerRightListdapter.notifyDataSetChanged();
            DownloadDBHelper.getInstance(activity.getContext()).changeColl(2,activity.videoBean.getId(),activity.videoBean.isColl());
        }
    }
