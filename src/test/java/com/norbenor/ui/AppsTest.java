/*
 * Checks the launcher for other apps. Two packages with launcher activities are installed, one
 * flagged as a system app. Tapping `ivYingyong` must open `AppsActivity`, which lists only the
 * non-system app. Tapping its row must start that package's launch intent. Only the app statics
 * are reset here; this test starts no backend itself.
 */
package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.huoying.MainActivity;
import com.example.huoying.TestApp;
import com.example.huoying.databinding.ItemAppBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launch another installed app: main menu ivYingyong → AppsActivity lists the non-system apps
 * and a tap starts the app's launch intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    private Application app;

    @Before
    public void setUp() {
        TestApp.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listsUserAppsAndLaunchesOne() {
        // Flags 0 make an ordinary user app; `FLAG_SYSTEM` marks the one the list must leave out.
        install("com.example.tuner", "调音器", 0);
        install("com.example.settings", "系统设置", ApplicationInfo.FLAG_SYSTEM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewBinding.ivYingyong.performClick();
        // The started activity is read from the application's shadow and replayed to build
        // `AppsActivity`.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppsActivity.class.getName(), intent.getComponent().getClassName());
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class, intent).setup().get();
        // Lets the main looper run 300 ms of posted work before the list is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView rv = apps.viewBinding.rv;
        // The list is filled asynchronously, so the test waits until it has at least one row.
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // `row` lays out the list at 1920 x 4000 px so that a holder exists for each position.
            names.add(TestApp.<ItemAppBinding>row(rv, i).tvName.getText().toString());
        }
        assertTrue(names.contains("调音器"));
        assertFalse(names.contains("系统设置"));

        // The row is found by its label rather than a fixed index, so the list's order does not
        // matter.
        TestApp.row(rv, names.indexOf("调音器")).getRoot().performClick();
        assertEquals("com.example.tuner", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    // an installed package with a launcher activity
    private void install(String pkg, String label, int flags) {
        // Registering the package alone is not enough. Adding a `Main` activity with a
        // MAIN/LAUNCHER filter gives the package a launch intent for `AppsActivity` to list and
        // start.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }
}
