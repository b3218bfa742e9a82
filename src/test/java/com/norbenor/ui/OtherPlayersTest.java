/*
 * Robolectric tests of video playback outside the main player. In the first test, a USB stick
 * built from a path-to-bytes map is plugged in. VideoActivity's U盘 tab lists the stick's videos
 * after the permission answer, copies a tapped one under Constant.USB_FILE_PATH, and
 * VideoPlayerActivity plays the copy. TestMediaActivity on ExoPlayer and MediaPlayerActivity on
 * MediaPlayer are started with the extras they read. The helpers build the inputs: clip() makes
 * MP4-headed bytes, wav() makes a two-second silent WAV, video() stores an XORed WAV where
 * DownloadManager looks and fills MusicManager's list, and surface() fires the SurfaceView
 * callbacks MediaPlayerActivity waits for.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.download.Constant;
import com.google.android.exoplayer2.Player;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.fragment.VideoUSBFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.usb.UsbStick;

/**
 * Videos from a USB stick (the stand-in stick, read by libaums over its bulk transfers) and the
 * other players: TestMediaActivity on ExoPlayer and MediaPlayerActivity on Android's MediaPlayer, opened
 * with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPlayersTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    // from the video library's U盘 tab, the stick's videos (in any folder) list, a tapped one is
    // copied off the stick and plays; the permission is asked for first.
    @Test
    @Config(shadows = UsbStick.Connection.class)
    public void stickVideosListAndPlayFromTheVideoLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A bare AppCompatActivity is enough for TestApp.loginMember to log in a member, without
        // going through MainActivity.
        TestApp.loginMember(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The lesson and ensemble clips differ in size and fill byte, so a copied file can be
        // matched to its source by bytes.
        byte[] lesson = clip(9000, 1);
        byte[] ensemble = clip(20000, 2);
        // A LinkedHashMap keeps the files in the order they are put.
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("课程/第一课.mp4", lesson);
        files.put("课程/._第一课.mp4", lesson);
        // Five entries in all. The test expects three rows: the ._-prefixed file and the .txt file
        // are not listed, and the upper-case .MP4 files are.
        files.put("课程/合奏.MP4", clip(5000, 3));
        files.put("练习/周末/合奏.MP4", ensemble);
        files.put("说明.txt", "两段视频".getBytes(StandardCharsets.UTF_8));
        UsbStick stick = new UsbStick("/dev/bus/usb/001/002", files);
        stick.plugIn(app, false);

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        assertEquals("U盘", video.viewBinding.tvUSB.getText().toString());
        video.viewBinding.tvUSB.performClick();
        // Lets the tab's fragment transaction and its first work run.
        shadowOf(Looper.getMainLooper()).idle();
        VideoUSBFragment usb = (VideoUSBFragment) video.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoUSBFragment).findFirst().get();
        assertTrue(usb.isVisible());
        // the request the fragment made: the system's prompt answers through it
        PendingIntent request = PendingIntent.getBroadcast(app, 0, new Intent("com.android.usb.USB_PERMISSION"), PendingIntent.FLAG_NO_CREATE);
        // A refusal shows a toast.
        stick.answerPermission(app, request, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("权限拒绝，无法获取", TestApp.lastToast());

        // The second answer grants access, after which the stick's videos load into the list.
        stick.answerPermission(app, request, true);
        RecyclerView rv = usb.getView().findViewById(R.id.rv);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Rows exist as child views only after measure and layout, so getChildAt needs this 960 by
        // 600 layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 960, 600);
        // Paths are shown from the stick's root with a leading slash.
        assertEquals("/课程/第一课.mp4", ((TextView) rv.getChildAt(0).findViewById(R.id.tvPath)).getText().toString());
        View row = rv.getChildAt(2);
        assertEquals("合奏.MP4", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("/练习/周末/合奏.MP4", ((TextView) row.findViewById(R.id.tvPath)).getText().toString());

        row.performClick();
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity, which
        // reads it on the next line.
        TestApp.waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent intent = shadowOf(video).getNextStartedActivity();
        // The copy keeps the stick's folders under USB_FILE_PATH, so the two files named 合奏.MP4
        // stay apart.
        File copy = new File(Constant.USB_FILE_PATH + "练习/周末/合奏.MP4");
        assertEquals(copy.getPath(), ((VideoBean) intent.getSerializableExtra("data")).getVideo_detail_path());
        // The copy holds the 20000-byte ensemble, not the 5000-byte file with the same name.
        assertArrayEquals(ensemble, Files.readAllBytes(copy.toPath()));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        assertEquals(copy.getPath(), player.video_path);
        // the same name in another folder is copied on its own
        rv.getChildAt(1).performClick();
        TestApp.waitFor(() -> shadowOf(video).peekNextStartedActivity() != null);
        assertArrayEquals(files.get("课程/合奏.MP4"), Files.readAllBytes(Paths.get(
                ((VideoBean) shadowOf(video).getNextStartedActivity().getSerializableExtra("data")).getVideo_detail_path())));
    }

    @Test
    public void testPlayersPlayWhatTheirExtrasName() throws Exception {
        // The stored file, written by video(), sits where DownloadManager expects the download.
        VideoBean bean = video("song", true);
        TestMediaActivity exo = Robolectric.buildActivity(TestMediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestMediaActivity.class).putExtra("data", bean)).setup().get();
        // the decoded copy plays through: 2 s read from its own header
        TestApp.waitFor(() -> {
            // Each poll advances the looper clock by 50 ms, so playback moves forward until it
            // reaches STATE_ENDED.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return exo.exoPlayer.getPlaybackState() == Player.STATE_ENDED;
        });
        assertNull(exo.exoPlayer.getPlayerError());
        // 32000 data bytes at 16000 bytes per second make 2000 ms.
        assertEquals(2000, exo.exoPlayer.getDuration());
        // ExoPlayer plays a decoded copy in the cache dir, named after the title with _d added,
        // not the stored file itself.
        assertEquals(new File(exo.getCacheDir(), "MVVCursor/video_d/song_d.mp4").getPath(),
                exo.exoPlayer.getCurrentMediaItem().localConfiguration.uri.getPath());
        // play again from the start (the 2 s may be played through again at once: the seek is what counts)
        long[] seekedTo = {-1};
        exo.exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo old, Player.PositionInfo now, int reason) {
                // Only position jumps caused by a seek are recorded.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    seekedTo[0] = now.positionMs;
                }
            }
        });
        // Clicking play after the end seeks back to 0 and sets play-when-ready.
        TestApp.click(exo.viewBinding.ivVideoPlayStatus);
        assertEquals(0, seekedTo[0]);
        assertTrue(exo.exoPlayer.getPlayWhenReady());

        File file = new File(exo.getCacheDir(), "MVVCursor/video_d/song_d.mp4");
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // that source; here it gets 2000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(exo, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayerActivity mp = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(exo, MediaPlayerActivity.class).putExtra("path", file.getPath())).setup().get();
        // MediaPlayerActivity loads its path only once the surface exists, so surface() must run
        // before the checks.
        android.media.MediaPlayer player = surface(mp);
        assertTrue(player.isPlaying());
        TestApp.click(mp.findViewById(R.id.btn_pause));
        assertFalse(player.isPlaying());
    }

    @Test
    public void trackChoiceNeedsACastScreenAndEnoughTracks() throws Exception {
        // The clip is not stored, so no file is written for it.
        TestMediaActivity exo = Robolectric.buildActivity(TestMediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TestMediaActivity.class).putExtra("data", video("tracks", false))).setup().get();
        int panel = exo.viewBinding.rlAltPlayTrack.getVisibility();
        // With no cast screen connected, the track button shows a toast and leaves the panel's
        // visibility as it was.
        exo.viewBinding.videoPlayTrack.performClick();
        assertEquals("未连接到AI屏", TestApp.lastToast());
        assertEquals(panel, exo.viewBinding.rlAltPlayTrack.getVisibility());
        TestApp.click(exo.viewBinding.tvTrackTwo);
        // A second track choice here is refused with a toast.
        assertEquals("该视频无示范", TestApp.lastToast());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.mp4");
        // This file holds the plain WAV bytes, not the XORed form video() writes.
        Files.write(file.toPath(), wav());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(exo, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayerActivity mp = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(exo, MediaPlayerActivity.class).putExtra("path", file.getPath())).setup().get();
        surface(mp);
        TestApp.click(mp.findViewById(R.id.tv_track_three));
        assertEquals("该视频无原唱", TestApp.lastToast());
        // In MediaPlayerActivity, the track panel stays GONE after the refused choice.
        assertEquals(View.GONE, mp.findViewById(R.id.rl_alt_play_track).getVisibility());
    }

    // An MP4-shaped clip ("ftyp" first) of n bytes.
    private static byte[] clip(int n, int fill) {
        byte[] data = new byte[n];
        Arrays.fill(data, (byte) fill);
        // Overwrites the first 8 bytes with an MP4 box header: a size of 24, then the type ftyp.
        System.arraycopy(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 0, data, 0, 8);
        return data;
    }

    // A video of the play list; when stored, downloaded with decoded content of 2 s of silence ExoPlayer
    // can read (a WAV).
    private static VideoBean video(String title, boolean stored) throws Exception {
        VideoBean bean = new VideoBean();
        bean.setId("exo-" + title);
        bean.setVideo_detail_title(title);
        bean.setVideo_detail_type("测试");
        byte[] data = wav();
        for (int i = 0; i < data.length; i++) {
            // Each byte of the stored file is XORed with 0x58; the player works from the decoded
            // copy.
            data[i] ^= 0x58;
        }
        // Written only when stored is true, but the parent folder is created either way.
        File file = DownloadManager.getInstance().getLocalFile(bean);
        file.getParentFile().mkdirs();
        if (stored) {
            Files.write(file.toPath(), data);
        }
        // The players look up the bean through MusicManager's list and type.
        MusicManager.getInstance().setMusicList(Arrays.asList(bean));
        MusicManager.getInstance().setMusicType(MusicManager.VIDEO_MUSIC);
        return bean;
    }

    private static byte[] wav() {
        int n = 32000;
        // A 44-byte header, then n data bytes; ByteBuffer.allocate zero-fills them, so the data is
        // silence.
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size 36 + n. The fmt chunk gives 16 bytes, PCM (1), mono, 8000 Hz, 16000 bytes per
        // second, block align 2 and 16 bits, so 32000 bytes last 2 s.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        return b.array();
    }

    // The SurfaceView's surface comes up: MediaPlayerActivity loads its path then.
    private static android.media.MediaPlayer surface(MediaPlayerActivity mp) {
        SurfaceView view = mp.findViewById(R.id.sfv_show);
        // Robolectric's fake holder does not create a surface itself, so each callback registered
        // on it gets surfaceCreated.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's private MediaPlayer is read after the looper has run the load.
        return ReflectionHelpers.getField(mp, "mPlayer");
    }

}
