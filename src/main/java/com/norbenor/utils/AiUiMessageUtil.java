/*
 * Turns one speech-recognition result into an app action. checkMessage walks
 * cntJson.nlp.text.intent. For the audio categories, it downloads the first result's audio behind
 * a wait dialog and opens it in the music player. Otherwise, an answer text is shown as a toast.
 * Failing that, the intent's raw text is matched against a fixed order of Chinese command phrases.
 * A matched command posts an AiUiEvent with a type number and info, opens a screen through
 * JumpUtils while trimming the activity stack, or changes the media volume, and unmatched text
 * gets a not-understood toast.
 */
package com.norbenor.utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.norbenor.event.AiUiEvent;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.AppsActivity;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.MusicActivity;
import com.norbenor.ui.MusicPlayerActivity;
import com.norbenor.ui.PuActivity;
import com.norbenor.ui.UserCenterActivity;
import com.norbenor.ui.VideoActivity;
import com.example.huoying.MyApplication;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own apart from the single instance; all the work happens in checkMessage.
 */
public class AiUiMessageUtil {

    /**
     * Shared instance, null until the first getUtil call creates it.
     */
    private static AiUiMessageUtil messageUtil;

    private AiUiMessageUtil() {

    }

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call; there is no synchronization around the null check.
     */
    public static AiUiMessageUtil getUtil() {
        if (messageUtil == null) {
            messageUtil = new AiUiMessageUtil();
        }
        return messageUtil;
    }

