/*
 * Drives the training centre through its screens under Robolectric. Each test starts from a reset
 * backend and a MainActivity with a member logged in. open() taps the menu entry and builds the
 * started TrainingAty. next() takes the application's latest recorded start, checks its class and
 * builds that activity. albums() selects a tab and waits for that page's list to fill. Taps only
 * record intents, so each step builds the next screen from the intent the previous tap left, in
 * the order a user would tap.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.databinding.ItemVideoDetailBinding;
import com.example.huoying.databinding.ItemVideoNetBinding;
import com.example.huoying.databinding.ItemVideoTrainingBinding;
import com.norbenor.manager.MusicManager;
import com.norbenor.ui.dialog.CDKDialog;
import com.norbenor.ui.fragment.TrainingFragment;
import com.norbenor.widget.tablayout.TabsPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Training centre: main menu fl3 → AsynJumpUtils.jumpTraining → TrainingAty (tabs: local px
 * videos, 使用说明 "4", 名师课堂 "2", 节奏训练 "3") → album → the server's per-type check
 * (userCheckVideoType) → PxVideoDetailActivity → download into pxvideo → play; a type the test did
 * not grant opens CDKDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * The application's shadow holds the started intents, so next() need not know which screen
     * made the start.
     */
    private Application app;
    private MainActivity main;
    /**
     * Phone number of the logged-in member; grantVideoType needs it to grant a type to this
     * account.
     */
    private String phone;

    @Before
    public void setUp() {
        // Earlier state is cleared before the backend is set up, and the storage permission is
        // granted before any screen is built.
        TestApp.reset();
        TestApp.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // loginMember logs in an account with membership and returns its phone, kept for the grant
        // in the first test.
        phone = TestApp.loginMember(main);
    }

    // a granted album opens its videos; one is downloaded and played as a px video (type 4).
    @Test
    public void grantedAlbumDownloadsAndPlays() {
        // The grant is made before the training centre opens, so userCheckVideoType lets this
        // album through.
        TestApp.backend().grantVideoType(phone, "3201");
        TrainingAty aty = open();
        // Tab tv2 and page index 2 go together, and the first album row of that page is used.
        ItemVideoTrainingBinding album = TestApp.row(albums(aty, aty.viewBinding.tv2, 2), 0);
        assertEquals("名师课堂·基础篇", album.tvName.getText().toString());
        album.getRoot().performClick();
        // The album tap waits on the server check before the detail screen starts, which is why
        // next() waits instead of reading at once.
        PxVideoDetailActivity detail = next(PxVideoDetailActivity.class);
        RecyclerView videos = detail.viewBinding.rv;
        // The video list loads asynchronously; three rows match the 共3首 count checked next.
        TestApp.waitFor(() -> videos.getAdapter().getItemCount() == 3);
        assertEquals("共3首", detail.viewBinding.tvSongCount.getText().toString());
        ItemVideoDetailBinding first = TestApp.row(videos, 0);
        assertEquals("正确的持笛姿势", first.tvName.getText().toString());

        first.btnDownload.performClick();
        // The row binding is looked up again inside the wait, so the button text is read from
        // whatever binding the list currently holds.
        TestApp.waitFor(() -> "播放".equals(((ItemVideoDetailBinding) TestApp.row(videos, 0)).btnDownload.getText().toString()));
        ((ItemVideoDetailBinding) TestApp.row(videos, 0)).btnDownload.performClick();
        // The second tap on the same button, now reading 播放, plays instead of downloading; the
        // player is only checked as started, not built.
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, MusicManager.getInstance().getMusicType());
    }

    // without the test's grant the check refuses: the album tap and a search row's download both
    // open CDKDialog (type 1) and nothing opens or downloads; an activation code doesn't help.
    @Test
    public void ungrantedTypeOpensCdkDialog() {
        TrainingAty aty = open();
        // Page 3 is the 节奏训练 page, whose type this test never grants.
        ItemVideoTrainingBinding album = TestApp.row(albums(aty, aty.viewBinding.tv3, 3), 0);
        assertEquals("节奏训练·四拍子", album.tvName.getText().toString());
        album.getRoot().performClick();
        // cdk(null) accepts any CDKDialog; the null start check that follows shows the refused
        // album opened nothing.
        Dialog first = cdk(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Dismissed so the next refusal can be told apart; cdk(first) waits for a different dialog
        // instance.
        first.dismiss();

        View page = page(aty, 3).getView();
        ((EditText) page.findViewById(R.id.et)).setText("华尔兹");
        page.findViewById(R.id.btn).performClick();
        RecyclerView hits = page.findViewById(R.id.netRv);
        // The page's search for 华尔兹 returns a single hit.
        TestApp.waitFor(() -> hits.getAdapter().getItemCount() == 1);
        ItemVideoNetBinding hit = TestApp.row(hits, 0);
        hit.btnDownload.performClick();
        CDKDialog again = cdk(first);
        // The refused download leaves the button at 下载, so no download began.
        assertEquals("下载", hit.btnDownload.getText().toString());

        again.viewBinding.etContent.setText("ABCD1234");
        again.viewBinding.tvOk.performClick();
        TestApp.waitFor(() -> "激活失败".equals(TestApp.lastToast()));
        // The backend refuses the code, and the dialog is still showing after the 激活失败 toast.
        assertTrue(again.isShowing());
    }

    // the 本地乐谱 page's own tab texts keep the training centre on that page
    @Test
    public void localPageTabTextsStayOnIt() {
        TrainingAty aty = open();
        // Item 0 of the pager's adapter is the local page; its two tab texts are tapped directly
        // on its view.
        View local = ((TabsPagerAdapter) aty.viewBinding.viewPager.getAdapter()).getItem(0).getView();
        local.findViewById(R.id.ll_net_dynamic_spectrum).performClick();
        local.findViewById(R.id.tvUSB).performClick();
        // Both taps leave the pager on item 0.
        assertEquals(0, aty.viewBinding.viewPager.getCurrentItem());
    }

    private TrainingAty open() {
        // next() does the waiting, so open() does not assume the start is recorded the moment fl3
        // is clicked.
        main.viewBinding.fl3.performClick();
        return next(TrainingAty.class);
    }

    /**
     * Waits until some start is recorded, consumes it and checks its class, then builds and sets
     * up that activity with the same intent so its extras reach it. A later next() sees only
     * starts made after this one.
     */
    private <T extends android.app.Activity> T next(Class<T> cls) {
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static TrainingFragment page(TrainingAty aty, int index) {
        // Pages come from the pager's adapter, so the index follows the pager's order.
        return (TrainingFragment) ((TabsPagerAdapter) aty.viewBinding.viewPager.getAdapter()).getItem(index);
    }

    // selects the tab and waits for the page's albums
    private static RecyclerView albums(TrainingAty aty, View tab, int index) {
        // The tab is selected first; the page's rv is then read and waited on until at least one
        // album has arrived.
        tab.performClick();
        RecyclerView rv = page(aty, index).getView().findViewById(R.id.rv);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    // waits for a CDKDialog other than the previous one
    private static CDKDialog cdk(Dialog previous) {
        // The identity check against previous skips a CDKDialog that is still the latest from an
        // earlier step; with null any CDKDialog ends the wait.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CDKDialog && ShadowDialog.getLatestDialog() != previous);
        return (CDKDialog) ShadowDialog.getLatestDialog();
    }


}
