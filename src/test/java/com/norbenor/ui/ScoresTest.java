/*
 * Exercises the score screens under Robolectric: the local list with favourite, rename and delete,
 * import from photos and from a web page, and the score player with its accompaniment, speed,
 * pitch, page-time marks and full-screen view, plus the metronome and drum pickers. Score folders
 * are written directly to MVVCursor/qupu under Constant.getRootPath(), with one file per page
 * named by its index. Accompaniments go through DownloadManager together with a download row.
 * openPu enters through MainActivity's tile after a member login, and localList waits for the
 * local fragment's row count. setUp swaps RxJava's computation scheduler for a TestScheduler so
 * beat timing moves only when a test advances it, and tearDown restores the defaults.
 */
package com.norbenor.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.DownloadManager;
import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.download.Constant;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.dialog.PermissionDialog;
import com.norbenor.ui.dialog.PicSaveDialog;
import com.norbenor.ui.dialog.PicSelectDialog;
import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.ui.dialog.SelectMusicDialog;
import com.norbenor.ui.fragment.PuLocalFragment;
import com.norbenor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Scores: entered from the main menu's 图谱 tile behind the membership check. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    /**
     * The clock for work scheduled on RxJava's computation scheduler; tests move it with
     * advanceTimeBy.
     */
    private final TestScheduler beats = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Every request for the computation scheduler now returns the TestScheduler, so beat
        // timers fire only when it is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> beats);
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the replacement does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void localScoresFavouriteRenameDelete() throws Exception {
        // Two scores with 2 pages and 1 page; the local list must show both rows.
        score("春江", 2);
        score("茉莉花", 1);
        RecyclerView rv = localList(openPu(), 2);
        DownloadDBHelper db = DownloadDBHelper.getInstance(rv.getContext());
        row(rv, position(rv, "春江")).findViewById(R.id.ivColl).performClick();
        // 3 is the relation type these tests use for score rows; after the tap the row is marked
        // as a favourite.
        assertTrue(db.getRelationMusicInfo("春江", 3).isColl());

        // position() finds the row by its shown name instead of relying on a fixed index.
        row(rv, position(rv, "春江")).findViewById(R.id.ivEdit).performClick();
        PicSelectDialog rename = (PicSelectDialog) ShadowDialog.getLatestDialog();
        rename.viewBinding.et.setText("春江花月夜");
        rename.viewBinding.tvOk.performClick();
        // Renaming moves the folder: page file 1 now sits under the new name, and the old folder
        // is gone.
        assertTrue(new File(qupu(), "春江花月夜/1").isFile());
        assertFalse(new File(qupu(), "春江").exists());
        // the renamed score (no accompaniment linked) is listed and opens under its new name
        row(rv, position(rv, "春江花月夜")).performClick();
        PuPlayerActivity renamed = Robolectric.buildActivity(PuPlayerActivity.class,
                shadowOf((Activity) rv.getContext()).getNextStartedActivity()).setup().get();
        assertFalse(renamed.isFinishing());
        // Two pages, matching the two files written for this score.
        assertEquals(2, renamed.viewBinding.viewPager.getAdapter().getCount());

        row(rv, position(rv, "茉莉花")).findViewById(R.id.ivDel).performClick();
        // tv_ok of the latest dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(new File(qupu(), "茉莉花").exists());
        // Deleting removes both the folder and the database row, leaving one row in the list.
        assertNull(db.getRelationMusicInfo("茉莉花", 3));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void scoreFromPhotos() throws Exception {
        PuActivity pu = openPu();
        RecyclerView rv = localList(pu, 0);
        View importTab = rv.getRootView().findViewById(R.id.tv_3);
        importTab.performClick();
        // The first import tap only shows an explanation dialog mentioning the camera; its OK then
        // requests permissions with code 101.
        PermissionDialog ask = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.viewBinding.tvContent.getText().toString().contains("相机"));
        ask.viewBinding.tvOk.performClick();
        assertEquals(101, shadowOf(pu).getLastRequestedPermission().requestCode);

        // Granted on the shadow application so that the next tap passes the permission check.
        shadowOf(pu.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Discards any started intent so that the next read sees only the picker launch.
        shadowOf(pu).getNextStartedActivity();
        // One second of main-looper time passes before the second tap.
        idle(1000);
        importTab.performClick();
        // The second tap opens a screen from the picture selector library.
        assertTrue(shadowOf(pu).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String page : new String[]{"p1", "p2"}) {
            File f = new File(pu.getCacheDir(), page + ".jpg");
            Files.write(f.toPath(), page.getBytes());
            LocalMedia media = new LocalMedia();
            media.setRealPath(f.getPath());
            picked.add(media);
        }
        // The selector's result callback is invoked directly with two small files, as though the
        // user had picked them.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        idle(600);
        PicSelectDialog name = (PicSelectDialog) ShadowDialog.getLatestDialog();
        // no name yet: the hint says what is missing
        name.viewBinding.tvOk.performClick();
        assertEquals("请先输入保存名称", TestApp.lastToast());
        name.viewBinding.et.setText("导入谱");
        name.viewBinding.tvOk.performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Page file 1 holds p2, so pages are stored in the order picked and counted from 0.
        assertEquals("p2", new String(Files.readAllBytes(new File(qupu(), "导入谱/1").toPath())));
        // The import also adds a type-3 row for the new score.
        assertNotNull(DownloadDBHelper.getInstance(pu).getRelationMusicInfo("导入谱", 3));
    }

    @Test
    public void onlineSiteSavesLongPressedImage() {
        PuActivity pu = openPu();
        localList(pu, 0);
        // The second fragment is the online tab, and its tv_2 moves the pager to page 1.
        Fragment net = pu.getSupportFragmentManager().getFragments().get(1);
        net.getView().findViewById(R.id.tv_2).performClick();
        assertEquals(1, pu.viewBinding.viewPager.getCurrentItem());
        // btn2 starts a site screen, which is built from that intent as MusicHtmlActivity.
        net.getView().findViewById(R.id.btn2).performClick();
        Intent site = shadowOf(pu).getNextStartedActivity();
        MusicHtmlActivity web = Robolectric.buildActivity(MusicHtmlActivity.class, site).setup().get();
        // The shadow calls below need the platform WebView, which is taken from
        // web.webView.getView().
        android.webkit.WebView inner = (android.webkit.WebView) web.webView.getView();
        // A long press is simulated on an image whose URL is on the test server.
        shadowOf(inner).setHitTestResult(ShadowWebView.createHitTestResult(
                android.webkit.WebView.HitTestResult.IMAGE_TYPE, server() + "files/img/p1.png"));
        shadowOf(inner).getOnLongClickListener().onLongClick(inner);
        PicSaveDialog save = (PicSaveDialog) ShadowDialog.getLatestDialog();
        save.viewBinding.et.setText("网页谱");
        save.viewBinding.tvOk.performClick();
        // The image is saved as image.jpg in a folder named after the entered name; waitFor polls
        // until the file has bytes.
        TestApp.waitFor(() -> new File(qupu(), "网页谱/image.jpg").length() > 0);
    }

    @Test
    public void scorePlayerPagesAccompanimentSpeedFullScreen() throws Exception {
        // 11 pages, each a PNG as wide as its number + 1: shown in page order, 10 after 9
        File dir = new File(qupu(), "梁祝");
        dir.mkdirs();
        // Page i is a PNG i+1 pixels wide and 1 pixel high, so a bitmap's width tells which file a
        // page shows.
        for (int i = 0; i < 11; i++) {
            ImageIO.write(new BufferedImage(i + 1, 1, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "" + i));
        }
        // The song's download row gives the accompaniment dialog something to pick.
        File music = song("梁祝伴奏");
        // 梁祝 is the only score folder here, so the local list has one row.
        RecyclerView rv = localList(openPu(), 1);
        row(rv, 0).performClick();
        Intent open = shadowOf((Activity) rv.getContext()).getNextStartedActivity();
        PuPlayerActivity p = Robolectric.buildActivity(PuPlayerActivity.class, open).setup().get();
        assertEquals(11, p.viewBinding.viewPager.getAdapter().getCount());
        // Files 0 to 10 must be shown in numeric order; a plain string sort would put "10" right
        // after "1".
        for (int i = 0; i < 11; i++) {
            ImageView page = (ImageView) p.viewBinding.lltQupuImageView.getChildAt(i);
            assertEquals(i + 1, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        }

        p.viewBinding.ivMusic.performClick();
        SelectMusicDialog pick = (SelectMusicDialog) ShadowDialog.getLatestDialog();
        pick.viewBinding.ivSelect.performClick();
        // After ivSelect, tapping the first row stores the song's path as the ext of the score's
        // type-3 row.
        row(pick.viewBinding.rv, 0).performClick();
        assertEquals(music.getPath(), DownloadDBHelper.getInstance(p).getRelationMusicInfo("梁祝", 3).getExt());
        // a score the list has not stored yet keeps its link too
        DownloadDBHelper.getInstance(p).updateLocalRelation("化蝶", 3, music.getPath());
        assertEquals(music.getPath(), DownloadDBHelper.getInstance(p).getRelationMusicInfo("化蝶", 3).getExt());

        // Choosing tvTrack175 is expected to set speed_value to 1.5.
        p.viewBinding.tvSpeed.performClick();
        ((PlayerSpeedDialog) ShadowDialog.getLatestDialog()).viewBinding.tvTrack175.performClick();
        assertEquals(1.5f, p.speed_value, 0.001);
        p.viewBinding.tvPitch.performClick();
        // The third row of the original-pitch list selects original pitch with index 2.
        RecyclerView keys = p.playerPitchDialog.findViewById(R.id.rv_original_pitch);
        row(keys, 2).performClick();
        assertTrue(p.is_selected_pitch_original);
        assertEquals(2, p.pitch_i);

        // tvScreen starts CarouselPu with the score bean, which carries the score's title.
        p.viewBinding.tvScreen.performClick();
        Intent full = shadowOf(p).getNextStartedActivity();
        assertEquals(CarouselPu.class.getName(), full.getComponent().getClassName());
        assertEquals("梁祝", ((QupuBean) full.getSerializableExtra("data")).getQupu_detail_title());
        // CarouselPu's pages array must be in numeric order, with file 10 at index 10 and file 9
        // at index 9.
        File[] pages = ReflectionHelpers.getField(Robolectric.buildActivity(CarouselPu.class, full).setup().get(), "pages");
        assertEquals("10", pages[10].getName());
        assertEquals("9", pages[9].getName());
    }

    @Test
    public void metronomeAndDrumsLinkedToPlayer() throws Exception {
        // The drum sample is downloaded during this test, so the backend has to be running.
        TestApp.backend();
        // Nothing is linked yet, so each tool's first help dialog reports type 0 and the second
        // reports 1.
        PuPlayerActivity p = player("梁祝", null);
        SoundActivity metronome = Robolectric.buildActivity(SoundActivity.class, confirmHelp(p, p.viewBinding.tvMeter1, 0)).setup().get();
        // Tab tv2, pattern row 3, then submit: the player's speedNum becomes 1000.
        metronome.viewBinding.tv2.performClick();
        row(metronome.viewBinding.recycler, 3).performClick();
        metronome.viewBinding.tvSubmit.performClick();
        assertEquals(1000, p.speedNum);
        // A second tap on the same tool now reports the metronome as linked.
        confirmHelp(p, p.viewBinding.tvMeter1, 1);

        // isGUDownload gives the local file for drum y1, which exists only after its row is
        // tapped.
        File drum = DownloadManager.getInstance().isGUDownload("y1");
        // ShadowMediaPlayer needs media info registered for the path: a duration of 4000 ms and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(drum.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        GuSoundActivity drums = Robolectric.buildActivity(GuSoundActivity.class, confirmHelp(p, p.viewBinding.tvGu, 0)).setup().get();
        row(drums.viewBinding.recycler, 0).performClick();
        // Waits for the download, then moves the clock 3 s before submitting.
        TestApp.waitFor(() -> drum.isFile());
        idle(3000);
        drums.viewBinding.tvSubmit.performClick();
        // Submitting sets the player's path to the drum file.
        assertEquals(drum.getPath(), p.path);
        confirmHelp(p, p.viewBinding.tvGu, 1);
    }

    @Test
    public void pageTimeMarksAreKeptPerScoreAndTurnPages() throws Exception {
        File music = song("伴奏");
        PuPlayerActivity a = player("梁祝", music);
        openTimeEditor(a);
        // Page 2 is entered and the first time row's seconds field is set through the adapter's
        // view; a time of 0 min 0 s is refused.
        a.viewBinding.editPage.setText("2");
        ((EditText) a.timeAdapter.getView(0, null, a.viewBinding.listTime).findViewById(R.id.tv_s)).setText("0");
        a.viewBinding.tvSure.performClick();
        assertEquals("时间不能为0分0秒", TestApp.lastToast());
        ((EditText) a.timeAdapter.getView(0, null, a.viewBinding.listTime).findViewById(R.id.tv_s)).setText("5");
        a.viewBinding.tvSure.performClick();
        // Marks are stored as JSON in the time preferences under the score's title, here page 2 at
        // 5 s.
        assertEquals("[{\"page\":2,\"data\":[5]}]", SPUtils.getInstance(a, "time").getString("梁祝"));
        a.finish();

        // A different score opens with no marks, which shows that marks are kept per title.
        PuPlayerActivity other = player("茉莉花", music);
        openTimeEditor(other);
        assertTrue(other.timeMap.isEmpty());
        other.finish();

        // Reopening the first score loads page 2's list [5] back into timeMap.
        PuPlayerActivity again = player("梁祝", music);
        openTimeEditor(again);
        assertEquals(Arrays.asList(5), again.timeMap.get(2));
        // With the editor cancelled, 6 s of looper time passes the 5 s mark, and the pager turns
        // to index 1, the second page.
        again.viewBinding.tvCancle.performClick();
        idle(6000);
        assertEquals(1, again.viewBinding.viewPager.getCurrentItem());
    }

    @Test
    public void beatPatternsFollowTabAndCount() {
        // Built without an intent.
        SoundActivity s = Robolectric.buildActivity(SoundActivity.class).setup().get();
        // Tab tv2, pattern row 2, then three beat intervals of speedNum ms each on the RxJava
        // clock.
        s.viewBinding.tv2.performClick();
        row(s.viewBinding.recycler, 2).performClick();
        beats.advanceTimeBy(3 * s.speedNum, TimeUnit.MILLISECONDS);
        // idle(0) runs the main-looper work posted by those beats.
        idle(0);
        // Over three beats this pattern plays g1 once and g2 twice, and never b1.
        assertEquals(1, shadowOf(s.mSoundPool).getResourcePlaybacks(R.raw.g1).size());
        assertEquals(2, shadowOf(s.mSoundPool).getResourcePlaybacks(R.raw.g2).size());
        assertFalse(shadowOf(s.mSoundPool).wasResourcePlayed(R.raw.b1));

        // tv3 switches the pattern set; after the counts are cleared and setProgressBar(120), the
        // test advances 500 ms per beat, and three beats must play c1, c2 and c3 once each but not
        // c4.
        s.viewBinding.tv3.performClick();
        shadowOf(s.mSoundPool).clearPlayed();
        s.setProgressBar(120);
        beats.advanceTimeBy(3 * 500, TimeUnit.MILLISECONDS);
        idle(0);
        for (int raw : new int[]{R.raw.c1, R.raw.c2, R.raw.c3}) {
            assertEquals(1, shadowOf(s.mSoundPool).getResourcePlaybacks(raw).size());
        }
        assertFalse(shadowOf(s.mSoundPool).wasResourcePlayed(R.raw.c4));
    }

    @Test
    public void missingScoreFolderClosesPlayer() {
        QupuBean gone = new QupuBean();
        gone.setQupu_detail_title("不存在");
        Intent open = new Intent().putExtra("data", gone);
        // A title with no folder under qupu makes the player finish during setup.
        assertTrue(Robolectric.buildActivity(PuPlayerActivity.class, open).setup().get().isFinishing());
    }

    @Test
    public void scoresAreRefusedWithoutMembership() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a login, the tile opens a LoginActivity.
        main.viewBinding.ivTupu.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
        TestApp.login(main, TestApp.newUser("123456"), "123456");
        // A logged-in user without membership gets no screen, only a toast pointing to the
        // personal centre.
        main.viewBinding.ivTupu.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("请去【个人中心】兑换或充值购买", TestApp.lastToast());
    }

    // ---- helpers ----

    private static File qupu() {
        // The root of the score folders, with one subfolder per title.
        return new File(Constant.getRootPath(), "MVVCursor/qupu");
    }

    private static String server() {
        // The test server's base URL from a system property; the image URL in the web test is
        // built on it.
        return System.getProperty("huoying.server");
    }

    private static void score(String title, int pages) throws Exception {
        // Each page is a file named by its 0-based index, holding text such as page0.
        File dir = new File(qupu(), title);
        dir.mkdirs();
        for (int i = 0; i < pages; i++) {
            Files.write(new File(dir, "" + i).toPath(), ("page" + i).getBytes());
        }
    }

    /** A downloaded accompaniment (20 s at the player's 16000 bytes per second) with its type-1 row. */
    private static File song(String name) throws Exception {
        Song song = new Song();
        song.setSongId(name);
        song.setSongName(name);
        File file = DownloadManager.getInstance().getLocalFile(song);
        file.getParentFile().mkdirs();
        // All zero bytes; only the length matters.
        Files.write(file.toPath(), new byte[320000]);
        // Inserts the download row built for the song so the app sees it as downloaded.
        DownloadDBHelper.getInstance(RuntimeEnvironment.getApplication())
                .insert(DownloadManager.getInstance().createDownloadInfo_Song(song, file.getPath()));
        return file;
    }

    private static PuActivity openPu() {
        // The backend and a member login are both needed, or the tile refuses as in
        // scoresAreRefusedWithoutMembership.
        TestApp.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.loginMember(main);
        main.viewBinding.ivTupu.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PuActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PuActivity.class, open).setup().get();
    }

    private static RecyclerView localList(PuActivity pu, int count) {
        // Flushes posted work so the fragments are attached before they are searched.
        idle(0);
        // The first PuLocalFragment found is used, and waitFor holds until its row count equals
        // the expected one exactly.
        for (Fragment f : pu.getSupportFragmentManager().getFragments()) {
            if (f instanceof PuLocalFragment) {
                RecyclerView rv = f.getView().findViewById(R.id.rv);
                TestApp.waitFor(() -> rv.getAdapter().getItemCount() == count);
                return rv;
            }
        }
        // Reached only when the activity holds no PuLocalFragment.
        throw new AssertionError("no local tab");
    }

    /** A player opened on a score folder, with the accompaniment linked when music is given. */
    private static PuPlayerActivity player(String title, File music) throws Exception {
        // Each player score gets three pages and a download row.
        score(title, 3);
        QupuBean bean = new QupuBean();
        bean.setQupu_detail_title(title);
        DownloadDBHelper db = DownloadDBHelper.getInstance(RuntimeEnvironment.getApplication());
        db.insert(DownloadManager.getInstance().createDownloadInfo_Qupu(bean));
        if (music != null) {
            // Links the accompaniment to the score's type-3 row only when a file is given.
            db.updateLocalRelation(title, 3, music.getPath());
        }
        PuPlayerActivity p = Robolectric.buildActivity(PuPlayerActivity.class, new Intent().putExtra("data", bean)).setup().get();
        // Lets the work posted during setup finish before the test uses the player.
        idle(0);
        return p;
    }

    private static void openTimeEditor(PuPlayerActivity p) {
        p.viewBinding.tvTime.performClick();
        // 300 ms of looper time pass before layoutTime must be visible.
        idle(300);
        assertEquals(View.VISIBLE, p.viewBinding.layoutTime.getVisibility());
    }

    /** Taps a player tool, confirms its explanation, and returns the intent it opened (type = linked or not). */
    private static Intent confirmHelp(PuPlayerActivity p, View tool, int type) {
        // The tool first shows an AlertDialog, and its positive button starts the tool's screen;
        // the type extra defaults to -1, so a missing extra fails the check.
        tool.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(type, next.getIntExtra("type", -1));
        return next;
    }

    private static int position(RecyclerView rv, String name) {
        // Scans the bound rows by tvName and throws with the name when none matches.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) row(rv, i).findViewById(R.id.tvName)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private static View row(RecyclerView rv, int pos) {
        idle(0);
        // Measuring and laying out at 1200 by 4000 px binds enough rows; for a row that was never
        // laid out, findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

}
