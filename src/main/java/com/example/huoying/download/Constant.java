/*
 * Holds the download storage paths and picks which storage volume downloads go to.
 * `checkDownloadPath` asks `getExtPath` for the mounted volumes. It first looks for a volume whose
 * path matches fixed path fragments. If none matches and there is more than one volume, it takes
 * the first volume larger than 200 GiB. The chosen volume is written into the static `rootPath`
 * and `FILE_PATH`, which `getRootPath` and `deleteFile` read later. Until `checkDownloadPath`
 * runs, both fall back to primary external storage.
 */
package com.example.huoying.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.norbenor.utils.ListUtils;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YLog;
import com.example.huoying.MyApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Constant {

    /* 下载任务的默认存储根路径 */
    public static String FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + CreateFileUtil.FirstFolder+File.separator+"video"
            + File.separator;

    public static final String USB_VIDEO_TYPE = "USB缓存文件";
    //usb拷贝到app缓存路径
    public static final String USB_FILE_PATH = MyApplication.getInstance().getCacheDir().getPath()+File.separator + "usb" + File.separator;
    /**
     * Stays empty until `checkDownloadPath` selects a volume; once set it ends with a separator.
     */
    private static String rootPath = "";
    /**
     * 需要注意的是，getVolumePaths是隐藏方法，个别rom是不能运用的
     * 尝试直接获取。。。。
     * @param cxt
     * @return
     */
    public static List<String> getExtPath(Context cxt) {
        List<String> list = new ArrayList<>();
        // 使用getSystemService(String)检索一个StorageManager用于访问系统存储功能。
        StorageManager sm = (StorageManager) cxt.getSystemService(Context.STORAGE_SERVICE);

        try {
            // `getVolumePaths` is reached by reflection. Any exception, including a missing
            // method, sends control to the catch block, which returns only the primary external
            // storage path.
            Method method = StorageManager.class.getDeclaredMethod("getVolumePaths");
            method.setAccessible(true);
            Object invoke = method.invoke(sm);
            // A null or non-array result gives an empty list here, not the fallback path.
            if(invoke!=null && (invoke instanceof String[])){
                String[] paths = (String[])invoke;
                for (String path : paths) {
                    if(!TextUtils.isEmpty(path) && new File(path).exists()){
                        StatFs statFs = new StatFs(path);
                        long blockCount = statFs.getBlockCount();
                        long blockSize = statFs.getBlockSize();
                        // Capacity is the block count times the block size; for example 1000
                        // blocks of 4096 bytes gives 4,096,000 bytes. Volumes reporting zero
                        // capacity are left out.
                        long capacity = blockCount * blockSize;
                        if(capacity != 0){
                            list.add(path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            File file = Environment.getExternalStorageDirectory();
            if(file!=null){
                list.add(file.getAbsolutePath());
            }
        }
        return list;
    }

    public static String getRootPath(){
        // Returns the volume chosen by `checkDownloadPath`, when there is one.
        if(!TextUtils.isEmpty(rootPath)){
            return rootPath;
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
    public static void checkDownloadPath(Context context){
        List<String> download = Constant.getExtPath(context);
        if(ListUtils.isValid(download)){
            for (String path : download) {
                // The first path matching any of these fragments wins, and both `rootPath` and
                // `FILE_PATH` are rebuilt from it.
                if (path.endsWith("satahost") ||  path.contains("/storage/2CE82C43E82COE20")
                        || path.contains("/storage/usbhost") || path.endsWith("udisk51")) {
                    rootPath = path+ File.separator;
                    FILE_PATH = path + File.separator + CreateFileUtil.FirstFolder + File.separator + "video" + File.separator;
                    break;
                }
            }

            if(TextUtils.isEmpty(rootPath)){
                // The size rule only applies when no fragment matched and more than one volume is
                // listed; with a single volume the defaults stay in place.
                if(download.size() > 1){
                    for (String path : download) {
                        File file = new File(path);
                        //取第一个总容量大于200G的目录
                        if(file.exists() && file.isDirectory() && file.getTotalSpace() > 1024L *1024 * 1024 * 200){
                            rootPath = path+File.separator;
                            FILE_PATH = path + File.separator + CreateFileUtil.FirstFolder + File.separator + "video" + File.separator;
                            break;
                        }
                    }
                }
            }

        }
        // The volume list and the final `FILE_PATH` are saved under "paths" even when no volume
        // was chosen, for example as "[/storage/emulated/0]=path=" followed by the path.
        SPUtils.getInstance(context).putString("paths",download.toString()+"=path="+FILE_PATH);
        YLog.d(download.toString() + "checkDownloadPath file path : " + Constant.FILE_PATH);
    }
    /**
     * 删除文件
     *
     * @param sPath 被删除文件的文件名
     * @return 文件删除成功返回 true，否则返回 false
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        SecurityManager checker = new SecurityManager();

        // `sPath` is relative to the current `FILE_PATH`, so which file is targeted depends on
        // whether `checkDownloadPath` ran before this call.
        File file = new File(Constant.FILE_PATH + sPath);

        if (file.exists()) {
            checker.checkDelete(file.toString());
            // Directories are not deleted, so they return false.
            if (file.isFile()) {
                try {
                    // `flag` becomes true once `delete()` returns without throwing; its boolean
                    // result is not consulted.
                    file.delete();
                    flag = true;
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

}
