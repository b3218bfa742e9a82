package com.norbenor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huoying.DownloadManager;
import com.example.huoying.MainActivity;
import com.example.huoying.R;
import com.example.huoying.TestApp;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.ywl5320.wlmedia.WlPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Voice control: the voice button (main menu, player) → OculukSearchActivity → the speech
 * service's answer → AiUiMessageUtil.checkMessage, which opens screens or posts AiUiEvents to the
 * screen below. Voice is a paid option (UserManager.vipAiUi).
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // main menu microphone → "小火小火，个人中心" → the personal centre opens.
    @Test
    public void voiceOpensPersonalCentre() {
        TestApp.loginMember(main);
        main.viewBinding.imageVoice.performClick();
        // The wake phrase 小火小火 comes before the command.
        say("小火小火，个人中心。");
        assertEquals(UserCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // A player command reaches the player through its AiUiEvent subscriber: "暂停" pauses it.
    @Test
    public void voicePausesThePlayer() throws Exception {
        TestApp.loginMember(main);
        VideoBean bean = new VideoBean();
        bean.setId("v1");
        bean.setVideo_detail_title("晨练");
        bean.setVideo_detail_type("名师课堂");
        File file = DownloadManager.getInstance().getLocalPxFile(bean);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64000]);
        }
        List<Object> list = new ArrayList<>();
        list.add(bean);
        MusicManager.getInstance().setMusicType(4);
        MusicManager.getInstance().setMusicList(list);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("data", bean)).setup().get();
        // Read by reflection through getDeclaredField.
        WlPlayer wl = field(player, "wlMedia");
        TestApp.waitFor(wl::isPlaying);

        player.viewBinding.imageVoice.performClick();
        say("小火小火 暂停");
        // The pause came through the AiUiEvent that say() left to run on the main looper.
        assertFalse(wl.isPlaying());
    }

    // Voice stays a paid option: a logged-in user without it is refused with the code's message.
    @Test
    public void voiceNeedsThePaidOption() {
        // A fresh user who has not bought the voice option.
        TestApp.login(main, TestApp.newUser("123456"), "123456");
        main.viewBinding.imageVoice.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OculukSearchActivity.class.getName(), intent.getComponent().getClassName());
        OculukSearchActivity voice = Robolectric.buildActivity(OculukSearchActivity.class, intent).setup().get();
        // The voice screen closes itself at once.
        assertTrue(voice.isFinishing());
        // The message is read from tv_content in the toast's own view.
        assertEquals("语音功能需付费开通，请到【个人中心】开通",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
    }

    // the voice screen the button opened: the words go in, the screen closes, the answer is handled
    private void say(String words) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OculukSearchActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<OculukSearchActivity> voice = Robolectric.buildActivity(OculukSearchActivity.class, intent).setup();
        // Children are taken by position: the text field first, then the send button. Reordering
        // the layout breaks this.
        ViewGroup form = (ViewGroup) ((ViewGroup) voice.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(words);
        form.getChildAt(1).performClick();
        // Sending the words closes the voice screen.
        assertTrue(voice.get().isFinishing());
        // The voice screen is torn down before the main looper runs the posted answer.
        voice.pause().stop().destroy();
        TestApp.waitFor(() -> true); // runs what the answer posted on the main thread
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
