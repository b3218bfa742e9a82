package com.norbenor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.UsbManager;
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
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.google.android.exoplayer2.Player;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.fragment.VideoUSBFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * J34 videos from a USB stick (none is plugged in here; the stick's file system is read through libaums'
 * own interfaces) and J37 the other players: TestMediaActivity on ExoPlayer and MediaPlayerActivity on
 * Android's MediaPlayer, opened with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPlayersTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void withoutAStickTheUsbTabStaysEmpty() {
        VideoUSBFragment usb = usbTab(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertEquals(0, usb.getView().<RecyclerView>findViewById(R.id.rv).getAdapter().getItemCount());
        usb.requireActivity().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, usb.getView().findViewById(R.id.tvNull).getVisibility());
        assertEquals(View.GONE, usb.getView().findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void stickVideoIsCopiedThenPlayed() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TestApp.loginMember(host);
        VideoUSBFragment usb = usbTab(host);
        byte[] clip = new byte[32000];
        Arrays.fill(clip, (byte) 7);
        UsbFile root = usbFile("/", null, usbFile("/课程", null, usbFile("/课程/a.MP4", clip), usbFile("/课程/._a.mp4", clip)),
                usbFile("/b.txt", clip));
        ReflectionHelpers.setField(usb, "currentFs", Proxy.newProxyInstance(FileSystem.class.getClassLoader(),
                new Class<?>[]{FileSystem.class}, (p, m, a) -> "getRootDirectory".equals(m.getName()) ? root : null));
        ReflectionHelpers.callInstanceMethod(usb, "loadVideoList");
        RecyclerView rv = usb.getView().findViewById(R.id.rv);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("a.MP4", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("/课程/a.MP4", ((TextView) row.findViewById(R.id.tvPath)).getText().toString());

        row.performClick();
        TestApp.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        File copy = new File(Constant.USB_FILE_PATH + "a.MP4");
        assertEquals(copy.getPath(), ((VideoBean) intent.getSerializableExtra("data")).getVideo_detail_path());
        assertArrayEquals(clip, Files.readAllBytes(copy.toPath()));
        assertEquals(5, MusicManager.getInstance().getMusicType());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        assertEquals(copy.getPath(), player.video_path);
    }

    @Test
    public void testPlayersPlayWhatTheirExtrasName() throws Exception {
        VideoBean bean = video("song", true);
        TestMediaActivity exo = Robolectric.buildActivity(TestMediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestMediaActivity.class).putExtra("data", bean)).setup().get();
        // the decoded copy plays through: 2 s read from its own header
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return exo.exoPlayer.getPlaybackState() == Player.STATE_ENDED;
        });
        assertNull(exo.exoPlayer.getPlayerError());
        assertEquals(2000, exo.exoPlayer.getDuration());
        assertEquals(new File(exo.getCacheDir(), "MVVCursor/video_d/song_d.mp4").getPath(),
                exo.exoPlayer.getCurrentMediaItem().localConfiguration.uri.getPath());
        // play again from the start
        click(exo.viewBinding.ivVideoPlayStatus);
        assertEquals(0, exo.exoPlayer.getCurrentPosition());
        assertTrue(exo.exoPlayer.getPlayWhenReady());

        File file = new File(exo.getCacheDir(), "MVVCursor/video_d/song_d.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(exo, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayerActivity mp = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(exo, MediaPlayerActivity.class).putExtra("path", file.getPath())).setup().get();
        android.media.MediaPlayer player = surface(mp);
        assertTrue(player.isPlaying());
        click(mp.findViewById(R.id.btn_pause));
        assertFalse(player.isPlaying());
    }

    @Test
    public void trackChoiceNeedsACastScreenAndEnoughTracks() throws Exception {
        TestMediaActivity exo = Robolectric.buildActivity(TestMediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TestMediaActivity.class).putExtra("data", video("tracks", false))).setup().get();
        int panel = exo.viewBinding.rlAltPlayTrack.getVisibility();
        exo.viewBinding.videoPlayTrack.performClick();
        assertEquals("未连接到AI屏", TestApp.lastToast());
        assertEquals(panel, exo.viewBinding.rlAltPlayTrack.getVisibility());
        click(exo.viewBinding.tvTrackTwo);
        assertEquals("该视频无示范", TestApp.lastToast());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.mp4");
        Files.write(file.toPath(), wav());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(exo, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayerActivity mp = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(exo, MediaPlayerActivity.class).putExtra("path", file.getPath())).setup().get();
        surface(mp);
        click(mp.findViewById(R.id.tv_track_three));
        assertEquals("该视频无原唱", TestApp.lastToast());
        assertEquals(View.GONE, mp.findViewById(R.id.rl_alt_play_track).getVisibility());
    }

    // The tab VideoActivity keeps at index 2, in a screen of its own.
    private static VideoUSBFragment usbTab(AppCompatActivity host) {
        VideoUSBFragment usb = new VideoUSBFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, usb).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return usb;
    }

    // A file (data) or folder (null) of the stick's FAT file system, by its path on the stick.
    private static UsbFile usbFile(String path, byte[] data, UsbFile... children) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return (UsbFile) Proxy.newProxyInstance(UsbFile.class.getClassLoader(), new Class<?>[]{UsbFile.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName": return name;
                case "getAbsolutePath": return path;
                case "isDirectory": return data == null;
                case "listFiles": return children;
                case "getLength": return (long) (data == null ? 0 : data.length);
                case "read": ((ByteBuffer) a[1]).put(data, (int) (long) a[0], ((ByteBuffer) a[1]).remaining()); return null;
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                default: return null;
            }
        });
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
            data[i] ^= 0x58;
        }
        File file = DownloadManager.getInstance().getLocalFile(bean);
        file.getParentFile().mkdirs();
        if (stored) {
            Files.write(file.toPath(), data);
        }
        MusicManager.getInstance().setMusicList(Arrays.asList(bean));
        MusicManager.getInstance().setMusicType(MusicManager.VIDEO_MUSIC);
        return bean;
    }

    private static byte[] wav() {
        int n = 32000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        return b.array();
    }

    // The SurfaceView's surface comes up: MediaPlayerActivity loads its path then.
    private static android.media.MediaPlayer surface(MediaPlayerActivity mp) {
        SurfaceView view = mp.findViewById(R.id.sfv_show);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ReflectionHelpers.getField(mp, "mPlayer");
    }

    // A tap the 650 ms double-tap guard lets through.
    private static void click(View view) {
        ReflectionHelpers.setStaticField(XClickUtil.class, "mLastClickTime", 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
