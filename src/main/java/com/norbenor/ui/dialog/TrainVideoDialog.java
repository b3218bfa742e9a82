/*
 * Offers to play the first video of the list given to setListData. If DownloadManager already
 * holds it, any wait dialog is closed and VideoPlayerActivity starts with the bean under the
 * "data" extra. Otherwise a wait dialog is shown, the bean's detail path is passed through
 * ServerIpUtils.redirect and a download starts. The setters return this so they can be chained
 * before show().
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.content.Intent;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.ServerIpUtils;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.VideoPlayerActivity;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.utils.DialogUtils;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.DialogVideoTrainBinding;

import java.util.List;


public class TrainVideoDialog extends BaseDialog<DialogVideoTrainBinding> {
    List<VideoBean> listData;
     List<VideoLocalFragment.LocalAlbum> albumBeans;
    String name ;
    int type;



    /**
     * Stores the type and name and returns this for chaining.
     */
    public TrainVideoDialog setTypeAndName(int type,String name) {
        this.type=type;
        this.name=name;
        return this;
    }


    public TrainVideoDialog setListData(List<VideoBean> listData) {
        this.listData = listData;
        return this;
    }

    public TrainVideoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v->cancel());
        // The dialog is cancelled first on both branches, so it is gone whether playback starts or
        // a download begins.
        viewBinding.tv2.setOnClickListener(v->{
            cancel();
            // Only element 0 is used, so the list must be non-empty before this button is tapped.
            if(DownloadManager.getInstance().isDownload(listData.get(0))){
                // The guard avoids dismissing when no wait dialog is up.
                if(DialogUtils.isShowWaitDialog()){
                    DialogUtils.dismissDialog();
                }

                Intent intent=new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("data",listData.get(0));
                JumpUtils.startActivity(context,intent);

            }else{
                // The check keeps a second wait dialog from stacking on one already showing.
                if(!DialogUtils.isShowWaitDialog()){
                    DialogUtils.showWaitDialog(getContext());
                }
                // The path is rewritten on the bean object itself, so the caller's list sees the
                // redirected path too.
                listData.get(0).setVideo_detail_path(ServerIpUtils.redirect(listData.get(0).getVideo_detail_path()));
                DownloadManager.getInstance().downloadVideo(listData.get(0));
            }

        });
        // A tap anywhere on the root view cancels the dialog.
        viewBinding.getRoot().setOnClickListener(new TrainVideoDialogCancelListener(this));

    }

    private boolean enableMove=true;



    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the positioning is applied once the dialog is on screen.
        this.showOnWindowWarpCenter();

    }
}
