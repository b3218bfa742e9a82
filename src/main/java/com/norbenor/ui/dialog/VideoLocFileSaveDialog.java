/*
 * Shows a one-field dialog that creates or renames a folder under the app's video directory, or
 * renames one video file inside such a folder. The caller sets type and name, and for renames the
 * affected VideoBean list, through the chained setters before show(). onInit picks the title,
 * fills the field and wires the buttons, and trySave does the disk work. After a successful rename
 * each bean is updated and written through DownloadDBHelper, and folder changes are posted as an
 * UpDataEvent on the default EventBus. renameFile and copyFile move a path by rename, falling back
 * to copy plus delete.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.DialogSavePicBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.UpDataEvent;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoLocFileSaveDialog extends BaseDialog<DialogSavePicBinding> {
    public VideoLocFileSaveDialog(Context context) {
        super(context);
    }

    /**
     * A type of 1 selects folder mode and any other value selects file rename; in folder mode an
     * empty name means create rather than rename.
     */
    int type;
    String name;
    public VideoLocFileSaveDialog setTypeAndName(int type, String name) {
        this.type = type;
        this.name = name;
        return this;
    }
    /**
     * Beans whose stored paths are rewritten after a rename; in file mode only the first element
     * is used, as the file being renamed.
     */
    List<VideoBean> listData;
    public VideoLocFileSaveDialog setListData(List<VideoBean> listData){
        this.listData = listData;
        return this;
    }
    @Override
    protected void onInit() {
        // Folder mode with no name gets the create title, folder mode with a name gets the
        // folder-rename title, and any other type gets the file-rename title.
        if (type == 1) {
            if (TextUtils.isEmpty(name)) {
                viewBinding.tvTitle.setText("新建文件夹");
            } else {
                viewBinding.tvTitle.setText("文件夹重命名");
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                // A file rename without a current name has nothing to rename, so the dialog closes
                // before any listeners are set.
                cancel();
                return;
            }
            viewBinding.tvTitle.setText("文件重命名");
        }
        viewBinding.tvCancel.setOnClickListener(v -> cancel());
        // Null becomes empty so that setSelection below can use name.length() to put the cursor
        // after the prefilled text.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        viewBinding.et.setText(name);
        viewBinding.et.setSelection(name.length());
        viewBinding.tvOk.setOnClickListener(v -> trySave());
    }

    private void trySave() {
        String newName = viewBinding.et.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            YToast.shortToast(context,"请先输入名称");
            return;
        }
        // Both modes work inside rootPath/FirstFolder/SecondVideoFolder/, with each part joined by
        // the platform separator.
        String rootPath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String filePath = rootPath + CreateFileUtil.SecondVideoFolder + File.separator;
        if (type == 1) {
            if (TextUtils.isEmpty(name)) {
                File f = new File(filePath, newName);
                // The folder is created only when nothing with that name exists; otherwise the
                // dialog just closes with no toast or event.
                if (!f.exists()) {
                    f.mkdirs();
                    YToast.shortToast(context,"文件夹已创建");
                    UpDataEvent upDataEvent = new UpDataEvent();
                    // The event carries id "-1" and the current type rather than any bean id.
                    upDataEvent.setId("-1");
                    upDataEvent.setType(type);
                    EventBus.getDefault().post(upDataEvent);
                }
            } else {
                // Keeping the same name counts as a conflict and only shows a toast.
                if (name.equals(newName)) {
                    YToast.shortToast(context,"文件夹已存在");
                } else {
                    File f = new File(filePath, newName);
                    // The target name must be free, and renameFile also refuses an existing
                    // target.
                    if (!f.exists()) {
                        String oldf = filePath +File.separator + name;
                        String newf = filePath + File.separator + newName;
                        if (renameFile(oldf, newf)) {
                            // The folder is renamed on disk before the database is touched. Each
                            // bean's folder field and path are then rewritten so stored records
                            // point at the new folder.
                            if (ListUtils.isValid(listData)) {
                                for (VideoBean videoBean : listData) {
                                    videoBean.setVideo_detail_type(newName);
                                    // Only the file name of each old path is kept and joined under
                                    // the new folder; e.g. .../A/clip.mp4 with newName B becomes
                                    // .../B/clip.mp4.
                                    videoBean.setVideo_detail_path(new File(newf, new File(videoBean.getVideo_detail_path()).getName()).getPath());
                                    DownloadDBHelper
                                            .getInstance(getContext())
                                            .changeFilename(2, videoBean, false);
                                }
                            }
                            UpDataEvent upDataEvent = new UpDataEvent();
                            upDataEvent.setId("-1");
                            upDataEvent.setType(type);
                            EventBus.getDefault().post(upDataEvent);
                            YToast.shortToast(context,"重命名成功");
                        }
                    } else {
                        YToast.shortToast(context,"文件夹已存在");
                    }
                }
            }
            // The dialog closes after every folder-mode outcome, including unchanged or failed
            // renames.
            cancel();
        } else {
            if (name.equals(newName)) {
                YToast.shortToast(context,"文件已存在");
            } else {
                VideoBean videoBean = listData.get(0);
                // The file's folder comes from the bean's folder field, so the file stays in that
                // folder; e.g. folder A and newName clip2 gives .../A/clip2.
                String oldf = filePath + videoBean.getVideo_detail_type() + File.separator;
                File f = new File(oldf, newName);
                if (!f.exists()) {
                    String oldf1 = oldf + name;
                    String newf = oldf + newName;
                    if (renameFile(oldf1, newf)) {
                        // The title and path on the bean change only after the disk rename
                        // succeeds, and this mode posts no UpDataEvent.
                        videoBean.setVideo_detail_title(newName);
                        videoBean.setVideo_detail_path(oldf + newName);
                        DownloadDBHelper
                                .getInstance(getContext())
                                .changeFilename(2, videoBean, true);
                        YToast.shortToast(context,"重命名成功");
                    }
                } else {
                    YToast.shortToast(context,"文件已存在");
                }
            }
            cancel();
        }
    }


    /**
     * 调用此方法自动复制到新文件并删除原文件
     *
     * @param oldPath 原文件路径+文件名 如：data/user/0/com.test/files/abc.jpg |
     * @param newPath 复制后路径+文件名 如：data/user/0/com.test/cache/abc.jpg |
     * @return 文件移动成功返回true否则返回false
     */
    public static boolean renameFile(String oldPath, String newPath) {
        // If either path is empty, false is returned before any file access.
        if (TextUtils.isEmpty(oldPath)) {
            return false;
        }
        if (TextUtils.isEmpty(newPath)) {
            return false;
        }
        File oleFile = new File(oldPath);
        File newFile = new File(newPath);
        // 判空: 文件是否已经存在
        if (newFile.exists()) {
            return false;
        }
        // 1.先try移动(在同磁盘内移动才有效)
        // 2.移动失败再copy并删除原文件
        return oleFile.renameTo(newFile) || copyFile(oldPath, newPath);
    }

    /**
     * 拷贝文件
     */
    public static boolean copyFile(String oldPath$Name, String newPath$Name) {
        try {
            int byteRead;
            File oldFile = new File(oldPath$Name);
            // The source is read in 1024-byte chunks, and each chunk is written with its actual
            // read count, so a short final chunk is copied exactly.
            FileInputStream inStream = new FileInputStream(oldPath$Name);
            FileOutputStream fs = new FileOutputStream(newPath$Name);
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
            inStream.close();
            fs.flush();
            fs.close();
            // The source is deleted only after the whole copy has been flushed and closed.
            oldFile.delete();
            return true;
        } catch (Exception e) {
            // Any failure while opening, reading or writing, such as a missing source or an
            // unwritable target, is printed and reported as false.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
