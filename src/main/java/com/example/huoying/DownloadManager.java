/*
 * Stores and downloads videos, training videos, songs, scores and drum mp3s, and maps each item to
 * its local file so callers can test, download or delete it. Each download* method copies its bean
 * into a DownloadInfo and hands it to start(), which queues the job on a three-thread pool. The
 * job streams each url through fetch() into a temporary file or folder under .download, then moves
 * it onto the target. After the move succeeds, the item is recorded in the download database,
 * except drum mp3s. Progress, end and delete events are posted through the main-thread handler,
 * and the running set stops a second job on the same target while one is active.
 */
package com.example.huoying;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenor.net.LogInterceptor;
import com.norbenor.net.OkHttpClientHelper;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.Song;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads and local files of videos, training (px) videos, music, scores and drum mp3s.
 * Under <root>/MVVCursor/: video/<album>/<title> and pxvideo/<album>/<title> (kept XOR-encoded as
 * served), music/local/<name>&<singer>.mp3, qupu/<title>/0,1,2... (page images), gumusic/<key>.mp3.
 * A download is written under .download/ and moved into place when complete; DownloadInfo progress
 * events and a last one with status "over" are posted on the main thread.
 */
public class DownloadManager {
    /**
     * Created lazily by getInstance, so every caller shares one pool, running set and client.
     */
    private static DownloadManager instance;
    private final Gson gson = new Gson();
    /**
     * No more than three downloads transfer at once; later jobs wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Holds the target paths of queued or active jobs. Access is synchronized because start() adds
     * paths on the caller's thread and workers remove them.
     */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built on first use by client(); stays null until then.
     */
    private OkHttpClient client;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Resolves <root>/<first folder>/<second>; start() also uses it for the temporary .download
     * folder.
     */
    private static File dir(String second) {
        return new File(Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator + second);
    }

    /**
     * A video with no detail type is filed under the album folder "其他".
     */
    private static String album(VideoBean bean) {
        return TextUtils.isEmpty(bean.getVideo_detail_type()) ? "其他" : bean.getVideo_detail_type();
    }

    public File getLocalFile(VideoBean bean) {
        return new File(dir(CreateFileUtil.SecondVideoFolder), album(bean) + File.separator + bean.getVideo_detail_title());
    }

    public File getLocalPxFile(VideoBean bean) {
        return new File(dir(CreateFileUtil.SecondPxVideoFolder), album(bean) + File.separator + bean.getVideo_detail_title());
    }

    // name&singer.mp3 in music/local; a song found by scanning that folder keeps its own path in hqurl.
    public File getLocalFile(Song song) {
        // A null or empty singer gives a name such as "abc&.mp3".
        String singer = TextUtils.isEmpty(song.getSinger()) ? "" : song.getSinger();
        File file = new File(dir(CreateFileUtil.SecondMusicFolder), "local" + File.separator + song.getSongName() + "&" + singer + ".mp3");
        String hq = song.getHqurl();
        // If the name-based file is missing and hqurl is a local path such as "/sdcard/x.mp3",
        // that path is returned. An http hqurl always falls back to the name-based file.
        if (!file.exists() && !TextUtils.isEmpty(hq) && !hq.startsWith("http")) {
            return new File(hq);
        }
        return file;
    }

    public File getLocalFile(QupuBean bean) {
        return new File(dir(CreateFileUtil.SecondQuPuFolder), bean.getQupu_detail_title());
    }

    public File isGUDownload(String name) {
        return new File(dir(CreateFileUtil.SecondGUMusicFolder), name + ".mp3");
    }

    public boolean isDownload(VideoBean bean) {
        // isFile() is false when the path is missing or is a folder.
        return getLocalFile(bean).isFile();
    }

    public boolean isPxDownload(VideoBean bean) {
        return getLocalPxFile(bean).isFile();
    }

    public boolean isDownload(Song song) {
        return getLocalFile(song).isFile();
    }

    public boolean isDownload(QupuBean bean) {
        // list() returns null when the folder is missing or is not a directory. An empty folder
        // also counts as not downloaded.
        String[] pages = getLocalFile(bean).list();
        return pages != null && pages.length > 0;
    }

    /**
     * url goes to the constructor, which also sets it as path; setPath then overrides path with
     * the given value.
     */
    private DownloadInfo info(int type, String id, String name, String json, String url, String path) {
        DownloadInfo info = new DownloadInfo(url);
        info.setPath(path);
        info.setType(type);
        info.setId(id);
        info.setFileName(name);
        info.setJson(json);
        // imports report progress 100 of 100
        info.setTotal(100);
        return info;
    }

    public DownloadInfo createDownloadInfo_Video(VideoBean bean, String path) {
        // Url and path are both the local path, so the row is matched by that path.
        return info(2, bean.getId(), bean.getVideo_detail_title(), gson.toJson(bean), path, path);
    }

