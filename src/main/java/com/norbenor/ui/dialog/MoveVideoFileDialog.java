/*
 * Lets the user move a video into another local album. Callers must pass the videos with
 * setListData and the albums with setLocListData before onInit runs. onInit shows every album
 * except the last in a two-column grid. Tapping an album moves the first video in listData from
 * its current type folder to that album's folder, both under the root video directory. On success
 * it updates the bean and the download database. A toast reports the outcome, and the dialog
 * closes in every case.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.base.BaseDialog;
import com.norbenor.base.BaseVH2;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.utils.YToast;
import com.example.huoying.R;
import com.example.huoying.databinding.DialogMovevideofileBinding;
import com.example.huoying.databinding.ItemVideoAlbumBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MoveVideoFileDialog extends BaseDialog<DialogMovevideofileBinding> {

    /**
     * Only element 0 is ever moved, so this list must be non-empty before an album is tapped.
     */
    List<VideoBean> listData;
    /**
     * onInit replaces this with a trimmed copy, and the adapter and view holders read that copy.
     */
    List<VideoLocalFragment.LocalAlbum> albumBeans;

    public MoveVideoFileDialog(Context context) {
        super(context);
    }

    public MoveVideoFileDialog setListData(List<VideoBean> listData) {
        this.listData = listData;
        return this;
    }

    public MoveVideoFileDialog setLocListData(List<VideoLocalFragment.LocalAlbum> albumBeans) {
        this.albumBeans = albumBeans;
        return this;
    }

    @Override
    protected void onInit() {
        // Drops the last album (新建文件夹) before the list is shown, from a copy so the caller's
        // list keeps it. onInit must run after setLocListData, or this throws on null; an empty
        // list throws as well.
        albumBeans = new ArrayList<>(albumBeans);
        albumBeans.remove(albumBeans.size() - 1);

        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });
        // The albums are laid out two per row.
        viewBinding.localRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.localRv.setAdapter(new AlbumAdapter());
    }

    @Override
    public void show() {
        super.show();
        showOnWindowWarpCenter();
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumVH> {

        @Override
        public AlbumVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumVH(ItemVideoAlbumBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(AlbumVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            // The null check covers an adapter that is queried before any album list exists.
            return albumBeans == null ? 0 : albumBeans.size();
        }
    }

    private class AlbumVH extends BaseVH2<ItemVideoAlbumBinding> {
        public AlbumVH(ItemVideoAlbumBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // A position past the end of the list leaves the holder as it was and does not bind a
            // click handler.
            if (position > albumBeans.size() - 1) {
                return;
            }
            VideoLocalFragment.LocalAlbum albumBean = albumBeans.get(position);
            viewBinding.tvName.setText(albumBean.title);
            viewBinding.tvNum.setText("数量：" + albumBean.count);
            viewBinding.ivLogo.setImageResource(R.drawable.ic_item_folder);
            viewBinding.getRoot().setOnClickListener(v -> {
                // An empty listData throws here when an album is tapped.
                VideoBean videoBean = listData.get(0);
                // Example: with root R, FirstFolder F, SecondVideoFolder S, a video of type "X"
                // titled "t.mp4" and album "A", the video moves from R/F/S/X/t.mp4 to
                // R/F/S/A/t.mp4.
                String directory = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
                String video_directory = directory + CreateFileUtil.SecondVideoFolder + File.separator;
                //原始文件存放文件夹
                String old_file_directory = video_directory + videoBean.getVideo_detail_type() + File.separator;
                String rename_file_directory = video_directory + albumBean.title + File.separator;

                // Despite its name, `old` points at the destination, so this checks whether the
                // target already exists. Picking the video's current album takes the "文件已存在"
                // branch, because the file is already there.
                File old = new File(rename_file_directory, videoBean.getVideo_detail_title());
                if (!old.exists()) {
                    String old_path = old_file_directory + videoBean.getVideo_detail_title();
                    String new_path = rename_file_directory + videoBean.getVideo_detail_title();
                    boolean b = renameFile(old_path, new_path);
                    if (b) {
                        //数据库修改
                        videoBean.setVideo_detail_type(albumBean.title);
                        videoBean.setVideo_detail_path(new_path);
                        DownloadDBHelper.getInstance(getContext()).changeFilename(2, videoBean, true);
                        YToast.shortToast(context, "移动成功");
                    } else {
                        YToast.shortToast(context, "移动失败");
                    }
                } else {
                    YToast.shortToast(context, "文件已存在");
                }

                // The dialog closes after success, failure or an existing file alike.
                cancel();
            });
        }
    }

    /**
     * Returns false for an empty path or an existing target, so a file is never overwritten.
     * Otherwise it returns the result of File.renameTo, which reports a failed move, such as a
     * missing source, as false instead of throwing.
     */
    public static boolean renameFile(String oldFilePath, String newFilePath) {
        if (TextUtils.isEmpty(oldFilePath)) {
            return false;
        }
        if (TextUtils.isEmpty(newFilePath)) {
            return false;
        }
        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);

        if (newFile.exists()) {
            // 若在该目录下已经有一个同名文件,则不允许重命名后覆盖原有文件
            return false;
        } else {
            return oldFile.renameTo(newFile);
        }
    }
}
