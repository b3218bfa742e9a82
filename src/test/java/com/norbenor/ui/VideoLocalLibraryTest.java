package com.norbenor.ui;

import static com.norbenor.ui.VideoLibraryTest.fragment;
import static com.norbenor.ui.VideoLibraryTest.names;
import static com.norbenor.ui.VideoLibraryTest.openVideo;
import static com.norbenor.ui.VideoLibraryTest.played;
import static com.norbenor.ui.VideoLibraryTest.row;
import static com.norbenor.ui.VideoLibraryTest.videoDir;
import static com.norbenor.ui.VideoLibraryTest.waitIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.databinding.DialogSelectsetfileBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.dialog.PermissionDialog;
import com.norbenor.ui.dialog.SelectSetFileDialog;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.utils.MmkvManager;
import com.norbenor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Video library, local tab: the album folders under <root>/MVVCursor/video/ and the type-2 rows
 * of the download database — first-run import, albums, search, history, organising, import from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLocalLibraryTest {

    private Application app;
    private View local;
    private RecyclerView albums;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.backend();
        app = RuntimeEnvironment.getApplication();
        // Background AsyncTask work runs inline on the calling thread, so only the results posted
        // to the main looper still need waitIdle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // the next test's looper clock starts again from zero
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }

    // Not logged in: the local tab refuses with its own message and sends to login.
    @Test
    public void localTabNeedsLoginAndActivation() {
        Robolectric.buildActivity(VideoActivity.class).setup();
        assertEquals("请先登录并激活", TestApp.lastToast());
        VideoLibraryTest.started(LoginActivity.class);
    }

    // first run imports the album folders; albums, title search, play hand-over, favourites, history.
    @Test
    public void localVideosImportedBrowsedAndPlayed() throws Exception {
        open("经典/月光.mp4", "经典/晨风.mp4", "练习/音阶.mp4");
        // One type-2 row for each imported file.
        assertEquals(3, rows().size());
        // The folders plus the two fixed tiles 本地收藏 and 新建文件夹. Compared sorted because tile order
        // is not asserted.
        assertEquals(sorted(Arrays.asList("经典", "练习", "本地收藏", "新建文件夹")), sorted(names(albums)));

        album("经典");
        assertEquals(sorted(Arrays.asList("月光.mp4", "晨风.mp4")), sorted(names(list)));
        ((EditText) local.findViewById(R.id.et)).setText("音阶");
        local.findViewById(R.id.btn).performClick();
        assertEquals(Arrays.asList("音阶.mp4"), names(list));
        row(list, 0).performClick();
        assertEquals(new File(videoDir(), "练习/音阶.mp4").getPath(), played().getVideo_detail_path());
        // Handing a local video to the player switches MusicManager to USB_VIDEO.
        assertEquals(MusicManager.USB_VIDEO, MusicManager.getInstance().getMusicType());

        // the player's favourite (flag on the handed-over row + database) fills 本地收藏
        VideoBean current = (VideoBean) MusicManager.getInstance().getCurItem();
        current.setColl(true);
        DownloadDBHelper.getInstance(app).changeColl(2, current.getId(), true);
        album("本地收藏");
        assertEquals(Arrays.asList("音阶.mp4"), names(list));

        // history: the paths the player recorded → PlayHistoryDialog → player
        MmkvManager.put("history", current.getVideo_detail_path() + ",");
        local.findViewById(R.id.tv_history).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals("音阶.mp4", played().getVideo_detail_title());
    }

    // The folder import runs once; later starts read the database, the reset button imports again.
    @Test
    public void firstRunImportHappensOnceAndResetImportsAgain() throws Exception {
        open("经典/月光.mp4");
        // The first import stores IsFirstLoad as false. The default true means the import has not
        // run yet.
        assertFalse(SPUtils.getInstance(app).getBoolean("IsFirstLoad", true));
        // This file arrives after the import, so no database row exists for it yet.
        add("经典/晨风.mp4");
        View again = fragment(Robolectric.buildActivity(VideoActivity.class).setup().get(), VideoLocalFragment.class).getView();
        waitIdle();
        // A later start reads the database, not the folders, so the new file is still missing.
        assertEquals(1, rows().size());
        again.findViewById(R.id.tv_reset).performClick();
        waitIdle();
        assertEquals(2, rows().size());
        assertEquals(sorted(Arrays.asList("晨风.mp4", "月光.mp4")), sorted(names(again.findViewById(R.id.netRv))));
    }

    // new folder; rename, move and delete a video (file and row go); rename and delete a folder.
    @Test
    public void organiseFoldersAndVideos() throws Exception {
        open("经典/月光.mp4", "经典/晨风.mp4", "练习/音阶.mp4");
        album("经典");
        options(list, "月光.mp4").tv0.performClick();
        save("月光曲.mp4");
        assertTrue(new File(videoDir(), "经典/月光曲.mp4").isFile());
        assertFalse(new File(videoDir(), "经典/月光.mp4").exists());
        // A rename rewrites the row's json as well as the file.
        assertTrue(json().contains("月光曲.mp4"));
        // a move given up leaves the folder tiles as they were
        album("经典");
        options(list, "晨风.mp4").tv1.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();

        album("新建文件夹");
        save("新夹");
        assertTrue(new File(videoDir(), "新夹").isDirectory());
        // every folder tile (all but 本地收藏 and 新建文件夹) offers the options
        for (int i = 0; i < albums.getAdapter().getItemCount() - 2; i++) {
            row(albums, i).performLongClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // 经典, 练习 and the new 新夹.
        assertEquals(3, albums.getAdapter().getItemCount() - 2);

        album("经典");
        options(list, "晨风.mp4").tv1.performClick();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.localRv);
        // The target is found by name because the dialog's folder order is not fixed.
        row(targets, names(targets).indexOf("练习")).performClick();
        assertTrue(new File(videoDir(), "练习/晨风.mp4").isFile());
        assertFalse(new File(videoDir(), "经典/晨风.mp4").exists());
        waitIdle();

        album("练习");
        options(list, "音阶.mp4").tv2.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(new File(videoDir(), "练习/音阶.mp4").exists());
        // The delete removed one of the three rows.
        assertEquals(2, rows().size());
        assertEquals(Arrays.asList("晨风.mp4"), names(list));

        options(albums, "经典").tv0.performClick();
        save("古典");
        assertTrue(new File(videoDir(), "古典/月光曲.mp4").isFile());
        // A folder rename rewrites video_detail_type in the json of every row in it.
        assertTrue(json().contains("\"video_detail_type\":\"古典\""));
        waitIdle();
        // its videos play from the renamed folder
        album("古典");
        row(list, names(list).indexOf("月光曲.mp4")).performClick();
        assertEquals(new File(videoDir(), "古典/月光曲.mp4").getPath(), played().getVideo_detail_path());
        options(albums, "新夹").tv2.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitIdle();
        assertFalse(new File(videoDir(), "新夹").exists());
        assertEquals("删除文件夹成功！", TestApp.lastToast());
    }

    // 本地导入 → storage permission → PictureSelector → copied into video/本地导入 with a database row,
    // shown next to the videos already there.
    @Test
    public void importFromGallery() throws Exception {
        open("经典/月光.mp4");
        local.findViewById(R.id.tvUSB).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // PictureSelector drops a start within 600 ms (looper clock) of the last one, kept in a static
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // One second of looper clock takes the click past the 600 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first click only asked for the permission. Now that it is granted, the click starts
        // the selector.
        local.findViewById(R.id.tvUSB).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));

        File picked = new File(app.getExternalFilesDir(null), "旅行.mp4");
        Files.write(picked.toPath(), "movie".getBytes());
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getPath());
        // Calls the selector's result listener directly with one picked file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        // Gives the copy started from the callback time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitIdle();
        assertEquals("movie", new String(Files.readAllBytes(new File(videoDir(), "本地导入/旅行.mp4").toPath())));
        // The earlier import plus the copied file.
        assertEquals(2, rows().size());
        album("本地导入");
        assertEquals(Arrays.asList("旅行.mp4"), names(list));
    }

    // ---- helpers

    private static void add(String path) throws Exception {
        // Each file holds its own path as content, so no two files are alike or empty. The album
        // folder is created first.
        File file = new File(videoDir(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
    }

    // the given files in the video folder, then the library open on its local tab
    private void open(String... paths) throws Exception {
        for (String path : paths) {
            add(path);
        }
        // Opening the tab for the first time runs the first-run folder import.
        local = fragment(openVideo(), VideoLocalFragment.class).getView();
        albums = local.findViewById(R.id.localRv);
        list = local.findViewById(R.id.netRv);
    }

    private void album(String name) {
        row(albums, names(albums).indexOf(name)).performClick();
    }

    // long-press → SelectSetFileDialog (tv0 rename, tv1 move, tv2 delete)
    private static DialogSelectsetfileBinding options(RecyclerView rv, String name) {
        row(rv, names(rv).indexOf(name)).performLongClick();
        return ((SelectSetFileDialog) ShadowDialog.getLatestDialog()).viewBinding;
    }

    // types a name into the open VideoLocFileSaveDialog and confirms; the list reloads
    private static void save(String name) {
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitIdle();
    }

    private List<DownloadTask> rows() {
        // Type 2 with an empty filter returns every local video row.
        return DownloadDBHelper.getInstance(app).getAllTasksByFilter(2, "");
    }

    private String json() {
        // All rows' json joined, so contains() matches a value in any row.
        StringBuilder all = new StringBuilder();
        for (DownloadTask task : rows()) {
            all.append(task.getJson());
        }
        return all.toString();
    }

    private static List<String> sorted(List<String> items) {
        List<String> copy = new ArrayList<>(items);
        Collections.sort(copy);
        return copy;
    }
}