    public DownloadInfo createDownloadInfo_Song(Song song, String path) {
        return info(1, song.getSongId(), song.getSongName(), gson.toJson(song), path, path);
    }

    public DownloadInfo createDownloadInfo_Qupu(QupuBean bean) {
        return createDownloadInfo_Qupu(bean, getLocalFile(bean).getPath());
    }

    // A score row is keyed by its title (= folder name), as the local score list keys it.
    public DownloadInfo createDownloadInfo_Qupu(QupuBean bean, String path) {
        // The Gson round trip works on a copy, so the caller's bean keeps its remote page urls.
        QupuBean local = gson.fromJson(gson.toJson(bean), QupuBean.class);
        local.setId(bean.getQupu_detail_title());
        local.setQupu_detail_path(path);
        return info(3, local.getId(), local.getQupu_detail_title(), gson.toJson(local), path, path);
    }

    public void downloadVideo(VideoBean bean) {
        downloadVideo(bean, getLocalFile(bean));
    }

    public void downloadPxVideo(VideoBean bean) {
        downloadVideo(bean, getLocalPxFile(bean));
    }

    // Progress events carry the bean's download url; the stored bean points at the local file.
    private void downloadVideo(VideoBean bean, File file) {
        // A Gson copy, so changing the album and path does not alter the caller's bean.
        VideoBean local = gson.fromJson(gson.toJson(bean), VideoBean.class);
        local.setVideo_detail_type(album(bean));
        local.setVideo_detail_path(file.getPath());
        // url stays the remote address, which progress listeners match on; path and the stored
        // json point at the local file.
        DownloadInfo info = info(2, bean.getId(), bean.getVideo_detail_title(), gson.toJson(local), bean.getVideo_detail_path(), file.getPath());
        start(info, bean.getVideo_detail_path(), file, false);
    }

    // Fetched from downloadurl, reported under hqurl (the key the song lists match on).
    public void downloadMusic(Song song) {
        File file = getLocalFile(song);
        start(info(1, song.getSongId(), song.getSongName(), gson.toJson(song), song.getHqurl(), file.getPath()), song.getDownloadurl(), file, false);
    }

    public void downloadGuMusic(Song song) {
        File file = isGUDownload(song.getSongName());
        // Type 4 is never written to the database. Its file name is "<songName>.mp3", and hqurl is
        // both the source and the key.
        start(info(4, song.getSongId(), file.getName(), gson.toJson(song), song.getHqurl(), file.getPath()), song.getHqurl(), file, false);
    }

    // qupu_detail_path is one page url or several separated by ','; page i is saved as qupu/<title>/i.
    public void downloadQupu(QupuBean bean) {
        File folder = getLocalFile(bean);
        DownloadInfo local = createDownloadInfo_Qupu(bean, folder.getPath());
        // The json comes from the local copy whose path is the folder, while the urls to fetch
        // come from the original bean.
        start(info(3, local.getId(), local.getFileName(), local.getJson(), bean.getQupu_detail_path(), folder.getPath()), bean.getQupu_detail_path(), folder, true);
    }

    private void start(DownloadInfo info, String urls, File target, boolean pages) {
        // A null or empty url list starts nothing. A target already being downloaded is also
        // ignored, with no event.
        if (TextUtils.isEmpty(urls) || !running.add(target.getPath())) {
            return;
        }
        executor.execute(() -> {
            // A unique name in .download, so concurrent jobs never share a temporary file.
            File tmp = new File(dir(".download"), System.nanoTime() + "");
            try {
                // For scores the temporary path becomes a folder holding files 0, 1, 2 and so on;
                // otherwise it is a single file.
                String[] list = pages ? urls.split(",") : new String[]{urls};
                long done = 0;
                for (int i = 0; i < list.length; i++) {
                    done += fetch(list[i].trim(), pages ? new File(tmp, i + "") : tmp, info, i, list.length);
                }
                // Keeps the final total above zero even for an empty body.
                done = Math.max(done, 1);
                // Any existing target is deleted recursively and missing parent folders are
                // created. A failure at any step throws, which sends the job down the failure
                // path.
                if (target.exists() && !deleteFile(target) || !target.getParentFile().exists() && !target.getParentFile().mkdirs()
                        || !tmp.renameTo(target)) {
                    throw new IOException("cannot move to " + target);
                }
                if (info.getType() != 4) {
                    // The database row is written only after the rename succeeds.
                    DownloadDBHelper.getInstance(MyApplication.getInstance()).insert(info);
                }
                // The final event carries progress equal to total, the number of bytes actually
                // read.
                post(event(info, done, done, "over"));
            } catch (Exception e) {
                YLog.e("download failed " + urls + " : " + e);
                // deleteFile removes a temporary file or a whole page folder alike.
                deleteFile(tmp);
                // The drum screen waits for a finishing event and checks the file itself.
                post(event(info, 0, 1, info.getType() == 4 ? "over" : "fail"));
                if (info.getType() != 4) {
                    // resets rows still showing a percentage to "下载"
                    DeleteEvent deleteEvent = new DeleteEvent();
                    deleteEvent.setType(info.getType());
                    deleteEvent.setId(info.getId());
                    post(deleteEvent);
                    handler.post(() -> YToast.shortToast(MyApplication.getInstance(), "下载失败"));
                }
            } finally {
                // Runs on success and failure alike, so the same target can be downloaded again.
                running.remove(target.getPath());
            }
        });
    }

