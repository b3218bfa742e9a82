/*
 * Downloads a URL into a local file over a single shared `OkHttpClient`. `download` sends an
 * asynchronous GET request and writes the response body to `saveDir/fileName` in 2 KB chunks.
 * Along the way it reports progress as a percentage to an `OnDownloadListener`, and finally
 * reports success or failure. The listener callbacks run on OkHttp's worker thread, not the UI
 * thread.
 */
package com.example.huoying.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private List<DownloadInfo> downloadInfos = new ArrayList<>();//下载队列

    public static DownloadUtil get(){
        if(downloadUtil == null){
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil(){
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url 下载连接
     * @param saveDir 储存下载文件的目录
     * @param listener 下载监听
     */
    @Deprecated
    public void download(final String url, final String saveDir, final String fileName, final int articleFileSize, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // `enqueue` returns at once; each outcome reaches the listener through `onFailure` or
        // `onResponse` on a background thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // Creates any missing parent directories before the target file is opened.
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                try {
                    is = response.body().byteStream();
                    // A non-2xx status throws into the catch block and ends in `onDownloadFailed`;
                    // the target file is not opened in that case.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    // A positive `articleFileSize` takes precedence over the response length.
                    // Otherwise Content-Length is used, which is -1 when the server omits it, and
                    // the reported percentages are then negative.
                    long total = articleFileSize;
                    if(total<=0){
                        total = response.body().contentLength();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;

                    do {
                        len = is.read(buf);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buf, 0, len);
                        // Progress is `sum / total * 100`, truncated to an int; for example 2,048
                        // of 10,000 bytes reports 20.
                        sum += len;
                        //下载中
                        listener.onDownloading((int) (sum * 1.0f / total * 100));
                    } while (1 == 1);

                    // Success is reported after the flush, and the streams are closed afterwards
                    // in the finally block.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors while closing the streams are ignored, so they cannot replace a
                    // result already reported.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
    /**
     * Callbacks arrive on OkHttp's thread. `onDownloading` may be called many times, and exactly
     * one of success or failure ends each download.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);
        void onDownloading(int progress);
        void onDownloadFailed(Exception e);
    }
}
