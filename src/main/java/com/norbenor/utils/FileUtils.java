/*
 * Turns Uris from pickers into file-system paths by checking the scheme. Document Uris from the
 * external-storage, downloads and media providers are decoded, and other content Uris are queried
 * for their _data column. getFileFromContentUri falls back to copying the Uri's bytes into the
 * cache folder when no readable path exists. sortPages orders saved score pages by the number at
 * the start of each file name.
 */
package com.norbenor.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Uri helpers for the pickers: file-system path of a picked Uri, or a File holding its data; score page order.
 */
public class FileUtils {

    // Score pages are saved as <title>/0, 1, 2 ...: sorts them by that number (10 after 9), other names last.
    public static void sortPages(File[] pages) {
        Arrays.sort(pages, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Keeps only the leading digits: "12.jpg" becomes "12", while "cover" becomes an
                // empty string.
                String na = a.getName().replaceAll("\\D.*", "");
                String nb = b.getName().replaceAll("\\D.*", "");
                if (na.isEmpty() || nb.isEmpty()) {
                    // Two non-numeric names keep text order; a single non-numeric name sorts after
                    // every numbered one.
                    return na.isEmpty() == nb.isEmpty() ? a.getName().compareTo(b.getName()) : na.isEmpty() ? 1 : -1;
                }
                // Compares numerically, so "10" follows "9". A digit run too long for a long makes
                // parseLong throw NumberFormatException out of the sort.
                return Long.compare(Long.parseLong(na), Long.parseLong(nb));
            }
        });
    }

    // Path of a file:// Uri, of a document of the external-storage/downloads/media providers, or the
    // _data column of a content:// Uri; null when the provider gives no path.
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "type:rest", e.g. "primary:Music/a.mp3" splits into "primary"
            // and "Music/a.mp3".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume is resolved, e.g. to the external storage root +
                // "/Music/a.mp3"; other volumes give null.
                return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                        ? Environment.getExternalStorageDirectory() + File.separator + split[1] : null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids of the form "raw:/storage/…/x.pdf" already carry the path after the prefix.
                if (split.length > 1 && "raw".equals(split[0])) {
                    return split[1];
                }
                try {
                    // Otherwise the last segment must be a numeric download id; a non-numeric id
                    // throws, which is caught and returns null.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[split.length - 1])), null, null);
                } catch (Exception e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // "image" and "video" select their tables; any other type is looked up in the
                // audio table.
                Uri content = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, content, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // A plain content Uri is queried directly; any scheme other than file or content gives
        // null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? getDataColumn(context, uri, null, null) : null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            // Only the first row is read; query errors are logged and give null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // The file behind a content Uri: its _data path when readable, else a copy in the cache folder
    // under its display name; a File with an empty path when neither works.
    public static File getFileFromContentUri(Uri uri, Context context) {
        String path = getPath(context, uri);
        // A readable direct path is returned as is, with no copy made.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return new File(path);
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getName strips any directory parts from the display name, and a timestamp is used when
        // there is no name. A same-named file already in the cache is overwritten.
        File file = new File(context.getCacheDir(), TextUtils.isEmpty(name) ? "" + System.currentTimeMillis() : new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // The partial copy is removed, and an empty-path File signals failure to the caller.
            file.delete();
            return new File("");
        }
    }
}
