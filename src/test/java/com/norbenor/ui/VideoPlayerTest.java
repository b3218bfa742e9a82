/*
 * Drives the video player screen end to end under Robolectric, with the main looper's clock
 * standing in for media time. The `video` helper writes an XOR-encoded file where the download
 * manager looks for it. `open` builds the launch intent and fills `MusicManager` first. `play`
 * starts the activity and waits until `wlMedia` reports playing. Each test then clicks controls,
 * moves the clock with `advance`, and reads the player's private speed, pitch and `syncOffset`
 * fields by reflection. The playlist, play type and MMKV entries are shared through singletons,
 * and `setUp` resets them before each test.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.databinding.DialogPlayerparagraphBinding;
import com.example.huoying.databinding.DialogPlayerpitchBinding;
import com.example.huoying.databinding.LayoutVideoSpeedBinding;
import com.norbenor.base.BaseDialog;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.dialog.PlayMuPiDialog;
import com.norbenor.utils.MmkvManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * A downloaded (XOR-encoded) video played with the practice controls, and the rules they rest on.
 * The stand-in player advances one second of media per second times the speed.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void localVideoPlaysWithSpeedKeyAndABLoop() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Keeps the phone number of the logged-in member so the masked form can be checked below.
        // For an 11-digit number, the first four and last four digits remain around three stars.
        String phone = TestApp.loginMember(host);
        VideoBean bean = video("画你", 10);
        MusicManager.getInstance().setMusicList(Arrays.asList(bean));
        MusicManager.getInstance().setMusicType(MusicManager.VIDEO_MUSIC);
        JumpUtils.jumpVideoPlay(host, bean);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = play(intent);
        assertEquals("00:10", text(player, R.id.tv_total_time));
        assertEquals(phone.substring(0, 4) + "***" + phone.substring(7), player.viewBinding.tvPhone.getText().toString());
        // A 10-second clip shows 00:10 in total, and two seconds of clock move the position
        // display to 00:02.
        advance(2);
        assertEquals("00:02", text(player, R.id.tv_now_time));

        // speed 0.5: two seconds of clock play one second of media
        TestApp.click(player.viewBinding.videoPlaySpeed);
        TestApp.click(this.<LayoutVideoSpeedBinding>dialog().tvTrack05);
        // From 00:02, two more seconds at half speed add one second of media, giving 00:03.
        advance(2);
        assertEquals("00:03", text(player, R.id.tv_now_time));
        assertEquals(0.5, (double) ReflectionHelpers.getField(player.wlMedia, "speed"), 0);

        // key: original key 3 (C) to new key 5 (D), then one fine step up
        TestApp.click(player.viewBinding.videoPlayPitch);
        DialogPlayerpitchBinding pitch = dialog();
        // Picking key 3 then key 5 sets pitch to 1.1225. One `tvAdd` step adds 0.05, giving
        // 1.1725, and the fine-step counter shows "1".
        item(pitch.rvOriginalPitch, 3);
        item(pitch.rvNewPitch, 5);
        assertEquals(1.1225, pitch(player), 1e-9);
        TestApp.click(pitch.tvAdd);
        assertEquals(1.1725, pitch(player), 1e-6);
        assertEquals("1", pitch.tvCurPitch.getText().toString());
        // The value stored under this key prefix plus the video id is 3, the original key picked
        // above.
        assertEquals(3, (int) MmkvManager.get("alskdjflasjkdf" + bean.getId(), -1));

        // A-B: the dialog's default marks 30 % and 70 % loop 3 s..7 s; without the loop it would end
        TestApp.click(player.viewBinding.tvParagraph);
        TestApp.click(this.<DialogPlayerparagraphBinding>dialog().ivOk);
        // With the clip at 10 s and the loop at 3..7 s, 30 s of clock would run well past the end.
        // Still playing, with the seek bar between 3 and 7, shows the loop keeps wrapping back.
        advance(30);
        assertTrue(player.wlMedia.isPlaying());
        int at = player.viewBinding.seekBar.getProgress();
        assertTrue("position " + at, at >= 3 && at <= 7);
        // A second tap on the paragraph button turns the loop off and confirms it with a toast.
        TestApp.click(player.viewBinding.tvParagraph);
        assertEquals("已取消段落播放", TestApp.lastToast());
    }

    @Test
    public void keyAndSpeedStepsAndBounds() throws Exception {
        VideoPlayerActivity player = play(open(video("a", 10)));
        TestApp.click(player.viewBinding.videoPlayPitch);
        DialogPlayerpitchBinding pitch = dialog();
        CharSequence before = pitch.tvCurPitch.getText();
        // Before both keys are chosen, `tvAdd` changes neither the counter text nor the pitch.
        TestApp.click(pitch.tvAdd);
        assertEquals(before, pitch.tvCurPitch.getText());
        assertEquals(1.0, pitch(player), 0);
        item(pitch.rvOriginalPitch, 0);
        item(pitch.rvNewPitch, 0);
        // With both keys at 0, seven steps stop at "5" and pitch 1.25, which is 1.0 plus five
        // steps of 0.05. The steps past the limit only show "超出范围".
        for (int i = 0; i < 7; i++) {
            TestApp.click(pitch.tvAdd);
        }
        assertEquals("5", pitch.tvCurPitch.getText().toString());
        assertEquals("超出范围", TestApp.lastToast());
        assertEquals(1.25, pitch(player), 1e-6);
        TestApp.click(pitch.tvReset);
        assertEquals(1.0, pitch(player), 0);

        // speed slider: below 0.5 snaps back to 0.5, otherwise hundredths
        TestApp.click(player.viewBinding.videoPlaySpeed);
        SeekBar bar = this.<LayoutVideoSpeedBinding>dialog().seekBar;
        // A drag to 30 is below the minimum. Speed becomes 0.5 and the bar is set back to 50. A
        // drag to 75 maps to 0.75, one hundredth per step.
        drag(bar, 30);
        assertEquals(0.5, (double) ReflectionHelpers.getField(player.wlMedia, "speed"), 0);
        assertEquals("已调至最小值", TestApp.lastToast());
        assertEquals(50, bar.getProgress());
        drag(bar, 75);
        assertEquals(0.75, (double) ReflectionHelpers.getField(player.wlMedia, "speed"), 1e-6);

        // the A/V sync offset (+0.1) is kept for the video and applied when it is opened again
        TestApp.click(player.viewBinding.tvMp);
        TestApp.click(((PlayMuPiDialog) ShadowDialog.getLatestDialog()).viewBinding.tvTrack05);
        assertEquals(0.1, (double) ReflectionHelpers.getField(player.wlMedia, "syncOffset"), 1e-6);
        // The offset chosen in the dialog is kept per video. Reopening the same video id in a new
        // activity must bring back 0.1.
        player.finish();
        VideoPlayerActivity again = play(open(video("a", 10)));
        assertEquals(0.1, (double) ReflectionHelpers.getField(again.wlMedia, "syncOffset"), 1e-6);
    }

    @Test
    public void playModesCycleAndDecideWhatFollowsTheEnd() throws Exception {
        VideoBean first = video("one", 2);
        VideoBean second = video("two", 2);
        // Two 2-second clips make up the list. `open` leaves a non-empty list alone, so both stay
        // queued.
        MusicManager.getInstance().setMusicList(Arrays.asList(first, second));
        VideoPlayerActivity player = play(open(first));
        TextView mode = player.viewBinding.tvMode;
        assertEquals("顺序播放", mode.getText().toString());
        // order: the end moves on to the next video
        advance(2);
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        assertEquals("two", player.viewBinding.tvTitle.getText().toString());
        TestApp.click(player.viewBinding.llBotMode);
        assertEquals("单曲循环", mode.getText().toString());
        // repeat one: the same video starts again
        advance(2);
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        assertEquals("two", player.viewBinding.tvTitle.getText().toString());
        TestApp.click(player.viewBinding.llBotMode);
        assertEquals("单曲播放", mode.getText().toString());
        // play once: stops at the end
        advance(3);
        assertFalse(player.wlMedia.isPlaying());
        TestApp.click(player.viewBinding.llBotMode);
        assertEquals("顺序播放", mode.getText().toString());
        // Cycling past play-once returns to order mode, which the manager records as play type 0.
        assertEquals(0, MusicManager.getInstance().getPlayType());
    }

    @Test
    public void decodedCopyIsPlayedAndRemovedOnLeaving() throws Exception {
        VideoBean bean = video("clip", 1);
        // These are the encoded bytes on disk, read before the player decodes them.
        byte[] stored = Files.readAllBytes(DownloadManager.getInstance().getLocalFile(bean).toPath());
        org.robolectric.android.controller.ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, open(bean)).setup();
        VideoPlayerActivity player = controller.get();
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        // The player plays a decoded copy in the cache directory, named after the title with "_d"
        // added.
        File copy = new File(player.getCacheDir(), "MVVCursor/video_d/clip_d.mp4");
        assertEquals(copy.getPath(), player.video_path);
        byte[] plain = Files.readAllBytes(copy.toPath());
        assertEquals(stored.length, plain.length);
        // Each copy byte must equal the stored byte XOR 0x58. The stored file must stay unchanged.
        for (int i = 0; i < plain.length; i++) {
            assertEquals((byte) (stored[i] ^ 0x58), plain[i]);
        }
        assertArrayEquals(stored, Files.readAllBytes(DownloadManager.getInstance().getLocalFile(bean).toPath()));
        // Leaving the activity through pause, stop and destroy must delete the decoded copy.
        controller.pause().stop().destroy();
        assertFalse(copy.exists());
    }

    @Test
    public void historyKeepsTheLatestFirstAndAtMostFifty() throws Exception {
        VideoBean bean = video("h", 1);
        String path = DownloadManager.getInstance().getLocalFile(bean).getPath();
        StringBuilder old = new StringBuilder();
        // 55 old entries come first, then this video's path at the end of the comma-separated
        // history.
        for (int i = 0; i < 55; i++) {
            old.append("/old/").append(i).append(".mp4,");
        }
        MmkvManager.put("history", old + path + ",");
        play(open(bean));
        String[] entries = Arrays.stream(((String) MmkvManager.get("history", "")).split(","))
                .filter(s -> !s.isEmpty()).toArray(String[]::new);
        // After one play the list holds exactly 50 entries. The path is moved to the front and
        // appears only once.
        assertEquals(50, entries.length);
        assertEquals(path, entries[0]);
        assertEquals(1, Arrays.stream(entries).filter(path::equals).count());
    }

    // A downloaded video: stored XOR-0x58 encoded where the download manager keeps it, 16000 bytes a second.
    private static VideoBean video(String title, int seconds) throws Exception {
        VideoBean bean = new VideoBean();
        bean.setId("v-" + title);
        bean.setVideo_detail_title(title);
        bean.setVideo_detail_type("测试");
        // 16000 bytes per second of media. The 10-second videos above are therefore 160000 bytes.
        byte[] data = new byte[seconds * 16000];
        for (int i = 0; i < data.length; i++) {
            // Each byte is XORed with 0x58. Decoding with the same key gives the plain pattern
            // back.
            data[i] = (byte) ((i * 31 + title.hashCode()) ^ 0x58);
        }
        File file = DownloadManager.getInstance().getLocalFile(bean);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return bean;
    }

    private static Intent open(VideoBean bean) {
        // A list is set only when none is queued, so a test's own multi-video list is kept.
        if (MusicManager.getInstance().getList().isEmpty()) {
            MusicManager.getInstance().setMusicList(Arrays.asList(bean));
        }
        MusicManager.getInstance().setMusicType(MusicManager.VIDEO_MUSIC);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("data", bean);
    }

    private static VideoPlayerActivity play(Intent intent) {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Every test starts from a playing state. Without this wait, clock advances could run
        // before playback begins.
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        return player;
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }


    private static void item(RecyclerView grid, int position) {
        // Idling first lets the RecyclerView lay out its items. Otherwise
        // `findViewHolderForAdapterPosition` can return null.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // Setting the progress alone does not end a drag. The listener's `onStopTrackingTouch` is
        // what applies the value.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @SuppressWarnings("unchecked")
    private <B extends androidx.viewbinding.ViewBinding> B dialog() {
        // Asserts the latest dialog is showing, then returns its binding cast to the type the
        // caller expects.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((BaseDialog<B>) dialog).viewBinding;
    }

    private static double pitch(VideoPlayerActivity player) {
        return (double) ReflectionHelpers.getField(player.wlMedia, "pitch");
    }

    private static String text(VideoPlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

}
