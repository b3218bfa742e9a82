/*
 * Finds the mount path of a removable public storage volume by calling hidden platform storage
 * classes through reflection. Both methods load DiskInfo and VolumeInfo by name and list volumes
 * with StorageManager.getVolumes. Each keeps the first volume whose type is 0 and whose disk
 * passes a predicate: isSd for getTFDir, isUsb for getUsbDir. A match is returned with a trailing
 * separator, while no match or any reflection failure gives null.
 */
package com.norbenor.utils;

import android.content.Context;
import android.os.storage.StorageManager;

import com.norbenor.base.BaseApp;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class USBUtils {
    /**
     * Returns the SD-card volume path with a trailing separator, or null; the StorageManager comes
     * from the BaseApp singleton, so that must exist first.
     */
    public static String getTFDir() {
        StorageManager mStorageManager = (StorageManager) BaseApp.getInstance().getSystemService(Context.STORAGE_SERVICE);

        try {
            Class diskInfoClazz = Class.forName("android.os.storage.DiskInfo");
            // This resolves DiskInfo.isSd, so the loop below matches SD-card disks whatever the
            // local variable is called.
            final Method isUsbMethod = diskInfoClazz.getMethod("isSd");

            Class volumeInfoClazz = Class.forName("android.os.storage.VolumeInfo");
            final Method getTypeMethod = volumeInfoClazz.getMethod("getType");
            final Method getDiskMethod = volumeInfoClazz.getMethod("getDisk");
            // The path is read straight from the declared field rather than through a getter.
            final Field pathField = volumeInfoClazz.getDeclaredField("path");

            final Method getVolumesMethod = mStorageManager.getClass().getMethod("getVolumes");
            // Every lookup above is reflective, so a missing class, method or field on a given
            // platform throws here or earlier and ends in the catch.
            List result = (List) getVolumesMethod.invoke(mStorageManager);

            String usbPath = null;
            for (int i = 0; i < result.size(); i++) {
                Object volumeInfo = result.get(i);
                // getType is boxed and unboxed into an int; only type 0 goes on to the disk check.
                int type = (Integer) getTypeMethod.invoke(volumeInfo);
                if (type == 0) {//public
                    Object disk = getDiskMethod.invoke(volumeInfo);
                    // Volumes with no DiskInfo are skipped rather than dereferenced.
                    if (disk != null) {
                        boolean isUsb = (boolean) isUsbMethod.invoke(disk);
                        if (isUsb) {
                            usbPath = (String) pathField.get(volumeInfo);
                            // Stopping at the first match makes list order decide which volume
                            // wins when several qualify.
                            break;
                        }
                    }
                }
            }
            if(usbPath!=null){
                // For example, a path of "/mnt/x" is returned as "/mnt/x/".
                return usbPath+File.separator;
            }

        } catch (Exception e) {
            // Every failure is printed and falls through to the null return, so callers can't tell
            // a failure from no volume at all.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same walk as getTFDir, but the disk predicate is DiskInfo.isUsb, so it returns the first
     * public USB volume path.
     */
    public static String getUsbDir() {
        StorageManager mStorageManager = (StorageManager) BaseApp.getInstance().getSystemService(Context.STORAGE_SERVICE);

        try {
            Class diskInfoClazz = Class.forName("android.os.storage.DiskInfo");
            final Method isUsbMethod = diskInfoClazz.getMethod("isUsb");

            Class volumeInfoClazz = Class.forName("android.os.storage.VolumeInfo");
            final Method getTypeMethod = volumeInfoClazz.getMethod("getType");
            final Method getDiskMethod = volumeInfoClazz.getMethod("getDisk");
            final Field pathField = volumeInfoClazz.getDeclaredField("path");

            final Method getVolumesMethod = mStorageManager.getClass().getMethod("getVolumes");
            List result = (List) getVolumesMethod.invoke(mStorageManager);

            String usbPath = null;
            for (int i = 0; i < result.size(); i++) {
                Object volumeInfo = result.get(i);
                int type = (Integer) getTypeMethod.invoke(volumeInfo);
                if (type == 0) {//public
                    Object disk = getDiskMethod.invoke(volumeInfo);
                    if (disk != null) {
                        boolean isUsb = (boolean) isUsbMethod.invoke(disk);
                        if (isUsb) {
                            usbPath = (String) pathField.get(volumeInfo);
                            break;
                        }
                    }
                }
            }
            if(usbPath!=null){
                return usbPath+File.separator;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
