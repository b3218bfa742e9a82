package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.example.huoying.DownloadManager;
import com.example.huoying.TestApp;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.dialog.TrainVideoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The tutorial video from the personal centre — fetched from the replacement server when it is not
 * on disk yet, then played; once on disk it plays at once.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainVideoTest {

    @Before
    public void setUp() {
        // Every test starts from TestApp.reset(), so a video downloaded here is not on disk when
        // the test begins, and the first tap takes the download path.
        TestApp.reset();
    }

    @Test
    public void tutorialIsDownloadedThenPlayed() {
        TestApp.backend();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TestApp.login(center, TestApp.newUser("123456"), "123456");
        // all-files access granted (the check reads the first external dir's owner)
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        watch(center);
        // The player starts only after the download finishes, so the test polls instead of reading
        // the next started activity at once.
        TestApp.waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoBean bean = (VideoBean) intent.getSerializableExtra("data");
        // fetched from the replacement server (the CDN path kept) into the video folder
        assertTrue(bean.getVideo_detail_path(), bean.getVideo_detail_path().startsWith(System.getProperty("huoying.server") + "cms/videoen/"));
        // A non-empty file at the manager's path for this bean shows that the download wrote where
        // later taps look for it.
        File stored = DownloadManager.getInstance().getLocalFile(bean);
        assertTrue(stored.length() > 0);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        TestApp.waitFor(() -> player.wlMedia.isPlaying());
        // The player is handed a per-title file in the cache dir, not the downloaded file. For a
        // title "x" that is <cacheDir>/MVVCursor/video_d/x_d.mp4.
        assertEquals(new File(player.getCacheDir(), "MVVCursor/video_d/" + bean.getVideo_detail_title() + "_d.mp4").getPath(), player.video_path);

        // on disk now: the same tap opens the player straight away
        watch(center);
        // There is no wait here. With the file on disk, the start is already queued once watch()
        // has idled the main looper.
        Intent again = shadowOf(center).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), again.getComponent().getClassName());
    }

    // Taps the tutorial entry in the personal centre, then the dialog's play button.
    private static void watch(UserCenterActivity center) {
        center.viewBinding.tvTrain.performClick();
        TrainVideoDialog dialog = (TrainVideoDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.viewBinding.tv2.performClick();
        // Runs the work the clicks posted, so a start that needs no download is queued when
        // watch() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
