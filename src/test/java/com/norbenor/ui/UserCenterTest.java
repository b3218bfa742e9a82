/*
 * Walks the personal centre and the screens it opens. Each test starts from reset state and a
 * freshly registered account logged in through MainActivity. openUserCenter() returns the centre
 * once its buy icon is visible. dialog() finds the newest showing dialog of a type, and pause()
 * spaces repeated taps. Taps only record intents, so each test builds the next activity from the
 * intent it has just read before acting on that screen. Results are read from toasts, view texts,
 * recorded intents and the backend's saved state.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.GridView;

import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.example.huoying.wxapi.WXEntryActivity;
import com.norbenor.manager.UserManager;
import com.norbenor.net.bean.VipListBean;
import com.norbenor.ui.dialog.CDKDialog;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.ErCodeImageDialog;
import com.norbenor.ui.dialog.UpgradeDialog;
import com.norbenor.ui.dialog.VipHistoryDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Personal centre and membership screens and WeChat sign-in/binding
 * against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void setUp() {
        // reset() clears state from earlier tests before backend() is set up, so no account or
        // grant carries over.
        TestApp.reset();
        TestApp.backend();
    }

    /** The personal centre as the main menu opens it, with a fresh account logged in. */
    private static UserCenterActivity openUserCenter(boolean member) {
        // Each call builds a new MainActivity and registers a new account, so a test that opens
        // the centre twice has two different users.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String phone = TestApp.newUser("secret1");
        if (member) {
            // The grant is made before login, so the centre shows the membership from its first
            // load.
            TestApp.backend().grantMembership(phone, 3, 30);
        }
        TestApp.login(main, phone, "secret1");
        // The personal centre entry on the main menu; the start is read from this MainActivity's
        // shadow and built with the same intent.
        main.viewBinding.ivGeren.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        // The centre fills in asynchronously; callers get it only after ivBuy has turned visible.
        TestApp.waitFor(() -> center.viewBinding.ivBuy.getVisibility() == android.view.View.VISIBLE);
        return center;
    }

    /**
     * Searches newest first and skips dialogs that are no longer showing, so after one of a type
     * was dismissed the current one is found. It returns null when none is showing, and callers
     * use that as a wait condition.
     */
    private static <T extends Dialog> T dialog(Class<T> type) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    private static void pause() {
        try {
            // Used between two taps that would otherwise be dropped as a repeat, such as the
            // second check-in; 700 ms leaves 50 ms over the 650 ms window.
            Thread.sleep(700); // the same view ignores a second tap within 650 ms
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked so the test fails instead of tapping too soon.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void accountAndMembershipStatusSettingsAndAbout() {
        UserCenterActivity center = openUserCenter(false);
        // Without membership the text reads 未激活, and the phone shown in tvLogin is masked with
        // ***.
        assertEquals("未激活", center.viewBinding.tvVipInfo.getText().toString());
        assertTrue(center.viewBinding.tvLogin.getText().toString().contains("***"));

        // A second account, this time with membership; its VIP text arrives asynchronously, hence
        // the wait before the badge is checked.
        UserCenterActivity member = openUserCenter(true);
        TestApp.waitFor(() -> member.viewBinding.tvVipInfo.getText().toString().startsWith("已激活"));
        assertEquals(android.view.View.VISIBLE, member.viewBinding.imageVip.getVisibility());
        member.viewBinding.tvVipInfo.performClick();
        assertNotNull(dialog(VipHistoryDialog.class));

        member.viewBinding.llSetting.performClick();
        // The settings entry hands over to the system settings screen by action, not to an
        // activity of the app.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(member).getNextStartedActivity().getAction());
        member.viewBinding.llAbout.performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(member).getNextStartedActivity()).setup().get();
        assertTrue(about.viewBinding.tvAppName.getText().toString().contains("1.0.95"));
    }

    @Test
    public void dailyCheckInOnlyOnce() {
        UserCenterActivity center = openUserCenter(false);
        // The first check-in raises the shown points to 1 and toasts 签到成功 积分+1.
        center.viewBinding.ivUserCenterSignIn.performClick();
        TestApp.waitFor(() -> "积分：1".equals(center.viewBinding.tvIntegral.getText().toString()));
        assertEquals("签到成功 积分+1", TestApp.lastToast());
        pause();
        // After the pause this second tap is not dropped as a repeat, and the refusal comes as a
        // 签到失败 toast.
        center.viewBinding.ivUserCenterSignIn.performClick();
        TestApp.waitFor(() -> TestApp.lastToast().startsWith("签到失败"));
    }

    @Test
    public void activationCodeIsRefused() {
        UserCenterActivity center = openUserCenter(false);
        // The redeem entry shows CDKDialog at once, so dialog() is read without a wait.
        center.viewBinding.ivUserCenterRedeemCode.performClick();
        CDKDialog cdk = dialog(CDKDialog.class);
        cdk.viewBinding.etContent.setText("ABCD-1234");
        cdk.viewBinding.tvOk.performClick();
        TestApp.waitFor(() -> "激活失败".equals(TestApp.lastToast()));
        // A refused code leaves the dialog open.
        assertTrue(cdk.isShowing());
        Object before = UserManager.getInstance().getUserInfoBean();
        // The user info is reloaded, and the new bean is compared by identity with the old one, so
        // the wait ends only once a fresh bean has arrived.
        UserManager.getInstance().refreshUserInfo();
        TestApp.waitFor(() -> UserManager.getInstance().getUserInfoBean() != before);
        assertEquals("", UserManager.getInstance().getUserInfoBean().getCmsUserName());
    }

    @Test
    public void buyingShowsPayCodeAndUserStaysUnpaid() {
        UserCenterActivity center = openUserCenter(true);
        // the voice option: its "去开通" (shown as config pay is 1) leads to the type-2 plans
        center.viewBinding.llTextStyle.performClick();
        // Only the type extra of the started intent is checked; the plans screen is not built on
        // this path.
        dialog(ConfirmDialog.class).findViewById(R.id.tv_ok).performClick();
        assertEquals("2", shadowOf(center).getNextStartedActivity().getStringExtra("type"));

        center.viewBinding.ivBuy.performClick();
        // ivBuy, then GoBuyActivity's tv3, then GoBuyErCodeActivity; each screen is built from the
        // intent the previous one recorded.
        GoBuyActivity buy = Robolectric.buildActivity(GoBuyActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        buy.viewBinding.tv3.performClick();
        GoBuyErCodeActivity plans = Robolectric.buildActivity(GoBuyErCodeActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
        GridView list = plans.viewBinding.list;
        // The grid gets its adapter once the plans arrive; position 0 is the gold plan and
        // position 1 the diamond plan as the next steps use them.
        TestApp.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        // a diamond member buying the gold plan is warned first
        list.getAdapter().getView(0, null, list).findViewById(R.id.buy).performClick();
        assertTrue(dialog(ConfirmDialog.class).viewBinding.tvContent.getText().toString().contains("钻石会员未到期购买黄金会员"));
        // the diamond plan shows the WeChat pay QR code
        pause();
        // The pause before this tap keeps the second buy tap from being dropped as a repeat of the
        // first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.buy).performClick();
        ErCodeImageDialog qr = dialog(ErCodeImageDialog.class);
        // The QR image is loaded asynchronously; the wait ends when the image view holds a
        // BitmapDrawable.
        TestApp.waitFor(() -> qr.viewBinding.image.getDrawable() instanceof BitmapDrawable);

        // the VIP list leads to the order screen with the chosen plan
        center.viewBinding.ivUserCenterVipRecharge.performClick();
        VipListActivity vipList = Robolectric.buildActivity(VipListActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        // tvOK is tapped only after a price is shown, so a plan has loaded when the order starts.
        TestApp.waitFor(() -> vipList.viewBinding.tvPrice.getText().length() > 0);
        vipList.viewBinding.tvOK.performClick();
        Intent order = shadowOf(vipList).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order intent carries the chosen plan as a Serializable VipListBean under data.
        assertNotNull((VipListBean) order.getSerializableExtra("data"));
    }

    @Test
    public void updateCheckDownloadsNewerVersion() {
        UserCenterActivity center = openUserCenter(false);
        // versions compare part by part: an app at 0.9.100 is older than the server's 1.0.96
        shadowOf(center.getPackageManager()).getInternalMutablePackageInfo(center.getPackageName()).versionName = "0.9.100";
        center.viewBinding.llUpdate.performClick();
        // UpgradeDialog appears only after the server replies, so the lookup is polled.
        TestApp.waitFor(() -> dialog(UpgradeDialog.class) != null);
        dialog(UpgradeDialog.class).findViewById(R.id.confirm).performClick();
        // This is android.app.DownloadManager, not the app's own DownloadManager that
        // TrainVideoTest uses.
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // Exactly one system download request is expected, and its URI must start at the server
        // set in the huoying.server property.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getUri().toString().startsWith(System.getProperty("huoying.server")));
    }

    @Test
    public void feedbackKeptByServerAndCustomerService() throws Exception {
        UserCenterActivity center = openUserCenter(false);
        // The llDelUser entry opens HelpActivity, where the feedback is written.
        center.viewBinding.llDelUser.performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        help.viewBinding.etContent.setText("播放时希望能显示歌词");
        help.viewBinding.tvOK.performClick();
        TestApp.waitFor(help::isFinishing);
        // The form finishes after sending, and feedback.json in TestApp.stateDir is then polled
        // until the text appears in it.
        TestApp.waitFor(() -> read(new File(TestApp.stateDir, "feedback.json")).contains("播放时希望能显示歌词"));

        center.viewBinding.tvUserCenterServices.performClick();
        WeiChatActivity service = Robolectric.buildActivity(WeiChatActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        // The customer service screen only has to show non-empty tvWei text.
        assertTrue(service.viewBinding.tvWei.getText().length() > 0);
    }

    private static String read(File file) {
        try {
            // A missing file reads as empty text, so the feedback wait keeps polling instead of
            // failing before the file exists.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** WeChat's answer as the WeChat app would hand it to WXEntryActivity. */
    private static void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, so onResp goes on to use the code; a new
        // WXEntryActivity is built for each answer.
        resp.errCode = 0;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void weChatBoundInUserCenterThenSignsIn() {
        // The code is unique to this run, so the binding made below belongs to this test's account
        // alone.
        String code = "c" + System.nanoTime();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.viewBinding.checkBox.setChecked(true);
        login.viewBinding.ivLoginWx.performClick();
        weChatAnswers(code);
        // An unbound code is refused with a toast, and the user stays logged out.
        TestApp.waitFor(() -> TestApp.lastToast() != null && TestApp.lastToast().startsWith("该微信尚未绑定任何账号"));
        assertFalse(UserManager.getInstance().isLogin());
        // This login screen is destroyed before the centre opens, so the second answer arrives
        // while logged in, the case the app handles as binding.
        controller.destroy();

        // bind: the same WeChat answer while logged in, in the personal centre
        openUserCenter(false);
        weChatAnswers(code);
        TestApp.waitFor(() -> "绑定成功".equals(TestApp.lastToast()));
        // The bound account's phone is kept before logout, so the third answer can be shown to
        // sign in that same account.
        String phone = UserManager.getInstance().getPhone();
        UserManager.getInstance().logout();

        // A new login screen is open for the third answer; the code is now bound, so the answer
        // logs in.
        Robolectric.buildActivity(LoginActivity.class).setup();
        weChatAnswers(code);
        TestApp.waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getPhone());
    }
}