    // Writes one url to out; progress over n parts is reported as (part * length + read) / (n * length).
    private long fetch(String url, File out, DownloadInfo info, int part, int n) throws IOException {
        // Creates .download, or the score's temporary folder, before the first write.
        out.getParentFile().mkdirs();
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // An unknown length (-1) becomes 1, so that part shows as complete after its first
            // bytes.
            long length = Math.max(body.contentLength(), 1);
            long read = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    read += len;
                    // The min() clamp keeps a body longer than declared from going past its own
                    // part. For example, with part 1 of 3, length 1000 and read 500, progress is
                    // 1500 of 3000, which is 50%.
                    long progress = part * length + Math.min(read, length);
                    int p = (int) (progress * 100 / (n * length));
                    // An event is posted only when the whole-number percentage changes, not for
                    // every 8 KB buffer.
                    if (p != percent) {
                        percent = p;
                        post(event(info, progress, n * length, "loading"));
                    }
                }
            }
            return read;
        }
    }

    private DownloadInfo event(DownloadInfo info, long progress, long total, String status) {
        // Each event is a new object, so subscribers never see a later update change one already
        // posted.
        DownloadInfo e = new DownloadInfo(info.getUrl());
        e.setPath(info.getPath());
        e.setType(info.getType());
        e.setId(info.getId());
        e.setFileName(info.getFileName());
        e.setJson(info.getJson());
        e.setProgress(progress);
        e.setTotal(total);
        e.setDownloadStatus(status);
        return e;
    }

    private void post(Object event) {
        // Subscribers receive download and delete events on the main thread.
        handler.post(() -> EventBus.getDefault().post(event));
    }

    // The shared client without LogInterceptor, which would read whole files into memory as text.
    private synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = OkHttpClientHelper.INSTANCE.getClient().newBuilder();
            // Only the builder's interceptor list is edited, so the shared client keeps its
            // LogInterceptor.
            for (Iterator<Interceptor> it = builder.interceptors().iterator(); it.hasNext(); ) {
                if (it.next() instanceof LogInterceptor) {
                    it.remove();
                }
            }
            client = builder.build();
        }
        return client;
    }

    public void delete(VideoBean bean) {
        // Only the single file is removed. The album folder stays, and no DeleteEvent is posted.
        getLocalFile(bean).delete();
        DownloadDBHelper.getInstance(MyApplication.getInstance()).delete(2, bean.getId());
    }

    public void deletePxVideo(VideoBean bean) {
        getLocalPxFile(bean).delete();
        DownloadDBHelper.getInstance(MyApplication.getInstance()).delete(2, bean.getId());
    }

    public void delete(Song song) {
        getLocalFile(song).delete();
        DownloadDBHelper.getInstance(MyApplication.getInstance()).delete(1, song.getSongId());
        // Listening song lists are told to drop the row.
        DeleteEvent event = new DeleteEvent();
        event.setType(1);
        event.setId(song.getSongId());
        post(event);
    }

    public void delete(QupuBean bean) {
        // A score is a folder of pages, so it is removed recursively; its row and event are keyed
        // by title, matching createDownloadInfo_Qupu.
        deleteFile(getLocalFile(bean));
        DownloadDBHelper.getInstance(MyApplication.getInstance()).delete(3, bean.getQupu_detail_title());
        DeleteEvent event = new DeleteEvent();
        event.setType(3);
        event.setId(bean.getQupu_detail_title());
        post(event);
    }

    // Removes the album folder (video and px) and tells the local list to rescan (type -1).
    public void deleteVideoFils(String name) {
        // name is an album folder, and the same name is removed under both video and px.
        deleteFile(new File(dir(CreateFileUtil.SecondVideoFolder), name));
        deleteFile(new File(dir(CreateFileUtil.SecondPxVideoFolder), name));
        DeleteEvent event = new DeleteEvent();
        event.setType(-1);
        post(event);
    }

    private static boolean deleteFile(File file) {
        // listFiles() is null for a plain or missing file, so recursion stops there. The return
        // value reflects only the top-level delete.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteFile(files[i]);
        }
        return file.delete();
    }
}
