/*
 * Exercises the video library under Robolectric: opening it from the main menu, refusing
 * non-members and expired members, and downloading videos from the hot list, an album page and the
 * online search before handing them to the player. Static helpers open the library, switch to the
 * online tab, wait for lists and read row texts, and other tests call them too. Downloads are
 * checked on disk under videoDir(), in the download database and through the DownloadInfo events
 * this object collects while registered on EventBus. Each test resets state first and runs
 * AsyncTask work inline.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;
import com.norbenor.net.bean.VideoAllAlbumListBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.ui.fragment.VideoNetFragment;
import com.norbenor.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Video library: main menu videoAll/videoTea → VideoActivity, its online tab (albums,
 * hot/new lists), album pages and search, with downloads from the replacement server into
 * <root>/MVVCursor/video/<album>/<title>; the membership checks on the way. Local tab: VideoLocalLibraryTest.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {

    /**
     * JUnit makes a new instance for each test, so the list starts empty; events keep their
     * arrival order so the first and last can be checked.
     */
    private final List<DownloadInfo> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.backend();
        // the local tab's folder scans (AsyncTask) run in order; their results still go through the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Receives DownloadInfo posts only once a test has registered this object; EventBus needs
     * subscriber methods to be public.
     */
    @Subscribe
    public void onEvent(DownloadInfo info) {
        events.add(info);
    }

    // member → videoAll opens the library on its local tab; the online tab lists the normal albums,
    // videoTea (from=1) the teacher albums.
    @Test
    public void memberOpensLibraryFromMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.loginMember(main);
        main.viewBinding.videoAll.performClick();
        // The start from the videoAll tap is consumed by started(), and the library is built from
        // that intent.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        // The library opens on its local tab; albums() then switches to the online tab, which
        // turns the title from 本地乐谱 to 在线乐谱.
        assertTrue(fragment(video, VideoLocalFragment.class).isVisible());
        assertEquals("本地乐谱", video.viewBinding.title.tvTitle.getText().toString());
        assertEquals(Arrays.asList("热门金曲", "经典老歌", "民歌小调", "儿童歌曲"), names(albums(video)));
        assertEquals("在线乐谱", video.viewBinding.title.tvTitle.getText().toString());

        // videoTea starts the same activity, and its online tab lists the two teacher albums
        // instead of the four normal ones.
        main.viewBinding.videoTea.performClick();
        VideoActivity teacher = Robolectric.buildActivity(VideoActivity.class, started(VideoActivity.class)).setup().get();
        assertEquals(Arrays.asList("名师示范", "进阶教程"), names(albums(teacher)));
    }

    // The video area stays behind AsynJumpUtils.checkDo: a logged-in non-member is refused.
    @Test
    public void nonMemberIsRefusedAtMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // newUser registers an account without membership.
        TestApp.login(main, TestApp.newUser("123456"), "123456");
        main.viewBinding.videoAll.performClick();
        // No activity starts; the refusal is only a toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("请去【个人中心】兑换或充值购买", TestApp.lastToast());
    }

    // An expired membership is refused by the levelTime checks (main menu, album tile) and, on the album
    // page opened directly, by the server's download URL check.
    @Test
    public void expiredMemberIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String phone = TestApp.newUser("123456");
        // The membership is granted with -1 as its last argument, which makes this account expired
        // for the checks below.
        TestApp.backend().grantMembership(phone, 3, -1);
        TestApp.login(main, phone, "123456");
        main.viewBinding.videoTea.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("会员已到期,请到个人中心续费", TestApp.lastToast());

        // The library is built directly, past the refused menu entry, so the album tile's own
        // check is what gets tested.
        RecyclerView albums = albums(Robolectric.buildActivity(VideoActivity.class).setup().get());
        // Toasts are cleared so that the toast read next comes from this tap.
        ShadowToast.reset();
        row(albums, 0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("会员已到期,请到个人中心续费", TestApp.lastToast());

        // The album is built from JSON with only id, name and num, which is enough for the detail
        // page to load its list; Gson's lenient parsing accepts the unquoted keys and single
        // quotes.
        VideoAllAlbumListBean.RowsBean album = new Gson().fromJson("{id:'1003',name:'民歌小调',num:4}", VideoAllAlbumListBean.RowsBean.class);
        // Opening VideoDetailActivity directly skips both earlier checks, leaving the server's
        // download URL check to refuse.
        RecyclerView rv = detail(new Intent(main, VideoDetailActivity.class).putExtra("data", album)).viewBinding.rv;
        ShadowToast.reset();
        row(rv, 0).findViewById(R.id.btnDownload).performClick();
        // That refusal comes with the server's reply, so the toast is waited for.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("会员已到期,请到个人中心续费", TestApp.lastToast());
        // No video folder exists afterwards, so nothing was written.
        assertFalse(videoDir().exists());
    }

    // online tab → hot list → download (progress events, XOR-encoded file, database row, shown on the
    // local tab) → play hand-over.
    @Test
    public void hotListDownloadAndPlay() throws Exception {
        VideoActivity video = openVideo();
        View net = netTab(video);
        RecyclerView list = net.findViewById(R.id.netRv);
        // The online list first shows a page of 20; the first row's name is kept to notice when
        // the hot list replaces it.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 20);
        String newest = text(row(list, 0), R.id.tvName);
        net.findViewById(R.id.tv_hot).performClick();
        // The first row changing marks the hot list as loaded.
        TestApp.waitFor(() -> !newest.equals(text(row(list, 0), R.id.tvName)));
        String title = text(row(list, 0), R.id.tvName);
        // The expected path is videoDir(), then the album from tvDes2, then the title.
        File file = new File(videoDir(), text(row(list, 0), R.id.tvDes2) + File.separator + title);
        // Registered only now, so events holds only this download's posts.
        EventBus.getDefault().register(this);
        row(list, 0).findViewById(R.id.btnDownload).performClick();
        TestApp.waitFor(() -> "播放".equals(text(row(list, 0), R.id.btnDownload)));

        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 8);
        for (int i = 4; i < 8; i++) {
            // Bytes 4 to 7 are XORed with 0x58; an MP4 file has the box type ftyp at offset 4, so
            // the check passes only if those four bytes were stored encoded with that key.
            head[i] ^= 0x58;
        }
        assertEquals("ftyp", new String(head, 4, 4));
        // Exactly one row in the download database matches this title under filter 2.
        assertEquals(1, DownloadDBHelper.getInstance(video).getAllTasksByFilter(2, title).size());
        // progress events, then one "over" with the whole file
        assertEquals("loading", events.get(0).getDownloadStatus());
        DownloadInfo last = events.get(events.size() - 1);
        assertEquals("over", last.getDownloadStatus());
        assertEquals(file.length(), last.getTotal());
        assertEquals(last.getTotal(), last.getProgress());

        // The button now reads 播放, so the same tap hands the video to the player instead of
        // downloading.
        row(list, 0).findViewById(R.id.btnDownload).performClick();
        assertEquals(title, played().getVideo_detail_title());
        // scrolled to the end, the list loads the next page (39 videos in all)
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out at 1920 by 300 so the scroll has a viewport; scrolling
        // 100000 px reaches the end, and idling three seconds lets the scroll and the next load
        // run on the paused main looper.
        list.layout(0, 0, 1920, 300);
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Going by the comment's 39, the first page's 20 rows plus 19 from the next.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 39);

        // Back on the local tab, the downloaded title must be among the listed rows.
        net.findViewById(R.id.ll_local_dynamic_spectrum).performClick();
        assertTrue(names(fragment(video, VideoLocalFragment.class).getView().findViewById(R.id.netRv)).contains(title));
    }

    // album tile → VideoDetailActivity → search in the album → download → play hand-over.
    @Test
    public void albumPageSearchDownloadAndPlay() {
        RecyclerView albums = albums(openVideo());
        // The tile is found by name, so the album order on the page does not matter.
        row(albums, names(albums).indexOf("民歌小调")).performClick();
        VideoDetailActivity detail = detail(started(VideoDetailActivity.class));
        RecyclerView rv = detail.viewBinding.rv;
        // detail() has already waited for the list, so the album's four videos are all there.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("共4首", detail.viewBinding.tvSongCount.getText().toString());
        // Searching 采茶 in this album leaves one row, 采茶谣.
        detail.viewBinding.et.setText("采茶");
        detail.viewBinding.tvSearch.performClick();
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.btnDownload).performClick();
        TestApp.waitFor(() -> "播放".equals(text(row(rv, 0), R.id.btnDownload)));
        // The file sits at 民歌小调/采茶谣 under videoDir(), the album name being the folder.
        assertTrue(new File(videoDir(), "民歌小调/采茶谣").length() > 0);
        // Once downloaded, a tap on the row itself, not only its button, plays the video.
        row(rv, 0).performClick();
        assertEquals("采茶谣", played().getVideo_detail_title());
    }

    // search box of the online tab → VideoOnlineSearchActivity → download → play hand-over.
    @Test
    public void onlineSearchDownloadAndPlay() {
        View net = netTab(openVideo());
        ((EditText) net.findViewById(R.id.et)).setText("进阶");
        net.findViewById(R.id.btn).performClick();
        // The online tab's search button starts a separate search screen rather than filtering in
        // place.
        Intent intent = started(VideoOnlineSearchActivity.class);
        RecyclerView rv = Robolectric.buildActivity(VideoOnlineSearchActivity.class, intent).setup().get().viewBinding.rv;
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Two results come back for 进阶; the row is located by name rather than by position.
        int i = names(rv).indexOf("滑音进阶");
        row(rv, i).findViewById(R.id.btnDownload).performClick();
        TestApp.waitFor(() -> "播放".equals(text(row(rv, i), R.id.btnDownload)));
        assertTrue(new File(videoDir(), "进阶教程/滑音进阶").length() > 0);
        row(rv, i).performClick();
        assertEquals("滑音进阶", played().getVideo_detail_title());
    }

    // ---- helpers (also used by VideoLocalLibraryTest)

    static File videoDir() {
        // Builds the video folder from Constant.getRootPath() and the CreateFileUtil folder names,
        // the same parts the assertions on downloaded files use.
        return new File(Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder, CreateFileUtil.SecondVideoFolder);
    }

    // a logged-in member on the library's local tab, its folder import done
    static VideoActivity openVideo() {
        // Login goes through a plain AppCompatActivity, and the library is then built without a
        // menu tap.
        TestApp.loginMember(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // Returns only after the local tab's wait dialog is gone.
        waitIdle();
        return video;
    }

    // the local tab's wait dialog is gone (its scan and database load are done)
    static void waitIdle() {
        // DialogUtils keeps a single flag, so any wait dialog still showing holds the wait.
        TestApp.waitFor(() -> !DialogUtils.isShowWaitDialog());
    }

    static Intent started(Class<?> cls) {
        // There is no wait here: the start must already be recorded, or intent is null and
        // getComponent() throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // a play tap hands over to the video player (JumpUtils.jumpVideoPlay); returns the video handed over
    static VideoBean played() {
        // The video handed over is read from the player intent's data extra.
        return (VideoBean) started(VideoPlayerActivity.class).getSerializableExtra("data");
    }

    static <F extends Fragment> F fragment(VideoActivity activity, Class<F> cls) {
        // Returns the first fragment of that class in the manager's list, and fails the test when
        // none is present.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static View netTab(VideoActivity video) {
        // The local tab's ll_net_dynamic_spectrum switches to the online tab; idling the main
        // looper applies the fragment change before VideoNetFragment is looked up.
        fragment(video, VideoLocalFragment.class).getView().findViewById(R.id.ll_net_dynamic_spectrum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(video, VideoNetFragment.class).getView();
    }

    private static RecyclerView albums(VideoActivity video) {
        // The online page's albums are in its localRv list; the wait ends once at least one has
        // arrived.
        RecyclerView albums = netTab(video).findViewById(R.id.localRv);
        TestApp.waitFor(() -> albums.getAdapter().getItemCount() > 0);
        return albums;
    }

    private static VideoDetailActivity detail(Intent intent) {
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Builds the album page and returns it once its first videos are listed.
        TestApp.waitFor(() -> detail.viewBinding.rv.getAdapter().getItemCount() > 0);
        return detail;
    }

    // lays the list out and returns the row
    static View row(RecyclerView rv, int position) {
        return TestApp.row(rv, position).getRoot();
    }

    static List<String> names(RecyclerView rv) {
        // Reads tvName from every row in adapter order, through row() for each position.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(text(row(rv, i), R.id.tvName));
        }
        return names;
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // row has no view with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
