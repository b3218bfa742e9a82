/*
 * Tests the launcher screen. One test covers the menu tiles, the lunar date line, the backend-fed
 * notice, popup and slider, the start of `UserServer`, the login redirect for visitors and the
 * member line. The other checks that the agreement dialog appears until it is accepted. Each test
 * first resets the app statics, then starts the backend, so it runs as a fresh app.
 */
package com.example.huoying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.norbenor.manager.UserManager;
import com.norbenor.server.UserServer;
import com.norbenor.ui.LoginActivity;
import com.norbenor.ui.dialog.AgreementDialog;
import com.norbenor.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: the launcher opens the main menu with its tiles (network parts: banner, notice,
 * popup, UserServer) and the agreement dialog on first start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Reset comes first so the previous test's pending calls finish and its singletons are
        // cleared before this test touches them.
        TestApp.reset();
        TestApp.backend();
    }

    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.huoying");
        // Confirms the manifest's launcher entry points at `MainActivity`, then starts it with
        // that same intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsMainMenuWithNetworkParts() {
        // Marks the agreement as accepted, the same flag the confirm button sets in
        // `agreementOnFirstStartOnly`.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("agree", true);
        MainActivity activity = launch();
        for (View tile : new View[]{activity.viewBinding.videoAll, activity.viewBinding.videoTea, activity.viewBinding.ivBanzou,
                activity.viewBinding.ivTupu, activity.viewBinding.ivQiupu, activity.viewBinding.ivYingyong, activity.viewBinding.ivGeren}) {
            assertTrue(tile.isShown() && tile.hasOnClickListeners());
        }
        assertTrue(activity.viewBinding.tvTimeLunar.getText().toString().startsWith("农历"));
        // Three results arrive asynchronously: the notice text, a dialog, and the first slide. The
        // looper runs until all three exist.
        TestApp.waitFor(() -> activity.viewBinding.tvGonggao.getText().length() > 0 && ShadowDialog.getLatestDialog() != null
                && firstSlide(activity) != null);
        assertTrue(activity.viewBinding.tvGonggao.getText().toString().contains("求谱"));
        assertTrue(java.util.Arrays.asList("动态谱曲库上新", "每日签到领积分", "求谱助力 更快制作").contains(firstSlide(activity)));
        // `UserServer` is expected to be the next service the activity asked to start.
        assertEquals(UserServer.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // a tile that needs an account sends a visitor to the login screen
        activity.viewBinding.videoAll.performClick();
        // Without a login, this tile opens the login screen instead of its own page.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the user line follows a login and a logout while the menu stays in front
        assertEquals("", activity.viewBinding.tvUserDes.getText().toString());
        TestApp.loginMember(activity);
        // `loginMember` grants a diamond membership, which the user line shows as this label;
        // logging out empties it again.
        assertEquals("钻石会员", activity.viewBinding.tvUserDes.getText().toString());
        UserManager.getInstance().logout();
        assertEquals("", activity.viewBinding.tvUserDes.getText().toString());
    }

    private static String firstSlide(MainActivity activity) {
        try {
            // While the slider has no slides this call throws `ArithmeticException`; it is mapped
            // to null so `waitFor` can keep polling.
            return activity.viewBinding.slider.getCurrentSlider().getDescription();
        } catch (ArithmeticException noSlides) {
            return null;
        }
    }

    @Test
    public void agreementOnFirstStartOnly() {
        MainActivity activity = launch();
        Dialog dialog = agreement();
        assertNotNull(dialog);
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.getInstance(activity).getBoolean("agree", false));

        // Clears the recorded dialogs so only the second launch's dialogs are checked. The stored
        // `agree` flag persists, so no agreement dialog may appear.
        ShadowDialog.reset();
        launch();
        assertNull(agreement());
    }

    private static Dialog agreement() {
        // Scans every shown dialog, not just the latest one, since another dialog may have opened
        // after the agreement dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AgreementDialog) {
                return dialog;
            }
        }
        return null;
    }
}
