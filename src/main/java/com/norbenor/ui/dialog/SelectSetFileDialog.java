/*
 * A bottom-sheet-style options dialog for one local video or folder offers delete, save and move
 * actions, each of which opens a follow-up dialog and closes this one. Callers configure it
 * through chained setters (type, name, video list, folder list, move flag) before it is
 * initialised. onInit wires the buttons and picks which rows are visible from type and enableMove.
 * Deleting a video removes it through DownloadManager and posts a DeleteEvent on the default
 * EventBus; deleting a folder is refused while listData still has items.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.databinding.DialogSelectsetfileBinding;
import com.example.huoying.db.DeleteEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSetFileDialog extends BaseDialog<DialogSelectsetfileBinding>{
    /**
     * Mode flag: 1 makes the delete button target the first folder in albumBeans, 2 always shows
     * the move row.
     */
    int       type;
    String    name;
    List<VideoBean> listData;
    List<VideoLocalFragment.LocalAlbum> albumBeans;
    /**
     * Defaults to true, which hides the move row unless type is 2; setMoveEnable(false) shows it
     * for every type.
     */
    private boolean enableMove = true;

    public SelectSetFileDialog(Context context) {
        super(context);
    }

    public SelectSetFileDialog setTypeAndName(int type,String name) {
        this.type = type;
        this.name = name;
        return this;
    }


    public SelectSetFileDialog setListData(List<VideoBean> listData) {
        this.listData = listData;
        return this;
    }

    public SelectSetFileDialog setLocListData(List<VideoLocalFragment.LocalAlbum> albumBeans) {
        this.albumBeans = albumBeans;
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });
        // Delete targets the first folder when type is 1 and ListUtils.isValid accepts albumBeans,
        // otherwise the first video; when neither list passes, the dialog just closes.
        viewBinding.tv2.setOnClickListener(v -> {
            if (type ==1 && ListUtils.isValid(albumBeans)) {
                showDelDialog(albumBeans.get(0));
            }else if(ListUtils.isValid(listData)){
                showDelDialog(listData.get(0));
            }
            cancel();
        });

        // Example: type 1 with enableMove true hides tv1 and its divider lines, while type 2 or
        // setMoveEnable(false) shows them. tvVideo stays hidden in both branches. The values read
        // are those at the moment onInit runs; later setter calls do not redo this.
        if (type != 2 && enableMove) {
            viewBinding.tv1.setVisibility(View.GONE);
            viewBinding.line2.setVisibility(View.GONE);
            viewBinding.line4.setVisibility(View.GONE);
            viewBinding.tvVideo.setVisibility(View.GONE);
        } else {
            viewBinding.tv1.setVisibility(View.VISIBLE);
            viewBinding.line2.setVisibility(View.VISIBLE);
            viewBinding.line4.setVisibility(View.VISIBLE);
            viewBinding.tvVideo.setVisibility(View.GONE);

        }
        // Moving needs a destination folder, so without a valid albumBeans list a toast asks the
        // user to create a folder first.
        viewBinding.tv1.setOnClickListener(v -> {
            if (ListUtils.isValid(albumBeans)) {
                new MoveVideoFileDialog(context).setLocListData(albumBeans).setListData(listData).show();
            } else {
                YToast.shortToast(MyApplication.getInstance(), "请先创建文件夹");
            }
            cancel();
        });
        // Hands type, name and the video list on to the save dialog before this dialog closes.
        viewBinding.tv0.setOnClickListener(v -> {
            new VideoLocFileSaveDialog(getContext()).setTypeAndName(type,name).setListData(listData).show();
            cancel();
        });
        // The root and tvVideo clicks go through listeners that drop repeated taps within 650 ms.
        viewBinding.getRoot().setOnClickListener(new SelectSetFileRootClickListener(this));
        viewBinding.tvVideo.setOnClickListener(new SelectSetFileVideoClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Centres the window after super.show() has created it.
        showOnWindowWarpCenter();
    }

    private void showDelDialog(VideoBean bean) {
        DelVideoDialog delVideoDialog = new DelVideoDialog(getContext());
        delVideoDialog.setContent("是否删除" + bean.getVideo_detail_title() + "?").setListener(v -> {
            // Videos tracked by isPxDownload need deletePxVideo; all others use the generic
            // delete.
            if(DownloadManager.getInstance().isPxDownload(bean)){
                DownloadManager.getInstance().deletePxVideo(bean);
            }else{
                DownloadManager.getInstance().delete(bean);
            }
            // Type 2 with the video id lets EventBus subscribers drop the deleted entry.
            DeleteEvent deleteEvent = new DeleteEvent();
            deleteEvent.setType(2);
            deleteEvent.setId(bean.getId());
            EventBus.getDefault().post(deleteEvent);
            delVideoDialog.cancel();
        });
        delVideoDialog.show();
    }

    private void showDelDialog(VideoLocalFragment.LocalAlbum bean) {
        DelVideoDialog delVideoDialog = new DelVideoDialog(getContext());
        delVideoDialog.setContent("是否删除" + bean.title + "文件夹?").setListener(v -> {
            // The folder is only removed by title when listData is empty; either way the confirm
            // dialog closes.
            if(listData.size() > 0){
                YToast.shortToast(MyApplication.getInstance(),"请先清空文件夹中的内容");
                delVideoDialog.cancel();
            }else{
                DownloadManager.getInstance().deleteVideoFils(bean.title);
                delVideoDialog.cancel();
            }
        });
        delVideoDialog.show();
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    public SelectSetFileDialog setMoveEnable(boolean enable) {
        enableMove = enable;
        return this;
    }
}
