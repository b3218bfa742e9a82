/*
 * Holds the folder names used to build storage paths; `FirstFolder` is also read by `Constant` to
 * form `FILE_PATH`. `mkdir_more_file` fills the instance path fields under primary external
 * storage and creates the folders. `copyFile` copies one file byte for byte.
 */
package com.example.huoying.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 【供下载用的工具类】
 */
@SuppressLint("SdCardPath")
public class CreateFileUtil {

	/**
	 * This annotation applies to `SecondVideoFolder`, the subfolder name that `mkdir_more_file`
	 * joins under `ALBUM_PATH`.
	 */
	@SuppressLint("SdCardPath")

	public static String SecondVideoFolder = "video";
	public static String SecondPxVideoFolder = "pxvideo";
	public static final String SecondMusicFolder = "music";
	public static final String SecondGUMusicFolder = "gumusic";
	public static final String SecondQuPuFolder = "qupu"; //曲谱文件夹
	/**
	 * A mutable static. A change only affects paths built afterwards; `Constant.FILE_PATH` has
	 * already captured the value when it was initialised.
	 */
	public static String FirstFolder = "MVVCursor";
	public String VIDEO_DECODE_PATH = "video_d";// 放解密的MV等
	/**
	 * Null until `mkdir_more_file` assigns it.
	 */
	public String ALBUM_PATH;//放MV等

	public String Second_Video_PATH;

	public String Second_Music_PATH;

	/**
	 * 利用系统默认的存储地址来存放我们的一些文件数据
	 * 
	 * @param context
	 */
	public void mkdir_more_file(Context context) {
		// The three paths are assigned even when storage is not mounted, and only the folder
		// creation is skipped.
		ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + FirstFolder+File.separator;
		Second_Video_PATH = ALBUM_PATH + SecondVideoFolder + File.separator;
		Second_Music_PATH = ALBUM_PATH + SecondMusicFolder + File.separator;

		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {// 判断SD卡是否已挂载
			Toast.makeText(context, "请插入外部SD存储卡" , Toast.LENGTH_SHORT).show();
		} else {
			// 创建文件夹
			File VideoFile = new File(ALBUM_PATH);
			// `mkdir` creates a single level, so `ALBUM_PATH` has to exist before the video and
			// music subfolders are made; the return values are ignored.
			if (!VideoFile.exists()) {
				VideoFile.mkdir();
			}
			// 创建文件夹
			File SecondVideoFile = new File(Second_Video_PATH);
			if (!SecondVideoFile.exists()) {
				SecondVideoFile.mkdir();
			}
			File MusicFile = new File(Second_Music_PATH);
			if (!MusicFile.exists()) {
				MusicFile.mkdir();
			}
			
		}
	}

	/**
	 * Returns false when the source is missing, is not a regular file or is unreadable. Otherwise
	 * any existing file at `newPath` is overwritten.
	 */
	public boolean copyFile(String oldPath, String newPath) {

        try {

            File file = new File(oldPath);

            if (file.exists() && file.isFile() && file.canRead()) {



                FileInputStream inputStream = new FileInputStream(oldPath);

                FileOutputStream outputStream = new FileOutputStream(newPath);

                // Copies in 1 KB chunks until `read` returns -1 at end of stream.
                byte[] buffer = new byte[1024];

                int byteRead = 0;

                while (-1 != (byteRead = inputStream.read(buffer))) {

                    outputStream.write(buffer, 0, byteRead);

                }

                // The streams are closed on this success path; an exception during the copy goes
                // to the catch block and returns false.
                inputStream.close();

                outputStream.flush();

                outputStream.close();

                return true;

            }

            return false;

        } catch (Exception e) {

            e.printStackTrace();

            return false;

        }



    }

}
