/*
 * A dialog with one text field that either imports a local audio file into the app's music/local
 * folder under a name the user types, or renames a song file already in that folder, depending on
 * the type passed to the constructor. In import mode, trySave reads the source path given by
 * setPath. It copies the file, builds a download record through DownloadManager and stores it with
 * DownloadDBHelper. It then marks the record finished and posts it on EventBus. In rename mode,
 * reFileName moves the file with PicSelectDialog.renameFile, replaces the matching database row
 * with a new one and posts an event for the renamed file.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.bean.Song;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.DialogSelectPicBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * The type field picks the mode: 1 renames bean, and any other value imports the file at path.
 */
public class MusicSelectDialog extends BaseDialog<DialogSelectPicBinding> {
    private String path;
    private Song bean;
    private int type;

    public MusicSelectDialog(Context context) {
        super(context);
    }

    public MusicSelectDialog(Context context, int type, Song bean) {
        super(context);
        this.bean = bean;
        this.type = type;
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> cancel());
        viewBinding.tvOk.setOnClickListener(v -> {
            if (type == 1) {
                reFileName(bean);
            } else {
                trySave();
            }
        });
        if (type==1){
            viewBinding.tvTitle.setText("修改名称");
        }
    }

    /**
     * Prefills the input with the file name minus its last extension, so "/sdcard/a.b.mp3" gives
     * "a.b"; returns this so it can be chained after the constructor.
     */
    public MusicSelectDialog setPath(String path) {
        this.path = path;
        try {
            File file = new File(path);
            String name = file.getName();
            if (name.contains(".")) {
                name = name.substring(0, name.lastIndexOf("."));
            }
            viewBinding.et.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    private void trySave() {
        String fileName = viewBinding.et.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            YToast.shortToast(context, "请先输入保存名称");
            return;
        }
        // The music folder is created here if it is missing; its local subfolder is left to
        // copyFile, which creates the parent of the target.
        String root = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String floderPath = root + "music" + File.separator;
        File file = new File(floderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        floderPath = floderPath + "local" + File.separator;
        // The saved name is the input plus "&.mp3", so "song" becomes "song&.mp3"; if that file
        // already exists the import stops and nothing is overwritten.
        File fileNew = new File(floderPath, fileName + "&.mp3");
        if (fileNew.exists()) {
            YToast.shortToast(context, "已下载同名图片，请重新命名");
            return;
        }
        Song refifiebean = new Song();
        refifiebean.setSongName(fileName);
        // The id is the current time in whole seconds.
        refifiebean.setSongId(System.currentTimeMillis() / 1000 + "");
        refifiebean.setTypeName("本地导入");
        refifiebean.setSinger("");
        //复制本地文件到指定位置
        copyFile(path, fileNew.getPath());
        // The record is built from the source path and inserted before progress 100 and status
        // "over" are set, so only the posted object carries the finished state.
        DownloadInfo downloadInfo = DownloadManager.getInstance().createDownloadInfo_Song(refifiebean, path);
        DownloadDBHelper.getInstance(getContext()).insert(downloadInfo);
        downloadInfo.setProgress(100L);
        downloadInfo.setDownloadStatus("over");
        EventBus.getDefault().post(downloadInfo);
        cancel();
    }

    /**
     * Copies in 1024-byte chunks and does nothing if the source is missing; exceptions are printed
     * and not rethrown, so trySave goes on to create the record either way.
     */
    private void copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                File newFile = new File(newPath);
                File parentFile = newFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int byteRead;
                while ((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * When the input equals the current song name, a toast is shown and the dialog closes with no
     * change.
     */
    public void reFileName(Song refifiebean) {
        String fileName = viewBinding.et.getText().toString();
        if (refifiebean.getSongName().equals(fileName)) {
            YToast.shortToast(context, "文件已存在");
        } else {
            String root = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
            String floderPath = root + "music" + File.separator + "local" + File.separator;
            // When the stored song name is not an existing path, it is expanded to the on-disk
            // file name; for example, "a" with singer "b" becomes "a&b.mp3".
            if(!new File(refifiebean.getSongName()).exists()){
                refifiebean.setSongName(refifiebean.getSongName()+"&"+refifiebean.getSinger()+".mp3");
            }
            String singelr = refifiebean.getSinger();
            // An empty singer becomes "未知" only in the new name, so an old file "a&.mp3" is
            // renamed to something like "x&未知.mp3".
            if(TextUtils.isEmpty(singelr)){
                singelr = "未知";
            }
            File fileNew = new File(floderPath, fileName + "&"+singelr+".mp3");//挪移到下载路径
            if (!fileNew.exists()) {
                boolean renameTo = PicSelectDialog.renameFile(floderPath + refifiebean.getSongName(), floderPath + fileName + "&"+singelr+".mp3");
                if (renameTo) {
                    //数据库任务删除
                    DownloadTask downloadtask = DownloadDBHelper.getInstance(context).getRelationMusicInfo(refifiebean.getSongName(), 1);
                    if (downloadtask != null) {
                        DownloadInfo info = new DownloadInfo(fileNew.getPath());
                        info.setFileName(fileName);
                        info.setType(7);
                        info.setId(refifiebean.getSongName());
                        //修改数据库对应生成的文件路径
                        Song song = new Song();
                        song.setSongId(fileName);
                        song.setHqurl(fileNew.getPath());
                        song.setSongName(fileName);
                        song.setTypeName("本地导入");
                        song.setSinger(singelr);
                        DownloadInfo songInfo = DownloadManager.getInstance().createDownloadInfo_Song(song, info.getPath());
                        DownloadDBHelper.getInstance(getContext()).insert(songInfo);
                        DownloadDBHelper.getInstance(getContext()).delete(downloadtask);
                        EventBus.getDefault().post(info);
                    }
                    YToast.shortToast(context, "重命名成功");
                }

            } else {
                YToast.shortToast(context, "文件已存在");
            }
        }
        // Reached in every branch, so the dialog closes after a success, a clash or an unchanged
        // name.
        cancel();
    }

    @Override
    public void show() {
        super.show();
    }
}
