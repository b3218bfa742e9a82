/*
 * End-to-end Robolectric tests of the accompaniment music screens: each test drives real
 * activities by clicking their views, then checks RecyclerView rows, the files under the local
 * music folder and the rows of the download database. The helpers chain the flow. next() builds
 * whichever activity the last click started. search() and localList() switch MusicActivity's tabs
 * and poll TestApp.waitFor until the adapter holds the expected count. field() reads private
 * player state by reflection. setUp makes AsyncTask work run inline, so the local scan's
 * background part finishes at once and only its posted result waits on the main looper.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.databinding.ItemLocalMusicBinding;
import com.example.huoying.databinding.ItemNetMusicBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.dialog.DelVideoDialog;
import com.norbenor.ui.dialog.MusicSelectDialog;
import com.norbenor.ui.dialog.PlayerPitchDialog;
import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.ui.fragment.MusicListFragment;
import com.norbenor.ui.fragment.MusicLocalFragment;
import com.norbenor.ui.fragment.MusicNetFragment;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.SPUtils;
import com.ywl5320.wlmedia.WlPlayer;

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
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Accompaniment music: main menu ivBanzou → MusicActivity (online / local / import) →
 * MusicPlayerActivity, with the name&singer.mp3 files in <root>/MVVCursor/music/local/ and the
 * type-1 rows of the download database.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * Set in setUp; next() reads the intents started on this application's shadow, and setUp
     * grants the storage permission on it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.backend();
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so any check for this permission passes in every test here.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the local list's scan (AsyncTask) runs in order, its result still posted to the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // member → ivBanzou → online tab → search → download into music/local and the database.
    @Test
    public void memberSearchesAndDownloadsAccompaniment() {
        // setup() takes the activity through create, start and resume, so its views and bindings
        // exist before they are clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The music area is gated on membership (see nonMemberIsRefusedAtMainMenu), so the account
        // must be a member before ivBanzou opens MusicActivity.
        TestApp.loginMember(main);
        main.viewBinding.ivBanzou.performClick();
        MusicActivity music = next(MusicActivity.class);
        // search() returns only once exactly one row is shown, so the rows read below exist.
        RecyclerView rv = search(music, "晨风", 1);
        assertEquals("晨风", net(rv, 0).tvName.getText().toString());
        net(rv, 0).btnDownload.performClick();
        // Local copies are named name&singer.mp3; the singer part comes from the song the search
        // returned.
        File file = new File(localDir(), "晨风&李清.mp3");
        // Both conditions are needed: a non-empty file shows the download wrote data, and the 播放
        // label shows the row was refreshed after it finished.
        TestApp.waitFor(() -> file.length() > 0 && "播放".equals(net(rv, 0).btnDownload.getText().toString()));
        // Type 1 is the music type of the database; exactly one row for the name shows the
        // download was recorded once.
        assertEquals(1, DownloadDBHelper.getInstance(music).getAllTasksByFilter(1, "晨风").size());

        // the downloaded song (minutes long) plays on past its first seconds
        net(rv, 0).btnDownload.performClick();
        // Once the song is local, the same button opens the player instead of downloading again.
        MusicPlayerActivity player = next(MusicPlayerActivity.class);
        WlPlayer wl = ReflectionHelpers.getField(player, "wlMedia");
        TestApp.waitFor(wl::isPlaying);
        // Six seconds of main-looper time let the progress updates run. Zero-padded mm:ss strings
        // sort like times, so compareTo("00:05") >= 0 holds for "00:05" and later, such as
        // "00:06".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(wl.isPlaying());
        assertTrue(((TextView) player.findViewById(R.id.tv_nowtime)).getText().toString().compareTo("00:05") >= 0);
        assertTrue(wl.getDuration() > 120);

        // the queue is the list whose card was tapped: 下一首 plays the card below it
        RecyclerView two = search(music, "江", 2);
        String second = net(two, 1).tvName.getText().toString();
        // Tapping the card itself, not its button, opens the player with the searched list as its
        // queue.
        net(two, 0).getRoot().performClick();
        MusicPlayerActivity queued = next(MusicPlayerActivity.class);
        queued.viewBinding.ivNext.performClick();
        assertEquals(second, queued.viewBinding.tvTitle.getText().toString());
        // a search that finds nothing leaves no earlier results on the list
        search(music, "无此伴奏", 0);
    }

    // The music area stays behind AsynJumpUtils.checkDo: a logged-in non-member is refused.
    @Test
    public void nonMemberIsRefusedAtMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A freshly created user logged in without membership.
        TestApp.login(main, TestApp.newUser("123456"), "123456");
        main.viewBinding.ivBanzou.performClick();
        // No activity was started, so the click stopped at the membership check and showed the
        // toast asserted below.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请去【个人中心】兑换或充值购买", TestApp.lastToast());
    }

    // a local row opens the player; next/previous, loop modes, key, speed, list/favourite tabs.
    @Test
    public void playerPlaysWithNextLoopKeySpeedAndTabs() throws Exception {
        // Both files are written before MusicActivity is built, so its local scan sees them.
        addLocal("老歌&张三.mp3", "新曲&李四.mp3");
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView rv = localList(music, 2);
        // Marks the second row as a favourite; it is the only favourite, which the player's coll
        // tab relies on further down.
        local(rv, 1).ivColl.performClick();
        // The favourite toggle shows the wait dialog; idle() waits until it is gone.
        TestApp.waitFor(MusicTest::idle);
        // Names are read from the rows after the scan, because the list order comes from the scan
        // and not from the order passed to addLocal.
        String first = names(rv).get(0);
        String second = names(rv).get(1);
        local(rv, 0).getRoot().performClick();
        MusicPlayerActivity player = next(MusicPlayerActivity.class);
        WlPlayer wl = field(player, "wlMedia");
        TestApp.waitFor(wl::isPlaying);
        assertEquals(first, player.viewBinding.tvTitle.getText().toString());

        player.viewBinding.ivNext.performClick();
        TestApp.waitFor(wl::isPlaying);
        assertEquals(second, player.viewBinding.tvTitle.getText().toString());
        // Besides the title, the player's source path must be the second song's own file: the path
        // part starting with separator + name + "&".
        assertTrue(((String) field(wl, "source")).contains(File.separator + second + "&"));
        player.viewBinding.ivPre.performClick();
        assertEquals(first, player.viewBinding.tvTitle.getText().toString());

        // tvXunhuan cycles through the loop modes; the first click shows 单曲播放 and the second
        // returns to 顺序播放.
        player.viewBinding.tvXunhuan.performClick();
        assertEquals("单曲播放", player.viewBinding.tvXunhuan.getText().toString());
        player.viewBinding.tvXunhuan.performClick();
        assertEquals("顺序播放", player.viewBinding.tvXunhuan.getText().toString());

        player.viewBinding.tvPitch.performClick();
        // The pitch dialog is the latest dialog shown; its two lists pick an original and a new
        // key.
        PlayerPitchDialog pitch = (PlayerPitchDialog) ShadowDialog.getLatestDialog();
        TestApp.holder(pitch.findViewById(R.id.rv_original_pitch), 0).itemView.performClick();
        TestApp.holder(pitch.findViewById(R.id.rv_new_pitch), 2).itemView.performClick();
        // Original item 0 with new item 2 gives a pitch factor of 1.1225; the comparison tolerance
        // is 0.0001.
        assertEquals(1.1225, (double) field(wl, "pitch"), 0.0001);
        pitch.viewBinding.tvAdd.performClick();
        // tvAdd raises the factor by 0.05: 1.1225 + 0.05 = 1.1725.
        assertEquals(1.1725, (double) field(wl, "pitch"), 0.0001);

        player.viewBinding.tvSpeed.performClick();
        ((PlayerSpeedDialog) ShadowDialog.getLatestDialog()).viewBinding.tvTrack05.performClick();
        // tvTrack05 in the speed dialog sets the player's speed to 0.5.
        assertEquals(0.5, (double) field(wl, "speed"), 0.001);

        player.viewBinding.tvListCollect.performClick();
        // tvListCollect turns the pager to page 1, whose fragments are checked below.
        assertEquals(1, player.viewBinding.vpMusicList.getCurrentItem());
        List<String> tabs = new ArrayList<>();
        RecyclerView coll = null;
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicListFragment) {
                // "list" is the play queue, "coll" the favourites from the database
                String tag = f.getArguments().getString("tag");
                tabs.add(tag);
                RecyclerView list = f.getView().findViewById(R.id.rv);
                // The queue tab holds both local songs (2 rows); the favourites tab holds only the
                // one favourited above (1 row).
                assertEquals(tag.equals("list") ? 2 : 1, list.getAdapter().getItemCount());
                if (tag.equals("coll")) {
                    coll = list;
                }
            }
        }
        // The tabs must come in the order list, coll.
        assertEquals(Arrays.asList("list", "coll"), tabs);
        // a favourite's row plays that song, whatever its place in the queue
        TestApp.holder(coll, 0).itemView.performClick();
        // The only favourite is the row at index 1, whose name is second, so tapping coll row 0
        // must switch the title to second.
        assertEquals(second, player.viewBinding.tvTitle.getText().toString());
    }

    // local list — favourite, rename (MusicSelectDialog type 1), delete.
    @Test
    public void localListFavouritesRenamesAndDeletes() throws Exception {
        addLocal("老歌&张三.mp3", "新曲&李四.mp3");
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView rv = localList(music, 2);
        // The index is looked up by name because the scan decides the row order.
        int old = names(rv).indexOf("老歌");

        local(rv, old).ivColl.performClick();
        TestApp.waitFor(MusicTest::idle);
        // Exactly one favourite of type 1 is stored, and it carries the favourited song's name.
        List<DownloadTask> coll = DownloadDBHelper.getInstance(music).getAllCollTasksByFilter(1, "");
        assertEquals(1, coll.size());
        assertEquals("老歌", coll.get(0).getName());

        // With two rows, 1 - old is the index of the other song: old 0 gives 1, and old 1 gives 0.
        local(rv, 1 - old).ivEdit.performClick();
        MusicSelectDialog rename = (MusicSelectDialog) ShadowDialog.getLatestDialog();
        rename.viewBinding.et.setText("改名");
        rename.viewBinding.tvOk.performClick();
        // The rename rescans the list; waiting for idle and for 2 rows keeps names() from reading
        // a list in mid-update.
        TestApp.waitFor(() -> idle() && rv.getAdapter().getItemCount() == 2);
        // Only the name before & changes; the singer part of the file name is kept.
        assertTrue(new File(localDir(), "改名&李四.mp3").isFile());
        assertFalse(new File(localDir(), "新曲&李四.mp3").exists());
        assertTrue(names(rv).contains("改名"));

        // Looked up again because the rescan after the rename may have changed the row order.
        int del = names(rv).indexOf("老歌");
        local(rv, del).ivDel.performClick();
        ((DelVideoDialog) ShadowDialog.getLatestDialog()).viewBinding.tvOk.performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(new File(localDir(), "老歌&张三.mp3").exists());
        // Deleting removes the database row along with the file.
        assertEquals(0, DownloadDBHelper.getInstance(music).getAllTasksByFilter(1, "老歌").size());
    }

    // 本地导入 → ACTION_GET_CONTENT audio/* → MusicSelectDialog → copy to music/local/<name>&.mp3.
    @Test
    public void importsAudioFileFromDevice() throws Exception {
        // The source lies in the app's external files dir, so Uri.fromFile gives a file: Uri the
        // import can read.
        File source = new File(app.getExternalFilesDir(null), "练习曲.mp3");
        write(source);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // tv_3 on the online tab starts the system picker for a result rather than a plain
        // activity.
        fragment(music, MusicNetFragment.class).getView().findViewById(R.id.tv_3).performClick();
        Intent pick = shadowOf(music).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        // Feeds the picker's answer back to MusicActivity as if the user had chosen the source
        // file.
        shadowOf(music).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        MusicSelectDialog dialog = (MusicSelectDialog) ShadowDialog.getLatestDialog();
        // The rename dialog is prefilled with the picked file's name without its extension.
        assertEquals("练习曲", dialog.viewBinding.et.getText().toString());
        dialog.viewBinding.tvOk.performClick();
        // An imported file has no singer, so its name ends in & right before .mp3.
        File copy = new File(localDir(), "练习曲&.mp3");
        assertTrue(copy.isFile());
        // Equal lengths show the whole file was copied.
        assertEquals(source.length(), copy.length());
        assertEquals(1, DownloadDBHelper.getInstance(music).getAllTasksByFilter(1, "练习曲").size());
        assertTrue(names(localList(music, 1)).contains("练习曲"));
    }

    // name&singer.mp3: a file so named is the local copy of the online song (shown as 播放, played locally).
    @Test
    public void localFileNamedNameAndSingerIsTheOnlineSongsCopy() throws Exception {
        addLocal("山间小路&王远.mp3");
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // The search finds the online song whose name and singer match the file written above.
        RecyclerView rv = search(music, "山间小路", 1);
        // The matching local file makes the row show 播放 before any download.
        assertEquals("播放", net(rv, 0).btnDownload.getText().toString());
        net(rv, 0).btnDownload.performClick();
        MusicPlayerActivity player = next(MusicPlayerActivity.class);
        // The player opens the local file's path directly.
        assertEquals(new File(localDir(), "山间小路&王远.mp3").getPath(), field(field(player, "wlMedia"), "source"));
        RecyclerView local = localList(music, 1);
        assertEquals("山间小路", local(local, 0).tvName.getText().toString());
        // The local list splits the file name at &: the part before it becomes the title, and the
        // part after it is shown with the 歌手： prefix.
        assertEquals("歌手：王远", local(local, 0).tvContent.getText().toString());
    }

    // A song the server gives without downloadurl is never fetched.
    @Test
    public void songWithoutDownloadUrlIsNotDownloaded() throws Exception {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        RecyclerView rv = search(music, "青石桥", 1);
        // Clears the URL on the fragment's own song list after the search, so the click below sees
        // a song with no download URL.
        List<Song> datas = field(fragment(music, MusicNetFragment.class), "datas");
        datas.get(0).setDownloadurl("");
        net(rv, 0).btnDownload.performClick();
        long until = System.currentTimeMillis() + 1000;
        // Nothing signals that no download happened, so the test waits one second of wall-clock
        // time before checking.
        TestApp.waitFor(() -> System.currentTimeMillis() > until);
        // The label stays 下载, and neither a file nor a database row appears.
        assertEquals("下载", net(rv, 0).btnDownload.getText().toString());
        assertFalse(new File(localDir(), "青石桥&刘川.mp3").exists());
        assertEquals(0, DownloadDBHelper.getInstance(music).getAllTasksByFilter(1, "青石桥").size());
    }

    // Favourites live in the database: they survive a restart of the app and fill the player's tab.
    @Test
    public void favouritesAreKeptInTheDatabase() throws Exception {
        addLocal("老歌&张三.mp3");
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // Marks the only local row as a favourite and waits for the toggle to finish.
        local(localList(music, 1), 0).ivColl.performClick();
        TestApp.waitFor(MusicTest::idle);
        // Resets the app state between the two MusicActivity instances; the favourite must still
        // be read from the database afterwards.
        TestApp.reset();
        MusicActivity again = Robolectric.buildActivity(MusicActivity.class).setup().get();
        ImageView icon = local(localList(again, 1), 0).ivColl;
        // The icon must come from the selected-favourite drawable resource.
        assertEquals(R.drawable.ic_tu_item_collect_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    // ---- helpers

    private static File localDir() {
        // The same folder the app scans and downloads into: the root path, then
        // CreateFileUtil.FirstFolder, then music/local.
        return new File(Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder, "music" + File.separator + "local");
    }

    private static void addLocal(String... names) throws Exception {
        // Creates the folder first, because FileOutputStream does not create missing parent
        // directories.
        localDir().mkdirs();
        for (String name : names) {
            write(new File(localDir(), name));
        }
    }

    private static void write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 32000 zero bytes, enough to make the file non-empty.
            out.write(new byte[32000]);
        }
    }

    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails unless the last started activity is of the expected class. The same intent is then
        // passed to buildActivity so the new activity gets its extras.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Lists the fragments actually present, to show why the lookup failed.
        throw new AssertionError(cls + " not in " + activity.getSupportFragmentManager().getFragments());
    }

    private static RecyclerView search(MusicActivity music, String keyword, int count) {
        View net = fragment(music, MusicNetFragment.class).getView();
        ((EditText) net.findViewById(R.id.et)).setText(keyword);
        net.findViewById(R.id.btn).performClick();
        RecyclerView rv = net.findViewById(R.id.rv);
        // Returns only once the row count equals count; a count that never comes ends in
        // TestApp.waitFor's own failure.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    // The local tab (tv_2) rescans music/local when it comes to the front.
    private static RecyclerView localList(MusicActivity music, int count) {
        // tv_2 is a view of the online fragment, and clicking it brings the local fragment
        // forward.
        fragment(music, MusicNetFragment.class).getView().findViewById(R.id.tv_2).performClick();
        Fragment local = fragment(music, MusicLocalFragment.class);
        RecyclerView rv = local.getView().findViewById(R.id.rv);
        TestApp.waitFor(() -> idle() && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    // the local scan has finished (its wait dialog is gone)
    private static boolean idle() {
        return !DialogUtils.isShowWaitDialog();
    }

    private static ItemNetMusicBinding net(RecyclerView rv, int position) {
        // TestApp.row infers its binding type from the return type, so net() and local() differ
        // only in the row layout they expect.
        return TestApp.row(rv, position);
    }

    private static ItemLocalMusicBinding local(RecyclerView rv, int position) {
        return TestApp.row(rv, position);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads rows through the local-row binding, so names() applies to local-music lists.
            names.add(local(rv, i).tvName.getText().toString());
        }
        return names;
    }


    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // Walks up the superclasses, because getDeclaredField finds only the fields a class
        // declares itself; inherited private fields are found this way too.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }
}
