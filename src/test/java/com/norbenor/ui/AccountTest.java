/*
 * Runs the account flows against the backend replacement: password login, SMS registration, the
 * agreement link, cached login, logout and account deletion. Each test resets the app statics and
 * starts the backend first. Accounts are created with `TestApp.newUser`, so tests never share a
 * phone number. `loginScreen` only fills in the form and taps; each caller decides what to wait
 * for.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.norbenor.manager.UserManager;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account jobs against the backend replacement: log in, register with an SMS code, agreement
 * pages, stay logged in, log out, delete the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.backend();
    }

    /**
     * Taps login without waiting. Callers wait on `isFinishing` for success, or on the wait dialog
     * closing for failure.
     */
    private static AccountLoginActivity loginScreen(String phone, String password, boolean agree) {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        activity.viewBinding.etPhone.setText(phone);
        activity.viewBinding.etPassword.setText(password);
        activity.viewBinding.checkBox.setChecked(agree);
        activity.viewBinding.buttonAccountLogin.performClick();
        return activity;
    }

    @Test
    public void logInWithAccountAndPassword() {
        String phone = TestApp.newUser("secret1");
        AccountLoginActivity activity = loginScreen(phone, "secret1", true);
        // The login screen finishing is the sign that the login succeeded.
        TestApp.waitFor(activity::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the account is remembered for the next login
        assertEquals(phone, Robolectric.buildActivity(AccountLoginActivity.class).setup().get().viewBinding.etPhone.getText().toString());
        // a new account is no member: the video library refuses it
        AsynJumpUtils.jumpVideo(activity);
        assertEquals("请去【个人中心】兑换或充值购买", TestApp.lastToast());
    }

    @Test
    public void wrongPasswordAndMissingAgreementAreRefused() {
        String phone = TestApp.newUser("secret1");
        loginScreen(phone, "secret1", false);
        assertEquals("请阅读并同意《用户服务协议》&《隐私政策》", TestApp.lastToast());
        AccountLoginActivity activity = loginScreen(phone, "wrong12", true);
        // Once the wait dialog is gone the failed request has completed, so the checks below see
        // its final outcome.
        TestApp.waitFor(() -> !DialogUtils.isShowWaitDialog());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void registerWithSmsCodeThenLoggedIn() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // "138" plus the last eight digits of `nanoTime` gives an 11-digit number that is unlikely
        // to repeat between runs.
        String phone = "138" + String.format("%08d", System.nanoTime() % 100000000);
        activity.viewBinding.etPhone.setText(phone);
        activity.viewBinding.tvSendCode.performClick();
        // Waits until the backend has recorded a code and the send button has been disabled.
        TestApp.waitFor(() -> TestApp.backend().smsCode(phone) != null && !activity.viewBinding.tvSendCode.isEnabled());
        activity.viewBinding.etPassword.setText("abc123");
        activity.viewBinding.checkBox.setChecked(true);

        String code = TestApp.backend().smsCode(phone);
        // Picks a code certain to differ from the real one: if the real code is "000000", the test
        // uses "111111".
        activity.viewBinding.etTestCode.setText(code.equals("000000") ? "111111" : "000000");
        activity.viewBinding.buttonAccountLogin.performClick();
        TestApp.waitFor(() -> TestApp.lastToast() != null && TestApp.lastToast().startsWith("注册失败"));
        assertFalse(UserManager.getInstance().isLogin());

        activity.viewBinding.etTestCode.setText(code);
        try {
            Thread.sleep(700); // the register button ignores a second tap within 650 ms
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The second tap uses the real code and should register the account and log it in.
        activity.viewBinding.buttonAccountLogin.performClick();
        TestApp.waitFor(activity::isFinishing);
        assertEquals(phone, UserManager.getInstance().getPhone());
    }

    @Test
    public void agreementLinkOpensPageOnTheServer() {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        Spanned text = (Spanned) activity.viewBinding.tvLoginProtocol.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(activity.viewBinding.tvLoginProtocol);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertTrue(web.viewBinding.title.tvTitle.getText().length() > 0);
        assertTrue(shadowOf(web.viewBinding.webView).getLastLoadedUrl().startsWith(System.getProperty("huoying.server")));
    }

    @Test
    public void cachedLoginReloadedAtStartAndRefusedTokenLogsOut() {
        AccountLoginActivity owner = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        String phone = TestApp.newUser("secret1");
        // `login` needs the activity both as a `Context` and as a `LifecycleOwner`.
        TestApp.login(owner, phone, "secret1");

        // a new process: UserManager reloads the cached user and refreshes it from the server
        TestApp.reset();
        // `reset` nulled the manager's static field, so `getInstance` builds a new one, which must
        // restore the user from stored data.
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getPhone());

        // the server no longer knows the token: the next refresh logs out
        SPUtils.getInstance(owner).putString("token", "expired");
        // The stored token is now one the backend does not know, so this refresh is expected to
        // end the login.
        UserManager.getInstance().refreshUserInfo();
        TestApp.waitFor(() -> !UserManager.getInstance().isLogin());
    }

    @Test
    public void logOutFromUserCenter() {
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        TestApp.login(controller.get(), TestApp.newUser("secret1"), "secret1");
        // Logout takes effect at once, with no waiting, and leaves an empty stored token.
        controller.get().viewBinding.ivUserCenterLogout.performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", SPUtils.getInstance(controller.get()).getString("token"));
    }

    @Test
    public void deleteAccountInAbout() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String phone = TestApp.newUser("secret1");
        TestApp.login(about, phone, "secret1");
        // Stores a remembered phone and password, so the test can check that deletion clears them.
        SPUtils.getInstance(about).putString("account", phone);
        SPUtils.getInstance(about).putString("password", "secret1");
        about.viewBinding.llRemark.performClick();
        // `tv_ok` is the confirm button of the dialog that the click above opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        TestApp.waitFor(() -> !UserManager.getInstance().isLogin());
        // deleted: said so, the saved phone and password are cleared, back to the main menu
        assertEquals("注销成功", TestApp.lastToast());
        assertEquals("", SPUtils.getInstance(about).getString("account"));
        assertEquals("", SPUtils.getInstance(about).getString("password"));
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // the account is gone on the server: logging in again is refused
        loginScreen(phone, "secret1", true);
        TestApp.waitFor(() -> !DialogUtils.isShowWaitDialog());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
