/*
 * Drives the video player, the teacher (server) screen and the student (client) screen under
 * Robolectric to check casting to a LAN media renderer and teacher-led playback. Each test first
 * writes its video to disk, either as an XOR-encoded download or as the decoded copy in the cache.
 * It then opens screens through open(), which records every controller so tearDown can destroy
 * them newest first. Casting tests reopen the cast panel, tap a renderer row and inspect the
 * MediaRenderer taken from LanRegistry. LAN tests move the main looper's clock with advance() so
 * timers fire, and poll with TestApp.waitFor until players report playing.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.DownloadManager;
import com.example.huoying.TestApp;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.widget.WlSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.upnp.LanRegistry;
import standin.upnp.MediaRenderer;

/**
 * Casting the playing video to a DLNA renderer (the stand-in one on the LAN) and teacher/student
 * playback over TCP on this machine (huoying.lan.host unset), and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CastAndLanTest {
    /**
     * Controllers of every screen built by open(), newest at index 0, so tearDown handles later
     * screens before the ones that launched them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.reset();
    }

    // the teacher's server holds port 13000 until its screen is destroyed
    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in that lifecycle order; destroying
        // the teacher screen is what frees the port named above for the next test.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void castPushesTheDecodedCopyToTheRenderer() throws Exception {
        // play() returns only once the player reports playing; the decoded copy read further down
        // is expected in the cache by then.
        VideoPlayerActivity player = play(downloaded("clip"));
        // The panel's first row is the renderer already present in LanRegistry.
        View panel = castPanel(player, player.findViewById(com.example.huoying.R.id.tvCast));
        View row = row(panel, 0);
        assertEquals("客厅电视", ((TextView) row.findViewById(com.gardelia.R.id.tvDevice)).getText().toString());
        // The current URI is checked right after the click, while the renderer's fetch of the file
        // is awaited with waitFor because it completes later.
        TestApp.click(row);
        MediaRenderer tv = renderer();
        // the renderer is handed an http URL of the phone and fetches the decoded copy from it
        assertTrue(tv.getCurrentUri(), tv.getCurrentUri().startsWith("http://") && tv.getCurrentUri().endsWith("/clip_d.mp4"));
        TestApp.waitFor(() -> tv.getReceived() != null);
        // The renderer must receive exactly the bytes of the decoded copy, not the XOR-encoded
        // download.
        assertArrayEquals(Files.readAllBytes(new File(player.getCacheDir(), "MVVCursor/video_d/clip_d.mp4").toPath()), tv.getReceived());
        assertEquals(MediaRenderer.PLAYING, tv.getTransportState());
        // The metadata sent with the URI must carry the file name as its dc:title.
        assertTrue(tv.getCurrentUriMetaData().contains("<dc:title>clip_d.mp4</dc:title>"));
        assertTrue(ShadowToast.showedToast("投屏成功"));
        // The row is looked up again after the cast so the check sees the view bound now.
        assertEquals(View.VISIBLE, row(panel, 0).findViewById(com.gardelia.R.id.iv).getVisibility());
    }

    @Test
    public void refreshListsOnlyRenderersStillOnTheLan() throws Exception {
        VideoPlayerActivity player = play(downloaded("lan"));
        View panel = castPanel(player, player.findViewById(com.example.huoying.R.id.tvCast));
        // A second renderer is registered only for this test; the finally block removes it,
        // because LanRegistry is a singleton that later tests share.
        MediaRenderer study = new MediaRenderer("stand-in-renderer-2", "书房");
        LanRegistry.getInstance().addDevice(study);
        try {
            TestApp.click(panel.findViewById(com.gardelia.R.id.tvRefresh));
            // Refresh must list both renderers: the one already registered plus the new one.
            assertEquals(2, list(panel).getAdapter().getItemCount());
            // The row view is captured while the device is still listed, and the device is then
            // removed, so the tap targets a renderer that no longer answers.
            View row = row(panel, 1);
            LanRegistry.getInstance().removeDevice(study);
            // a renderer that left does not answer: no connection, nothing pushed
            TestApp.click(row);
            assertNull(study.getCurrentUri());
            assertFalse(ShadowToast.showedToast("连接设备成功"));
            TestApp.click(panel.findViewById(com.gardelia.R.id.tvRefresh));
            // A second refresh drops the departed renderer and leaves only the original.
            assertEquals(1, list(panel).getAdapter().getItemCount());
        } finally {
            // Runs even when an assertion above throws, so a failed run does not leave the extra
            // renderer behind.
            LanRegistry.getInstance().removeDevice(study);
        }
    }

    @Test
    public void studentOpenedAfterTheTeacherPlaysOnTheStartMessage() throws Exception {
        VideoPlayerActivity player = play(downloaded("lesson"));
        // tvhe launches ChooseHomeActivity; open() asserts that the started intent targets that
        // class before building it.
        player.viewBinding.tvhe.performClick();
        ChooseHomeActivity choose = open(shadowOf(player).getNextStartedActivity(), ChooseHomeActivity.class);
        choose.viewBinding.tvOne.performClick();
        // tvOne starts the teacher screen and tvTwo the student screen from the same chooser.
        VideoPlayerServerActivity teacher = open(shadowOf(choose).getNextStartedActivity(), VideoPlayerServerActivity.class);
        choose.viewBinding.tvTwo.performClick();
        VideoPlayerClientActivity student = open(shadowOf(choose).getNextStartedActivity(), VideoPlayerClientActivity.class);
        String copy = new File(player.getCacheDir(), "MVVCursor/video_d/lesson_d.mp4").getPath();
        // Both screens must play the decoded copy rather than the encoded download; the student's
        // field is read through ReflectionHelpers, while the teacher's is read directly.
        assertEquals(copy, teacher.video_path);
        assertEquals(copy, ReflectionHelpers.getField(student, "video_path"));

        // The teacher's start layout appears once a student has connected, and the count text
        // confirms that exactly one joined.
        TestApp.waitFor(() -> teacher.viewBinding.layoutServer.getVisibility() == View.VISIBLE);
        assertEquals("已加入 1 人", teacher.viewBinding.tvPer.getText().toString());
        WlPlayer studentPlayer = ReflectionHelpers.getField(student, "wlMedia");
        // After two seconds of looper time the student still must not play: it waits for the
        // teacher's start message instead of starting on its own.
        advance(2);
        assertFalse(studentPlayer.isPlaying());
        // The teacher's player starts at once, the student's only after the message arrives over
        // TCP, hence waitFor; the start layout then hides.
        teacher.viewBinding.layoutServer.performClick();
        assertTrue(teacher.wlMedia.isPlaying());
        TestApp.waitFor(studentPlayer::isPlaying);
        assertEquals(View.GONE, teacher.viewBinding.layoutServer.getVisibility());
    }

    @Test
    public void studentsWhoOpenFirstJoinOnceTheTeacherIsUp() throws Exception {
        VideoBean bean = decoded("early");
        // This student opens before any teacher exists, so its first connection attempt fails.
        VideoPlayerClientActivity first = open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerClientActivity.class).putExtra("data", bean), VideoPlayerClientActivity.class);
        // Three seconds of looper time let it fail and schedule its retries.
        advance(3);
        VideoPlayerServerActivity teacher = open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerServerActivity.class).putExtra("data", bean), VideoPlayerServerActivity.class);
        VideoPlayerClientActivity second = open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerClientActivity.class).putExtra("data", bean), VideoPlayerClientActivity.class);
        // the first one tries again every 2 s until the teacher's screen is up
        TestApp.waitFor(() -> {
            // Each poll moves the clock one second; without this, a retry scheduled on the main
            // looper would never come due.
            advance(1);
            return "已加入 2 人".contentEquals(teacher.viewBinding.tvPer.getText());
        });
        // A single start tap must reach both students: the one that retried and the one that
        // connected directly.
        teacher.viewBinding.layoutServer.performClick();
        WlPlayer one = ReflectionHelpers.getField(first, "wlMedia");
        WlPlayer two = ReflectionHelpers.getField(second, "wlMedia");
        TestApp.waitFor(() -> one.isPlaying() && two.isPlaying());
    }

    @Test
    public void teacherScreenCastsItsPlayingFile() throws Exception {
        // The teacher screen is opened straight from an intent carrying a decoded copy, bypassing
        // the player and the chooser.
        VideoPlayerServerActivity teacher = open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerServerActivity.class)
                .putExtra("data", decoded("room")), VideoPlayerServerActivity.class);
        // Casting from the teacher screen uses the same panel and the same first renderer row as
        // the player.
        TestApp.click(row(castPanel(teacher, teacher.viewBinding.tvCast), 0));
        assertTrue(ShadowToast.showedToast("投屏成功"));
        assertTrue(renderer().getCurrentUri().endsWith("/room_d.mp4"));
        // After casting, the bottom list toggle must still show llRlist.
        teacher.viewBinding.llBotList.performClick();
        assertEquals(View.VISIBLE, teacher.viewBinding.llRlist.getVisibility());
    }

    // A downloaded video: an MP4 ("ftyp" box first) stored XOR-0x58 encoded where downloads are kept.
    private static VideoBean downloaded(String title) throws Exception {
        // The encoded file goes where DownloadManager.getLocalFile puts this bean, so the player
        // finds an existing download; the cast- id prefix keeps these beans apart from the lan-
        // ones.
        VideoBean bean = new VideoBean();
        bean.setId("cast-" + title);
        bean.setVideo_detail_title(title);
        bean.setVideo_detail_type("测试");
        byte[] data = mp4();
        // Every byte is XORed with 0x58; applying the same XOR again restores the original, so
        // decoding must give back the ftyp header.
        for (int i = 0; i < data.length; i++) {
            data[i] ^= 0x58;
        }
        File file = DownloadManager.getInstance().getLocalFile(bean);
        // Parent folders may not exist yet in a fresh test filesystem.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return bean;
    }

    // The decoded copy a player hands to the teacher/student screens.
    private static VideoBean decoded(String title) throws Exception {
        VideoBean bean = new VideoBean();
        bean.setId("lan-" + title);
        bean.setVideo_detail_title(title);
        // Uses the same cache folder and _d.mp4 naming that the first test expects for the
        // player's decoded copy.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "MVVCursor/video_d/" + title + "_d.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), mp4());
        // The bean carries the file's path to the screens that receive it.
        bean.setVideo_detail_path(file.getPath());
        return bean;
    }

    private static byte[] mp4() {
        // Bytes 4 to 11 hold the ftyp box type and isom brand that mark the data as MP4; every
        // other byte stays zero.
        byte[] data = new byte[48000];
        System.arraycopy("ftypisom".getBytes(StandardCharsets.US_ASCII), 0, data, 4, 8);
        return data;
    }

    private VideoPlayerActivity play(VideoBean bean) {
        // The MusicManager singleton is given a playlist holding only this bean and the video mode
        // before the screen opens.
        MusicManager.getInstance().setMusicList(Arrays.asList(bean));
        MusicManager.getInstance().setMusicType(MusicManager.VIDEO_MUSIC);
        VideoPlayerActivity player = open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("data", bean), VideoPlayerActivity.class);
        // The cast and LAN tests rely on the player already playing when this returns.
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        return player;
    }

    // Opens a screen; the teacher/student players prepare once their surface exists.
    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // Guards against building the wrong screen: the intent's target must be the class being
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Inserted at the head so tearDown destroys screens in reverse order of opening.
        opened.add(0, controller);
        T activity = controller.get();
        // The WlSurfaceView callback is invoked by hand with its own holder; screens without this
        // view skip the step.
        View surface = activity.findViewById(com.example.huoying.R.id.WLSurface_view_player);
        if (surface instanceof WlSurfaceView) {
            ((WlSurfaceView) surface).surfaceCreated(((WlSurfaceView) surface).getHolder());
        }
        // Drains main-looper tasks queued during setup and the surface callback.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The cast panel as tvCast shows it after the panel's own close button hid it.
    private static View castPanel(Activity activity, View tvCast) {
        // The panel is the first child of flCast.
        View panel = ((ViewGroup) activity.findViewById(com.example.huoying.R.id.flCast)).getChildAt(0);
        // Closing first and then reopening proves that tvCast makes the panel visible, rather than
        // it having been visible already.
        TestApp.click(panel.findViewById(com.gardelia.R.id.tvClose));
        assertEquals(View.GONE, panel.getVisibility());
        TestApp.click(tvCast);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    private static MediaRenderer renderer() {
        // Takes the first device the registry yields; the cast tests treat it as the renderer
        // shown at row 0.
        return (MediaRenderer) LanRegistry.getInstance().getDevices().iterator().next();
    }

    private static RecyclerView list(View panel) {
        // Idles first so that adapter updates posted after a click are bound before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return panel.findViewById(com.gardelia.R.id.rv);
    }

    private static View row(View panel, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would make this throw.
        return list(panel).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void advance(int seconds) {
        // Moves the main looper's clock forward by whole seconds and runs the delayed tasks that
        // come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

}
