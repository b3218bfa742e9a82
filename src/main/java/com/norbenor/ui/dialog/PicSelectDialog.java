/*
 * Takes a name from the dialog's text field and, by the mode set at construction, either builds a
 * score folder from picked images or renames an existing score folder. In save mode, trySave
 * creates the folder under the root's qupu directory and a background thread copies each picked
 * image into it, posting a type 6 DownloadInfo on EventBus after the last copy. In rename mode,
 * reFileName moves the folder through renameFile, which falls back to reCopyFile, then swaps the
 * database row and posts a type 7 event. setPath must be called before confirming in save mode,
 * because the copy thread reads paths.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.DialogSelectPicBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/*
 * 选择图片后输入名称保存为曲谱，或重命名已有曲谱
 * */
public class PicSelectDialog extends BaseDialog<DialogSelectPicBinding> {

    /**
     * Picked media from setPath; the copy thread reads it in list order and makes one file per
     * entry.
     */
    ArrayList<LocalMedia> paths;
    private QupuBean bean;
    /**
     * 1 sends OK to renaming bean; any other value, including the default 0 from the one-argument
     * constructor, sends it to trySave.
     */
    private int type;

    public PicSelectDialog(Context context) {
        super(context);
    }

    /**
     * bean is read only when type is 1.
     */
    public PicSelectDialog(Context context, int type, QupuBean bean) {
        super(context);
        this.type = type;
        this.bean = bean;
    }

