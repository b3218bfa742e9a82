/*
 * Streams a URL through the shared OkHttp client into a cache file on a new thread. It writes in 8
 * KB chunks and reports whole-percent progress. Every callback is posted to the main looper in
 * order: progress updates, then either success with the file or failure with the error message.
 */
package com.norbenor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norbenor.net.OkHttpClientHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into the app's cache folder under fileName, on a background thread; the
 * callback runs on the main thread.
 */
public class DownloadFile {

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFailure(String error);

        void onProgress(int progress);
    }

    public static void downloadFile(Context context, String url, String fileName, DownloadCallback callback) {
        // Bound to the main looper so every callback reaches the UI thread, whichever thread calls
        // this.
        Handler handler = new Handler(Looper.getMainLooper());
        // An existing cache file with the same name is overwritten, because FileOutputStream
        // truncates it.
        File file = new File(context.getCacheDir(), fileName);
        new Thread(() -> {
            try (Response response = OkHttpClientHelper.INSTANCE.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Non-2xx answers and empty bodies go to onFailure, with a message such as
                    // "HTTP 404".
                    throw new Exception("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length, and then progress stays 0
                // until success.
                long total = body.contentLength();
                long read = 0;
                int last = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        read += len;
                        // Example: total 2,000,000 and read 1,000,000 give 1,000,000 * 100 /
                        // 2,000,000 = 50.
                        int progress = total > 0 ? (int) (read * 100 / total) : 0;
                        // Posts only when the whole percent changes, so there are at most about
                        // 101 progress posts.
                        if (progress != last) {
                            last = progress;
                            handler.post(() -> callback.onProgress(progress));
                        }
                    }
                }
                handler.post(() -> callback.onSuccess(file));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null".
                handler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
