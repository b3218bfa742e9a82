/*
 * Copies a file to a new path while XOR-ing every byte with the character 'X', creating the parent
 * directories when needed. When the copy ends it posts a type-2 PlayBean on EventBus. If the
 * source is missing, nothing is written or posted, and any exception is printed and swallowed, so
 * no event is posted either.
 */
package com.gardelia;

import com.gardelia.bean.PlayBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class FileUtils {
    public static void copyFile(String oldPath, String newPath) {
        try {
            if (new File(oldPath).exists()) {
                File file = new File(newPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                InputStream inputStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                // Reads in 1024-byte chunks; the last chunk may be shorter, which is why the write
                // uses byteread.
                byte[] buffer = new byte[1024];
                int byteread;
                while ((byteread = inputStream.read(buffer)) != -1) {
                    // The transform changes all 1024 bytes in place, but only the first byteread
                    // bytes are written, so leftover bytes past a short read never reach the
                    // output.
                    buffer = decryptBuffer(buffer);
                    fs.write(buffer, 0, byteread);
                }
                inputStream.close();
                fs.close();
                // Posted only after both streams have closed without an exception.
                PlayBean bean = new PlayBean();
                bean.setType(2);
                EventBus.getDefault().post(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * XOR with a fixed byte undoes itself: applying it twice gives back the original bytes.
     */
    private static byte[] decryptBuffer(byte[] encrypt_data) {
        int length = encrypt_data.length;
        for (int i = 0; i < length; i++) {
            encrypt_data[i] ^= 'X';
        }
        return encrypt_data;
    }

}
