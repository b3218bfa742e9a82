/*
 * Toggles the favourite flag of one video row in the player's side list, then keeps the playing
 * video, its header icon, the queue's current item, the list and the download database in step.
 * The holder and bean are fixed when the listener is built. On each click the bean's flag is
 * flipped and copied onto the activity's current video only when the ids match. The list is then
 * redrawn and the new flag is written to the database.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.YLog;
import com.example.huoying.db.DownloadDBHelper;

class PlayerRightCollClickListener implements View.OnClickListener {
    final VideoPlayerActivity.PlayerRightListdapter.VH holder;
    final VideoBean bean;

    PlayerRightCollClickListener(final VideoPlayerActivity.PlayerRightListdapter.VH holder, final VideoBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        YLog.d("aroundJoinPoint");
        // ignore repeated clicks on the same view within 650 ms
        if(v == null || XClickUtil.isFastDoubleClick(v, 650L)){
            return;
        }
        YLog.d("VideoPlayerActivity",bean.getId() + "=1111=" + holder.adapter.activity.videoBean.getId());
        // Flip first so every later step reads the new value.
        bean.setColl(!bean.isColl());
        YLog.d("VideoPlayerActivity","=12211=" + bean.isColl());
        // Only when the clicked row is the video now playing do the header icon and the queue's
        // current item change; other rows only update the list and the database.
        if(bean.getId().equals(holder.adapter.activity.videoBean.getId())){
            holder.adapter.activity.videoBean.setColl(bean.isColl());
            YLog.d("VideoPlayerActivity","=122311=" + holder.adapter.activity.videoBean.isColl());
            if(holder.adapter.activity.videoBean.isColl()){
                holder.adapter.activity.setIvColl();
            }else{
                holder.adapter.activity.setIvUnColl();
            }
            ((VideoBean)MusicManager.getInstance().getCurItem()).setColl(holder.adapter.activity.videoBean.isColl());
        }

        // Redraw so the row's own favourite icon reflects the flipped flag.
        holder.adapter.activity.playerRightListdapter.notifyDataSetChanged();
        DownloadDBHelper.getInstance(holder.adapter.activity.getContext()).changeColl(2, bean.getId(), bean.isColl());
    }

}
