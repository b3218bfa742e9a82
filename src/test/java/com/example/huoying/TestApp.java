package com.example.huoying;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Test helper: the backend replacement on 127.0.0.1:18080 (the pom's huoying.server points the app
 * at it), app singletons reset between tests, waiting for async work, and users made through the
 * backend and logged in through the app's own UserManager.
 */
public final class TestApp {

    /** The port of the huoying.server setting (surefire sets it; 18080 by default). */
    public static final int PORT = okhttp3.HttpUrl.parse(System.getProperty("huoying.server", "http://127.0.0.1:18080/")).port();
    private static Backend backend;
    /** Where the backend keeps its state (users, tokens, feedback ... as JSON files). */
    public static File stateDir;
    private static int userCount;

    private TestApp() {
    }

    public static synchronized Backend backend() {
        // One backend per JVM, shared by all tests; the method is synchronized so only one is
        // started.
        if (backend == null) {
            try {
                // A fresh temp directory under target each JVM, so users from earlier runs don't
                // carry over.
                stateDir = Files.createTempDirectory(new File("target").toPath(), "backend-state").toFile();
                backend = Backend.start(PORT, stateDir);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return backend;
    }

    /**
     * Statics that outlive one test's Application: clear them so each test starts as a fresh app.
     */
    public static void reset() {
        // let the previous test's requests and downloads finish and deliver, before its statics go
        okhttp3.Dispatcher dispatcher = com.norbenor.net.OkHttpClientHelper.INSTANCE.getClient().dispatcher();
        // Waits at most 10 s; after that the statics are cleared anyway.
        long end = System.currentTimeMillis() + 10000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            // Idling the main looper lets finished calls deliver their callbacks while waiting.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // A last idle delivers callbacks of calls that finished on the final pass.
        shadowOf(Looper.getMainLooper()).idle();
        for (String[] f : new String[][]{
                {"com.norbenor.manager.UserManager", "manager"},
                {"com.norbenor.manager.MusicManager", "manager"},
                {"com.norbenor.manager.SoundManager", "manager"},
                {"com.example.huoying.db.DownloadDBHelper", "mInstance"},
                {"com.norbenor.utils.DialogUtils", "waitDialog"},
                {"com.norbenor.utils.SPUtils", "sContext"},
                {"com.norbenor.utils.SPUtils", "instances"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            try {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                // Map-valued statics are emptied in place; others are set to null.
                if (field.get(null) instanceof java.util.Map) {
                    ((java.util.Map<?, ?>) field.get(null)).clear();
                } else {
                    field.set(null, null);
                }
            } catch (ReflectiveOperationException ignored) {
                // a class that isn't in the build yet
            }
        }
    }

    /** Runs the main looper until the condition holds (network and download threads run meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 s with an AssertionError, so a hanging condition fails the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // A final idle delivers anything posted on the pass that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Text of the latest toast (YToast shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null : view.findViewById(com.norbenor.R.id.tv_content);
        // Falls back to the plain toast text when there is no custom view or no tv_content in it.
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A tap the 650 ms double-tap guard lets through. */
    public static void click(View view) {
        // A zero last-click time makes this tap count as the first one.
        ReflectionHelpers.setStaticField(XClickUtil.class, "mLastClickTime", 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out (1920 x 4000 px) and returns its row at the position. */
    public static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Exact measure and layout create the holders without a window. A position not laid out
        // within 4000 px gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** The view binding of the laid-out row at the position. */
    @SuppressWarnings("unchecked")
    public static <B extends ViewBinding> B row(RecyclerView rv, int position) {
        // The row's holder must be a BaseVH2, or the cast fails.
        return (B) ((BaseVH2<?>) holder(rv, position)).viewBinding;
    }

    /** A new account on the backend (SMS code read from the backend), returns its phone number. */
    public static String newUser(String password) {
        // Makes 139 plus 8 digits: the clock's last 6 digits times 100, plus a counter mod 100.
        // For example, time 1700000123456 with counter 7 gives 13912345607.
        String phone = String.format("139%08d", (System.currentTimeMillis() % 1000000) * 100 + userCount++ % 100);
        // The SMS request makes the backend hold a code, which registration then reads back.
        post("qupu-api/api/user/sendShortMessage", new FormBody.Builder().add("phone", phone).build());
        post("qupu-api/api/user/resister", new FormBody.Builder().add("phone", phone).add("password", password)
                .add("code", backend().smsCode(phone)).build());
        return phone;
    }

    /** Logs in through UserManager (as AccountLoginActivity does) and waits for the user info. */
    public static void login(LifecycleOwner owner, String phone, String password) {
        UserManager.getInstance().loginBySMS2((android.content.Context) owner, owner, phone, password);
        // Login is asynchronous, so this waits until UserManager reports logged in.
        waitFor(() -> UserManager.getInstance().isLogin());
    }

    /** A logged-in member (diamond, 30 days): made by the test's own call into the backend. */
    public static String loginMember(LifecycleOwner owner) {
        String phone = newUser("123456");
        // Membership is granted on the backend before login, so the first user info already
        // carries it.
        backend().grantMembership(phone, 3, 30);
        login(owner, phone, "123456");
        return phone;
    }

    private static void post(String path, FormBody body) {
        backend();
        // A client separate from the app's, so these setup calls never count in the app dispatcher
        // that reset waits on.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + PORT + "/" + path).post(body).build())
                    .execute().close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