    /**
     * Expects cntJson to carry an nlp object whose text holds the intent JSON. Each nested value
     * is read with getString and re-parsed with new JSONObject, because org.json's getString
     * coerces an embedded object to its text, so both forms parse. A missing required key throws
     * JSONException, which is only printed. The early returns after the audio, answer and
     * next/previous branches skip the final intent log.
     */
    public void checkMessage(JSONObject cntJson) {
        JSONObject nlp = cntJson.optJSONObject("nlp");
        if (nlp.has("text")) {
            try {
                JSONObject text = new JSONObject(nlp.getString("text"));
                if (text.has("intent")) {
                    JSONObject intent = new JSONObject(text.getString("intent"));
                    if (intent.has("category")) {
                        String category = intent.getString("category");
                        // Substring matching means any category containing one of these four words
                        // takes the audio path. The return below runs even when result is empty,
                        // so no answer toast or command matching follows.
                        if (category.contains("crossTalk") || category.contains("audioProgram") || category.contains("audioBook") || category.contains("drama")) {
                            JSONObject data = new JSONObject(intent.getString("data"));
                            JSONArray result = new JSONArray(data.getString("result"));
                            if (result.length() > 0) {
                                // The answer text becomes the song title, and only the first
                                // result's url is downloaded.
                                JSONObject answer = new JSONObject(intent.getString("answer"));
                                String textStr = answer.getString("text");
                                String url = result.getJSONObject(0).getString("url");
                                Log.e("zw==",url);
                                // Logs the part of the url from its last dot onward, for example
                                // the extension of a .mp3 link.
                                Log.e("zw==",url.substring(url.lastIndexOf("."),url.length()));
                                // The wait dialog opened here is dismissed in both onSuccess and
                                // onFailure of the callback below.
                                DialogUtils.showWaitDialog(ActivityStackManager.getInstance().getCurrentActivity());
                                // Saves under the fixed name ai.mp3. onProgress is empty, so only
                                // completion and failure change the UI.
                                DownloadFile.downloadFile(MyApplication.getInstance(), url, "ai.mp3", new DownloadFile.DownloadCallback() {
                                    @Override
                                    public void onSuccess(File file) {
                                        DialogUtils.dismissDialog();
                                        Song song = new Song();
                                        song.setSongName(textStr);
                                        song.setHqurl(file.getAbsolutePath());
                                        // If a music or video player is in front, it is finished
                                        // before the stack is trimmed and the player reopened.
                                        if(ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                                .contains("MusicPlayerActivity")||ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                                .contains("VideoPlayerActivity")) {
                                            AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                            if (activity != null) {
                                                activity.finish();
                                            }
                                        }
                                        ActivityStackManager.getInstance().popSingleActivity(MusicPlayerActivity.class);
                                        // Empties the MusicManager playlist before the player is
                                        // opened with the single downloaded song and its local
                                        // path.
                                        MusicManager.getInstance().getList().clear();

                                        JumpUtils.jumpMusicPlayer(ActivityStackManager.getInstance().getCurrentActivity(), song, file.getPath());

                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        DialogUtils.dismissDialog();
                                    }

                                    @Override
                                    public void onProgress(int progress) {

                                    }
                                });
                            }
                            return;
                        }
                    }
                    // Reached for other categories or intents without a category. Any answer text
                    // is shown as a long toast and command matching is skipped, so the text branch
                    // below runs only for intents with no answer.
                    if (intent.has("answer")) {
                        JSONObject answer = new JSONObject(intent.getString("answer"));
                        String textStr = answer.getString("text");
                        YToast.longToast(MyApplication.getInstance(), textStr);
                        return;
                    }
                    // The branches below form one ordered chain, so earlier phrases win. For
                    // example, 播放第三个 fails the first 播放 test because it contains 第 and lands in
                    // the 播放第 branch, while a bare 播放 is too short for both and only meets the
                    // equals test further down.
                    if (intent.has("text")) {
                        try {
                            String textStr = intent.getString("text");
                            // Every occurrence of 搜索 is removed, not just the prefix, and the
                            // length check keeps a bare 搜索 out. If the search screen is already in
                            // front, the query is posted as type 13; otherwise the search screen
                            // is opened with it.
                            if (textStr.startsWith("搜索") && textStr.length() > 2) {
                                textStr = textStr.replace("搜索", "");
                                if (ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                        .contains("VideoOnlineSearchActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(13);
                                    event.setInfo(textStr);
                                    EventBus.getDefault().post(event);
                                } else {
                                    JumpUtils.jumpVideoOnlineSearch(ActivityStackManager.getInstance().getCurrentActivity(),
                                            textStr, 1);
                                }
                            } else if (textStr.startsWith("播放") && textStr.length() > 2 && !textStr.contains("第")) {
                                // Next/previous commands act only when a video player is in front,
                                // where they are posted as type 14; in every case the method
                                // returns here.
                                if (textStr.contains("下一") || textStr.contains("上一")) {
                                    AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                    Log.e("zw==", activity.getLocalClassName());
                                    if (activity.getLocalClassName().contains("VideoPlayerActivity")) {
                                        AiUiEvent event = new AiUiEvent();
                                        event.setEventType(14);
                                        event.setInfo(textStr);
                                        EventBus.getDefault().post(event);
                                    }
                                    return;
                                }
                                // Strips 播放 to leave the title, so 播放小星星 gives 小星星.
                                textStr = textStr.replace("播放", "");
                                // Contains-match on the local class name. If the video list is in
                                // front, it receives the title directly as type 1.
                                if (ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                        .contains("VideoActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(1);
                                    event.setInfo(textStr);
                                    EventBus.getDefault().post(event);
                                } else {
                                    // When the video list is further down the stack, the current
                                    // screen is finished and the title is posted as type 1 before
                                    // popOtherActivity runs for VideoActivity.
                                    if (ActivityStackManager.getInstance().hasActivity(VideoActivity.class)) {
                                        ActivityStackManager.getInstance().getCurrentActivity().finish();
                                        AiUiEvent event = new AiUiEvent();
                                        event.setEventType(1);
                                        event.setInfo(textStr);
                                        EventBus.getDefault().post(event);
                                        ActivityStackManager.getInstance().popOtherActivity(VideoActivity.class);
                                    } else {
                                        // With no video list in the stack, a new one is opened
                                        // from the current activity. No event is posted, so the
                                        // stripped title is not used on this path.
                                        ActivityStackManager.getInstance().popSingleActivity(VideoActivity.class);
                                        JumpUtils.jumpVideo(ActivityStackManager.getInstance().getCurrentActivity());
                                        ActivityStackManager.getInstance().popOtherActivity(VideoActivity.class);
                                    }
                                }
                            } else if (textStr.contains("播放第") && textStr.length() > 4) {
                                if (ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                        .contains("VideoActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(10);
                                    event.setInfo(textStr);
                                    EventBus.getDefault().post(event);
                                } else if (ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                        .contains("VideoOnlineSearchActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(12);
                                    event.setInfo(textStr);
                                    EventBus.getDefault().post(event);
                                }
                            } else if (textStr.contains("下载第")) {
                                if (ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                        .contains("VideoOnlineSearchActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(11);
                                    event.setInfo(textStr);
                                    EventBus.getDefault().post(event);
                                }
                            } else if (textStr.contains("音画") || textStr.contains("微调") || textStr.contains("音画同步")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(2);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.contains("段落")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(3);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.contains("定时")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(4);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.contains("模式") || textStr.contains("音轨")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(4);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.startsWith("切换") || textStr.startsWith("更换") || textStr.startsWith("选择")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(16);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.contains("变调")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(5);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.startsWith("第") && textStr.endsWith("个")) {
                                // “第几个”不做处理
                            } else if (textStr.contains("变速")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(6);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.contains("投屏")) {
                                AiUiEvent event = new AiUiEvent();
                                event.setEventType(7);
                                event.setInfo(textStr);
                                EventBus.getDefault().post(event);
                            } else if (textStr.contains("退出") || textStr.contains("返回")) {
                                if (!ActivityStackManager.getInstance().getCurrentActivity().getLocalClassName()
                                        .contains("MainActivity")) {
                                    ActivityStackManager.getInstance().getCurrentActivity().finish();
                                }
                            } else if (textStr.equals("播放")) {
                                AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                Log.e("zw==", activity.getLocalClassName());
                                if (activity.getLocalClassName().contains("VideoPlayerActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(8);
                                    EventBus.getDefault().post(event);
                                }
                            } else if (textStr.equals("开始播放")) {
                                AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                Log.e("zw==", activity.getLocalClassName());
                                if (activity.getLocalClassName().contains("VideoPlayerActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(8);
                                    EventBus.getDefault().post(event);
                                }
                            } else if (textStr.contains("暂停") || textStr.equals("停止")) {
                                AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                Log.e("zw==", activity.getLocalClassName());
                                if (activity.getLocalClassName().contains("VideoPlayerActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(9);
                                    EventBus.getDefault().post(event);
                                }
                            } else if (textStr.contains("动态普") || textStr.contains("动态") | textStr.contains("动态谱")) {
                                ActivityStackManager.getInstance().popSingleActivity(VideoActivity.class);
                                JumpUtils.jumpVideo(ActivityStackManager.getInstance().getCurrentActivity());
                                ActivityStackManager.getInstance().popOtherActivity(VideoActivity.class);
                            } else if (textStr.contains("伴奏库") || textStr.contains("打开伴奏")) {
                                ActivityStackManager.getInstance().popSingleActivity(MusicActivity.class);
                                JumpUtils.jumpMusic(ActivityStackManager.getInstance().getCurrentActivity());
                                ActivityStackManager.getInstance().popOtherActivity(MusicActivity.class);
                            } else if (textStr.contains("图谱") || textStr.contains("图谱库")) {
                                ActivityStackManager.getInstance().popSingleActivity(PuActivity.class);
                                JumpUtils.jumpPu(ActivityStackManager.getInstance().getCurrentActivity());
                                ActivityStackManager.getInstance().popOtherActivity(PuActivity.class);
                            } else if (textStr.contains("应用中心")) {
                                ActivityStackManager.getInstance().popSingleActivity(AppsActivity.class);
                                JumpUtils.jumpApps(ActivityStackManager.getInstance().getCurrentActivity());
                                ActivityStackManager.getInstance().popOtherActivity(AppsActivity.class);
                            } else if (textStr.contains("个人中心")) {
                                ActivityStackManager.getInstance().popSingleActivity(UserCenterActivity.class);
                                JumpUtils.jumpUserCenter(ActivityStackManager.getInstance().getCurrentActivity());
                                ActivityStackManager.getInstance().popOtherActivity(UserCenterActivity.class);
                            } else if ((textStr.contains("高") | textStr.contains("加")|textStr.contains("大"))&&(textStr.contains("声音")|textStr.contains("音量"))) {
                                //音量加2
                                AudioManager mAudioManager =(AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                                int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前音频流音量
                                int half = 2;
                                int set = current + half; //设置的目标音量
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, set , 0);
                                mAudioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            }else if((textStr.contains("低") | textStr.contains("小")|textStr.contains("减"))&&(textStr.contains("声音")|textStr.contains("音量"))) {
                                //音量减2
                                AudioManager mAudioManager =(AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                                int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//当前音频流音量
                                int half = 2;
                                int set = current - half; //设置的目标音量
                                // Clamped at zero, so a volume of 1 gives -1, which is stored as
                                // 0.
                                if (set <= 0) {
                                    set = 0;
                                }
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, set , 0);
                                mAudioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                            }else if((textStr.startsWith("加") | textStr.startsWith("减"))) {
                                String num = textStr.substring(1,textStr.length());
                                try{
                                    float value = Float.parseFloat(num);
                                    AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                    Log.e("zw==",activity.getLocalClassName());
                                    if(activity.getLocalClassName().contains("VideoPlayerActivity")) {
                                        AiUiEvent event = new AiUiEvent();
                                        event.setEventType(15);
                                        if(textStr.startsWith("减")){
                                            event.setInfo("-"+value);
                                        }else{
                                            event.setInfo(""+value);
                                        }
                                        EventBus.getDefault().post(event);
                                    }
                                }catch (Exception e){
                                    YToast.longToast(MyApplication.getInstance(), "不好意思，小火没听懂");
                                }
                            }else if(textStr.equals("还原")) {
                                AppCompatActivity activity = ActivityStackManager.getInstance().getCurrentActivity();
                                Log.e("zw==",activity.getLocalClassName());
                                if(activity.getLocalClassName().contains("VideoPlayerActivity")) {
                                    AiUiEvent event = new AiUiEvent();
                                    event.setEventType(15);
                                    event.setInfo("还原");
                                    EventBus.getDefault().post(event);
                                }else {
                                    YToast.longToast(MyApplication.getInstance(), "不好意思，小火没听懂");
                                }
                            } else {
                                // Fallback toast for any text no branch above matched.
                                YToast.longToast(MyApplication.getInstance(), "不好意思，小火没听懂");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing key in the nlp, text or intent chain, or malformed nested JSON, ends
                // processing here with a printed trace before the final log.
                e.printStackTrace();
            }
        }
        // Reached only when no branch returned early. optString never returns null, so the log
        // call always gets a string.
        String intent1 = cntJson.optString("intent");
        Log.e("zww==", intent1);
    }
}