    @Override
    protected void onInit() {
        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });
        viewBinding.tvOk.setOnClickListener(v -> {
            if (type == 1) {
                reFileName(bean);
            } else {
                trySave();
            }
        });

        // Only rename mode changes the title; save mode keeps the layout's text.
        if (type == 1)
            viewBinding.tvTitle.setText("修改名称");
    }

    /**
     * Returns this so the call can be chained after the constructor and before show().
     */
    public PicSelectDialog setPath(ArrayList<LocalMedia> path) {
        this.paths = path;
        return this;
    }

    private void trySave() {
        String ext = viewBinding.et.getText().toString();
        // An empty name shows the field's hint text as the toast and stops.
        if (TextUtils.isEmpty(ext)) {
            YToast.shortToast(context, viewBinding.et.getHint().toString());
            return;
        }

        String rootPath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String path = rootPath + "qupu" + File.separator;
        // The typed text names a folder, e.g. "abc" gives <root>/<FirstFolder>/qupu/abc.
        File file = new File(path, ext);
        // Any entry with that name, file or folder, blocks the save.
        if (file.exists()) {
            YToast.shortToast(context, "已存在同名文件，请重新命名");
        } else {
            file.mkdirs();
            String absolutePath = file.getPath();

            // 复制文件到该目录下
            DialogUtils.showWaitDialog(context);
            // Copying runs off the UI thread and the dialog is cancelled right after start, so the
            // EventBus post is the only sign that copying finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        String path = paths.get(i).getRealPath();
                        // Files are named by position with no extension, so three images become 0,
                        // 1 and 2.
                        File des = new File(absolutePath, i + "");
                        copyFile(path, des.getPath());
                        try {
                            // Waits one second after each copy, so three images take at least
                            // three seconds before the post; an interrupt is only logged and the
                            // loop goes on.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //最后一张复制完成后发出通知
                        if (i == paths.size() - 1) {
                            // Carries the folder path and typed name; with an empty list the loop
                            // never runs and nothing is posted.
                            DownloadInfo downloadInfo = new DownloadInfo(file.getPath());
                            downloadInfo.setFileName(ext);
                            downloadInfo.setType(6);
                            EventBus.getDefault().post(downloadInfo);
                        }
                    }
                }
            }).start();

            cancel();
        }
    }

    /**
     * Copies in 1024-byte chunks; a missing source returns quietly and any exception is logged and
     * swallowed, so the caller never learns of a failed copy.
     */
    private void copyFile(String path, String des) {
        try {
            if (!new File(path).exists()) {
                return;
            }
            FileInputStream fis = new FileInputStream(path);
            FileOutputStream fos = new FileOutputStream(des);

            byte[] buffer = new byte[1024];     //缓冲区
            int length;     //用来保存成功读取的字节数
            //如果还能读到数据，就继续读，读到文件末尾就返回-1了
            while ((length = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fis.close();    //读完要关
            fos.flush();    //确保数据写完
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Copies the source to the target, then deletes the source; returns true once the copy is
     * written, as the delete result is not checked, and false on any exception.
     */
    public static boolean reCopyFile(String srcPathStr, String desPathStr) {
        //记录文件操作结果
        Boolean result = false;
        //定义源文件
        File srcFile;
        //定义目标文件
        File desFile;
        //定义文件输入流
        InputStream inputStream;
        //定义目标输出流
        OutputStream outputStream;
        try {
            srcFile = new File(srcPathStr);
            inputStream = new FileInputStream(srcPathStr);
            outputStream = new FileOutputStream(desPathStr);
            byte[] buffer = new byte[1024];
            //读取文件写文件
            int byteRead = 0;
            while ((byteRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteRead);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();
            result = true;
            //复制完成后删除源文件
            srcFile.delete();

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;

    }

    /**
     * A name equal to the current title only shows a toast; every branch ends with cancel().
     */
    public void reFileName(QupuBean quPu) {
        String name = viewBinding.et.getText().toString();
        if (quPu.getQupu_detail_title().equals(name)) {
            YToast.shortToast(context, "文件已存在");
        } else {
            // Built the same way as in trySave, so the old and new folders are siblings under
            // qupu.
            String rootPath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
            String path = rootPath + "qupu" + File.separator;
            File newFile = new File(path, name);
            if (newFile.exists()) {
                YToast.shortToast(context, "文件已存在");
            } else {
                // The score's row (kind 3, with its linked accompaniment in ext, if any) and the
                // listeners follow the renamed folder.
                if (renameFile(path + quPu.getQupu_detail_title(), path + name)) {
                    // The row is looked up by the old title; when none is found the folder is
                    // still renamed and the success toast shown, but no row changes and no event
                    // is posted.
                    DownloadTask task = DownloadDBHelper.getInstance(context).getRelationMusicInfo(quPu.getQupu_detail_title(), 3);
                    if (task != null) {
                        DownloadInfo downloadInfo = new DownloadInfo(newFile.getPath());
                        downloadInfo.setFileName(name);
                        downloadInfo.setType(7);
                        // The id holds the old title so subscribers can tell which entry was
                        // replaced.
                        downloadInfo.setId(quPu.getQupu_detail_title());

                        // A new bean whose id and title are both the new name, with the new folder
                        // as its path.
                        QupuBean quPu1 = new QupuBean();
                        quPu1.setId(name);
                        quPu1.setQupu_detail_path(newFile.getPath());
                        quPu1.setQupu_detail_title(name);
                        quPu1.setQupu_detail_type("本地导入");
                        quPu1.setQupu_detail_singer("");
                        DownloadInfo info = DownloadManager.getInstance().createDownloadInfo_Qupu(quPu1, downloadInfo.getPath());
                        // The new row is inserted before the old one is deleted and takes over the
                        // old row's ext.
                        DownloadDBHelper.getInstance(getContext()).insertQuPu(info, task.getExt());
                        DownloadDBHelper.getInstance(getContext()).delete(task);
                        EventBus.getDefault().post(downloadInfo);
                    }
                    YToast.shortToast(context, "重命名成功");
                }
            }
        }
        cancel();
    }


    /**
     * Returns false for an empty path or an existing target; otherwise tries File.renameTo first.
     */
    public static boolean renameFile(String oldFilePath, String newFilePath) {

        if (TextUtils.isEmpty(oldFilePath)) {
            return false;
        }
        if (TextUtils.isEmpty(newFilePath)) {
            return false;
        }
        File oleFile = new File(oldFilePath);
        File newFile = new File(newFilePath);
        if (newFile.exists()) {//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
            return false;
        } else {
            if (oleFile.renameTo(newFile)) {
                return true;
            }
        }
        // Reached only when renameTo returned false; the copy-and-delete result becomes the return
        // value.
        return reCopyFile(oldFilePath, newFilePath);
    }

}
