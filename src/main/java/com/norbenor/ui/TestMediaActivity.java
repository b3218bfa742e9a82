/*
 * Plays one video with ExoPlayer and wraps it in a full-screen control surface: a seek bar, play
 * modes, a list panel, A-B "paragraph" looping, speed and pitch dialogs, a timed start, switching
 * audio track groups, and casting through CastHelper. initData reads the VideoBean extra and
 * passes it to setMedia, which picks a local or remote path, records it in the MMKV "history"
 * string and hands it to CastHelper; the player itself is loaded only in playNoEncyVideo, when a
 * PlayBean of type 2 arrives on the EventBus. A main-thread Handler drives a 100 ms progress loop,
 * hides the panels and fires the timed start. AiUiEvent messages run the same actions as the
 * on-screen buttons, and many of them end by posting an AiUiEvent of type 100. The player, the
 * track selector and the paragraph bounds are shared fields that the listeners, the dialogs and
 * the event handlers read and write.
 */
package com.norbenor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.event.AiUiEvent;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.UserInfoBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.PlayerClockDialog;
import com.norbenor.ui.dialog.PlayerParagraphDialog;
import com.norbenor.ui.dialog.PlayerPitchDialog;
import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.MmkvManager;
import com.norbenor.utils.PitchValueUtil;
import com.norbenor.utils.TimeUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.gardelia.CastHelper;
import com.gardelia.bean.PlayBean;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityTestMediaBinding;
import com.example.huoying.databinding.ItemPlayerrightlistBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The View.OnClickListener side of the class only handles the four track labels; initData wires
 * every other control to its own listener.
 */
@IEventBus
public class TestMediaActivity extends BaseActivity<ActivityTestMediaBinding> implements View.OnClickListener {
    /**
     * Built in initView and released in onDestroy; most callbacks null-check it, but setParagraph,
     * setSpeed and the seek bar use it directly.
     */
    SimpleExoPlayer exoPlayer;
    CastHelper castHelper;
    /**
     * Shared so that onTracksChanged can read the mapped track info and onClick can install
     * selection overrides on the same selector the player uses.
     */
    DefaultTrackSelector trackSelector;
    boolean clickPost;
    PlayerRightListdapter playerRightListdapter;
    /**
     * Refreshed in onTracksChanged; onClick reads it only once chanelsNum is above zero, and
     * chanelsNum is set only when this was non-null.
     */
    MappingTrackSelector.MappedTrackInfo trackInfo;
    PlayerSpeedDialog speedDialog;
    /**
     * Current playback speed, which playNoEncyVideo resets to 1 and the speed dialog or a type-15
     * event changes; the dialog opens with it as the start value.
     */
    private float speed_value;
    /**
     * Indices chosen in the two halves of the pitch dialog; PitchValueUtil turns the pair into a
     * pitch factor.
     */
    private int pitch_i = 0, pitch_j = 0;
    /**
     * Sample id returned by SoundPool.load in initSound; every cue in this class uses it with play
     * and stop.
     */
    private int load;
    private SoundPool mSoundPool;
    /**
     * The track buttons need more groups than their group index: one needs at least 1, two at
     * least 2, four (group 2) at least 3 and three (group 3) at least 4.
     */
    private int chanelsNum = 0;        // 音轨数量
    private String video_title = null;
    private String video_path = null;
    VideoBean videoBean;
    /**
     * Paragraph bounds in milliseconds; a maxParagraph of 0 means paragraph looping is off, and
     * the progress loop and setParagraph both depend on that.
     */
    double maxParagraph = 0;
    double minParagraph = 0;
    List<VideoBean> allVideoList = new ArrayList<>();
    /**
     * True while a timed start is pending as message 2 on the handler; setClock uses it to decide
     * between cancelling and opening the clock dialog.
     */
    boolean isLock = false;
    /**
     * Created on the main thread with the activity, so messages run there. A what other than 1 or
     * 2 is one tick of the progress loop, 1 hides the panels, and 2 is the timed start.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Delayed ticks can arrive after the activity closes, so both the UI updates and the
            // re-post are skipped then.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // Each tick re-posts a new Message (what 0) after 100 ms, and onPlaybackStateChanged
            // sends one on every state change.
            if (msg != null && msg.what != 1 && msg.what != 2) {
                if (exoPlayer != null && exoPlayer.isPlaying()) {
                    long currentTime=exoPlayer.getCurrentPosition()/1000;
                    long totalTime=exoPlayer.getDuration()/1000;
                    // Positions are shown in whole seconds, which matches the seek bar's scale set
                    // in onPlaybackStateChanged.
                    viewBinding.tvNowTime.setText(TimeUtils.secondToTimeFormat((int) Math.floor(currentTime)));
                    viewBinding.tvTotalTime.setText(TimeUtils.secondToTimeFormat((int) Math.floor(totalTime)));
                    viewBinding.seekBar.setProgress((int) Math.floor(currentTime));
                    // Paragraph loop: currentTime is in whole seconds, so with bounds of 20000 and
                    // 100000 ms the jump back to 20 s happens on the first tick at or past 100 s.
                    if (currentTime * 1000 >= maxParagraph && maxParagraph != 0) {
                        Log.d("zw", currentTime + "=currentTime is :");
                        exoPlayer.seekTo((long) minParagraph);
                    }
                }
                // onDestroy nulls handler, so this check is what stops the loop from re-posting
                // after teardown.
                if (handler != null) {
                    handler.sendMessageDelayed(new Message(), 100);
                }
            } else if (msg != null && msg.what == 1) {
                // Message 1 collapses the bottom progress bar, the top bar and the side list
                // together.
                viewBinding.llBottomPlayProgress.setVisibility(View.GONE);
                viewBinding.layoutTop.setVisibility(View.GONE);
                viewBinding.llRlist.setVisibility(View.GONE);
            }
            // Timed start from setClock: it plays only if a timer is still pending and the player
            // has a positive duration, and it clears isLock either way.
            if (msg.what == 2) {
                if (isLock) {
                    isLock = false;
                    YToast.shortToast(TestMediaActivity.this, "定时播放开始");
                    if (exoPlayer != null) {
                        if (exoPlayer.getDuration() > 0) {
                            exoPlayer.play();
                        }
                    }
                    System.out.println("receive....");
                }
            }
        }
    };

    @Override
    protected void initView() {
        viewBinding.ivFinish.setOnClickListener(v -> onBackPressed());
        // Full screen with the system bars hidden, and the screen is kept on while this window is
        // shown.
        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The track selector must exist before the player is built with it, because onClick and
        // onTracksChanged use this same instance.
        trackSelector = new DefaultTrackSelector(this);
        exoPlayer = new SimpleExoPlayer.Builder(this)
                .setTrackSelector(trackSelector).build();
        viewBinding.surface.setPlayer(exoPlayer);
        viewBinding.surface.setAspectRatioListener(((targetAspectRatio, naturalAspectRatio, aspectRatioMismatch) -> {

        }));
        // CastHelper is bound to the flCast container; setMedia later passes it each title and
        // path through initCastFile.
        castHelper = new CastHelper(this, findViewById(R.id.flCast));

        // The label shows the logged-in phone number, or the user name when the number is empty;
        // with no saved login it keeps its default text.
        UserInfoBean obj = MmkvManager.getObj("login_state", UserInfoBean.class);
        if (obj != null && !TextUtils.isEmpty(obj.getPhoneNumber())) {
            viewBinding.tvPhone.setText(obj.getPhoneNumber());
        } else if (obj != null) {
            viewBinding.tvPhone.setText(obj.getUserName());
        }
    }

    @Subscribe
    public void onEvent(PlayBean bean) {
        // Only type 2 does anything: it plays the current videoBean through playNoEncyVideo. It is
        // posted to the UI thread because this subscriber uses EventBus's default mode, which runs
        // on the poster's thread.
        if (bean != null && bean.getType() == 1) {

        } else if (bean != null && bean.getType() == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playNoEncyVideo(videoBean);
                }
            });

        }
        Log.i(TAG, "onEvent: updateUserDes");
    }

    /**
     * Chooses what PlayerRightListdapter shows: 0 reads MusicManager's list and 1 runs the
     * favourites query.
     */
    int listType = 0;

    @Override
    public void onClick(View v) {
        // Each label highlights itself, resets the other three to the default colour and overrides
        // renderer 1 to track 0 of one group. The label-to-group order is one→0, two→1, four→2,
        // three→3. The panel is hidden whether or not the switch happened.
        switch (v.getId()) {
            case R.id.tv_track_one:
                // A chanelsNum of zero also means trackInfo may still be null, so this guard comes
                // before any use of it.
                if (chanelsNum > 0) {
                    viewBinding.tvTrackOne.setTextColor(0xFFEC4C48);
                    viewBinding.tvTrackTwo.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackThree.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackFour.setTextColor(getResources().getColor(R.color.color_9B4520));
                    // The override replaces whatever selection the selector held for renderer 1;
                    // calling setParameters applies it to the playing item.
                    DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon()
                            .setSelectionOverride(1, trackInfo.getTrackGroups(1),
                                    new DefaultTrackSelector.SelectionOverride(0, 0));
                    DefaultTrackSelector.Parameters parameters = parametersBuilder.build();
                    trackSelector.setParameters(parameters);
                } else {
                    Toast.makeText(this, "该视频无伴奏", Toast.LENGTH_SHORT).show();
                }
                viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
                break;
            case R.id.tv_track_two:
                if (chanelsNum > 1) {
                    viewBinding.tvTrackTwo.setTextColor(0xFFEC4C48);
                    viewBinding.tvTrackOne.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackThree.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackFour.setTextColor(getResources().getColor(R.color.color_9B4520));
                    DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon()
                            .setSelectionOverride(1, trackInfo.getTrackGroups(1),
                                    new DefaultTrackSelector.SelectionOverride(1, 0));
                    DefaultTrackSelector.Parameters parameters = parametersBuilder.build();
                    trackSelector.setParameters(parameters);
                } else {
                    Toast.makeText(this, "该视频无示范", Toast.LENGTH_SHORT).show();
                }
                viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
                break;
            case R.id.tv_track_three:
                // Label three maps to group 3, so it needs at least four groups, one more than
                // label four needs.
                if (chanelsNum > 3) {
                    viewBinding.tvTrackThree.setTextColor(0xFFEC4C48);
                    viewBinding.tvTrackTwo.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackOne.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackFour.setTextColor(getResources().getColor(R.color.color_9B4520));
                    DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon()
                            .setSelectionOverride(1, trackInfo.getTrackGroups(1),
                                    new DefaultTrackSelector.SelectionOverride(3, 0));
                    DefaultTrackSelector.Parameters parameters = parametersBuilder.build();
                    trackSelector.setParameters(parameters);
                } else {
                    Toast.makeText(this, "该视频无原唱", Toast.LENGTH_SHORT).show();
                }
                viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
                break;
            case R.id.tv_track_four:
                if (chanelsNum > 2) {
                    viewBinding.tvTrackFour.setTextColor(0xFFEC4C48);
                    viewBinding.tvTrackTwo.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackThree.setTextColor(getResources().getColor(R.color.color_9B4520));
                    viewBinding.tvTrackOne.setTextColor(getResources().getColor(R.color.color_9B4520));
                    DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.getParameters().buildUpon()
                            .setSelectionOverride(1, trackInfo.getTrackGroups(1),
                                    new DefaultTrackSelector.SelectionOverride(2, 0));
                    DefaultTrackSelector.Parameters parameters = parametersBuilder.build();
                    trackSelector.setParameters(parameters);
                } else {
                    Toast.makeText(this, "该视频无唱谱", Toast.LENGTH_SHORT).show();
                }
                viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the clip into the player. By default the path is the per-title file under
     * cache/MVVCursor/video_d named "<title>_d.mp4". A title containing "." uses the bean's own
     * detail path instead.
     */
    private void playNoEncyVideo(VideoBean videoBean) {
        // Keeps the bean so a later PlayBean event replays the same item; the default path sits in
        // the same video_d directory that setMedia empties.
        this.videoBean = videoBean;
        video_title = videoBean.getVideo_detail_title();
        video_path = this.getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d" + File.separator + video_title + "_d.mp4";
        viewBinding.tvTitle.setText(video_title);
        DialogUtils.dismissDialog();
        // The title is used here without a null check, so a bean without a title fails at this
        // line.
        if (video_title.contains("."))
            video_path = videoBean.getVideo_detail_path();
        // Any earlier speed is dropped: each newly loaded clip starts at 1x, and speed_value is
        // kept in step so the speed dialog opens at 1.
        speed_value = 1;
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(video_path));
        exoPlayer.setMediaItem(mediaItem);
        // prepare comes after setMediaItem, and playWhenReady starts the clip as soon as it is
        // buffered; onPlaybackStateChanged then updates the seek bar and play icon.
        exoPlayer.prepare();
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed_value));
        exoPlayer.setPlayWhenReady(true);
        YLog.d(TAG, "video_path=" + video_path);
        // The side list is closed so the newly loaded clip is not hidden behind it.
        viewBinding.llRlist.setVisibility(View.GONE);
    }

    /**
     * Resolves the path for a bean, records it in history, empties the cache video_d directory,
     * passes title and path to CastHelper, updates the favourite icon and turns off paragraph
     * looping. It loads nothing into the player.
     */
    final void setMedia(VideoBean videoBean) {
        // Type 5 keeps the bean's own path and switches to the downloaded copy only for an http
        // path whose local file exists.
        if (MusicManager.getInstance().getMusicType() == 5) {
            video_path = videoBean.getVideo_detail_path();
            if (!TextUtils.isEmpty(video_path) && video_path.contains("http")) {
                File file = DownloadManager.getInstance().getLocalFile(videoBean);
                if (new File(file.getPath()).exists()) {
                    video_path = file.getPath();
                }
            }
        } else if (MusicManager.getInstance().getMusicType() == 4) {
            File file2 = DownloadManager.getInstance().getLocalPxFile(videoBean);
            video_path = file2.getPath();
            if (!new File(video_path).exists()) {
                File file = DownloadManager.getInstance().getLocalFile(videoBean);
                video_path = file.getPath();
            }
        } else {
            File file = DownloadManager.getInstance().getLocalFile(videoBean);
            video_path = file.getPath();
            if (!new File(video_path).exists()) {
                file = DownloadManager.getInstance().getLocalPxFile(videoBean);
                video_path = file.getPath();
            }
        }

        video_title = videoBean.getVideo_detail_title();
        // History is a comma-separated MMKV string with the newest path first. An earlier copy of
        // this path is cut out, which leaves an empty slot, e.g. "p2,p1," becomes "p2,," before p1
        // is put back in front.
        if (((String) MmkvManager.get("history", "")).contains(video_path)) {
            String history = MmkvManager.get("history", "").toString().replace(video_path, "");
            MmkvManager.remove("history");
            MmkvManager.put("history", history);
        }
        // Prepending gives "p1,p2,,"; split drops only trailing empty strings, so empty slots in
        // the middle still count toward the length checked below.
        MmkvManager.put("history", video_path + "," + MmkvManager.get("history", ""));
        String[] bb = MmkvManager.get("history", "").toString().trim().split(",");
        // Past 50 slots the string is rebuilt from the first 50 only, skipping empty ones, so
        // older entries drop off the end; each kept entry is joined with a leading comma.
        if (bb.length > 50) {
            MmkvManager.remove("history");
            for (int i = 0; i < 50; i++) {
                if (!TextUtils.isEmpty(bb[i]) && !bb[i].contains(",")) {
                    MmkvManager.put("history", MmkvManager.get("history", "") + "," + bb[i]);
                }
            }
        }

        // Deletes only regular files in cache/MVVCursor/video_d and leaves subdirectories alone.
        String path = this.getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d";
        File fileDelete = new File(path);
        if (fileDelete.exists()) {
            File[] files = fileDelete.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }

        this.videoBean = videoBean;
        video_title = videoBean.getVideo_detail_title();
        // CastHelper gets the resolved path, whether local or remote.
        castHelper.initCastFile(video_title, video_path);
        if (videoBean.isColl()) {
            viewBinding.ivColl.setImageResource(R.drawable.ic_ll_bot_coll);
        } else {
            viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
        }

        // minParagraph is left as it was; it is only read again after setParagraph sets a new
        // range.
        maxParagraph = 0;             // 重置段落播放
    }

    /**
     * Toggles paragraph looping. When it is on, one call turns it off; when it is off, the range
     * dialog opens, but only once the player reports a positive duration.
     */
    final void setParagraph() {
        if (maxParagraph != 0) {
            maxParagraph = 0;
            YToast.shortToast(this, "已取消段落播放");
        } else {
            if (exoPlayer.getDuration() > 0) {
                // The dialog is given the duration in seconds and reports the range as two
                // percentages of the clip.
                PlayerParagraphDialog paragraphDialog = new PlayerParagraphDialog(TestMediaActivity.this, exoPlayer.getDuration() / 1000, new PlayerParagraphDialog.onChange() {
                    @Override
                    public void onChange(final double p1, final double p2) {
                        if (exoPlayer != null) {
                            if (exoPlayer.getDuration() > 0) {
                                // Percent to milliseconds: with a 200000 ms clip, p1 = 10 and p2 =
                                // 50 give 20000 and 100000, and playback jumps straight to 20000.
                                minParagraph = p1 * exoPlayer.getDuration() / 100;
                                maxParagraph = p2 * exoPlayer.getDuration() / 100;
                                exoPlayer.seekTo((long) minParagraph);
                                YToast.shortToast(TestMediaActivity.this, "段落播放成功");
                            }
                        }
                    }
                });
                paragraphDialog.setVideoPath(video_path);
                paragraphDialog.show();
            } else {
                YToast.shortToast(this, "无法选择段落播放");
            }
        }
    }

    @Override
    protected void initData() {
        // setMedia needs the "data" extra; setMedia dereferences the bean at once, so a missing
        // extra fails here.
        videoBean = (VideoBean) getIntent().getSerializableExtra("data");
        setMedia(videoBean);

        viewBinding.tvParagraph.setOnClickListener(new TestMediaParagraphClickListener(this));// 段落

        viewBinding.videoPlayPitch.setOnClickListener(new TestMediaPitchClickListener(this));

        viewBinding.ivVideoPlayStatus.setOnClickListener(new TestMediaPlayPauseClickListener(this));

        // The track panel opens only while CastHelper reports a connection; a second tap while it
        // is visible closes it.
        viewBinding.videoPlayTrack.setOnClickListener(v -> {
            if (castHelper.isConnected()) {
                if (viewBinding.rlAltPlayTrack.getVisibility() == View.VISIBLE) {
                    viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
                } else {
                    new TestMediaTrackPanelClickListener(this).onClick(v);
                }
            } else {
                Toast.makeText(this, "未连接到AI屏", Toast.LENGTH_SHORT).show();
            }
        });
        // The four labels share onClick, and the voice handler reaches them through callOnClick,
        // so this wiring also serves type-16 events.
        viewBinding.tvTrackOne.setOnClickListener(this);
        viewBinding.tvTrackTwo.setOnClickListener(this);
        viewBinding.tvTrackThree.setOnClickListener(this);
        viewBinding.tvTrackFour.setOnClickListener(this);

        viewBinding.tvCast.setOnClickListener(new TestMediaCastClickListener(this));

        // Each open of this screen starts in mode 0, whatever MusicManager held before.
        MusicManager.getInstance().setPlayType(0);
        viewBinding.tvMode.setText("顺序播放");
        // Taps cycle 0 → 1 → 2 → 0 with matching icon and label. onPlaybackStateChanged reads the
        // mode when a clip ends: 1 replays, 0 advances, 2 stays.
        viewBinding.llBotMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicManager.getInstance().getPlayType() == 0) {
                    MusicManager.getInstance().setPlayType(1);
                    viewBinding.ivMode.setImageResource(R.drawable.ic_ll_bot_model_singer);
                    viewBinding.tvMode.setText("单曲循环");
                } else if (MusicManager.getInstance().getPlayType() == 1) {
                    MusicManager.getInstance().setPlayType(2);
                    viewBinding.ivMode.setImageResource(R.drawable.ic_ll_bot_model_loop);
                    viewBinding.tvMode.setText("列表循环");
                } else if (MusicManager.getInstance().getPlayType() == 2) {
                    MusicManager.getInstance().setPlayType(0);
                    viewBinding.ivMode.setImageResource(R.drawable.ic_ll_bot_model_order);
                    viewBinding.tvMode.setText("顺序播放");
                }
            }
        });

        // Only the state, track and play-when-ready callbacks change state or the UI; the others
        // just log or are empty.
        exoPlayer.addListener(new Player.Listener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPlaybackStateChanged(int state) {
                long currentPosition = exoPlayer.getCurrentPosition();
                long totalTime=exoPlayer.getDuration()/1000;
                Log.e("zw==PlayerStateChanged", currentPosition + "===" + totalTime + "==state==" + state);
                // The seek bar max is the duration in whole seconds, so its progress values are
                // seconds throughout.
                viewBinding.seekBar.setMax((int) Math.floor(totalTime));
                // Every state change starts another 100 ms progress loop through the handler.
                if (handler != null) {
                    handler.sendMessage(new Message());
                }
                // IDLE counts as ended too, so a player that drops back to idle (ExoPlayer does so
                // after an error) also triggers the replay or advance below.
                if (state == Player.STATE_ENDED || state == Player.STATE_IDLE) {
                    viewBinding.ivVideoPlayStatus.setImageResource(R.drawable.ic_myplayer_paly);
                    // Mode 1 seeks to 0 to replay. Mode 0 asks MusicManager for the next item and,
                    // if there is one, loads it through setMedia. The list refresh waits 100 ms.
                    if (MusicManager.getInstance().getPlayType() == 1) {
                        exoPlayer.seekTo(0L);
                    } else if (MusicManager.getInstance().getPlayType() != 2) {
                        // 播放类型为2时结束后不自动切换
                        if (MusicManager.getInstance().nextItem()) {
                            Object obj = MusicManager.getInstance().getCurItem();
                            setMedia((VideoBean) obj);
                            viewBinding.getRoot().postDelayed(() -> {
                                if (playerRightListdapter != null)
                                    playerRightListdapter.notifyDataSetChanged();
                            }, 100);
                        }
                    }
                } else {
                    // The pause icon is shown only once the player is actually playing, not while
                    // it is still buffering.
                    if (exoPlayer != null) {
                        if (exoPlayer.isPlaying()) {
                            viewBinding.ivVideoPlayStatus.setImageResource(R.drawable.play_selector);
                        }
                    }
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
            }

            @Override
            public void onVolumeChanged(float volume) {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Log.e("zw==onSurface", width + "");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTracksChanged(@NonNull Tracks tracks) {
                // Only renderer 1's groups are counted; the track buttons override that same
                // renderer index.
                trackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (trackInfo != null) {
                    TrackGroupArray trackGroups1 = trackInfo.getTrackGroups(1);
                    chanelsNum = trackGroups1.length;
                    Log.e("zw==tr", trackGroups1.length + "===" + tracks.getGroups().size());

                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.e("zw==onIsPlaying", isPlaying + "");
            }

            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            }

            @Override
            public void onPlayerErrorChanged(@Nullable PlaybackException error) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Log.e("zw==onPlayWhen", playWhenReady + "");
                // Keeps the play/pause icon in step with pauses from any source, including onStop
                // and type-9 events.
                if (!playWhenReady) {
                    viewBinding.ivVideoPlayStatus.setImageResource(R.drawable.ic_myplayer_paly);
                } else {
                    if (exoPlayer != null) {
                        if (exoPlayer.isPlaying()) {
                            viewBinding.ivVideoPlayStatus.setImageResource(R.drawable.play_selector);
                        }
                    }
                }
            }

            @Override
            public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
                Log.e("zw==onPosition", exoPlayer.getCurrentPosition() + "===" + exoPlayer.getDuration() + "==state==" + reason);
            }

            @Override
            public void onEvents(@NonNull Player player, @NonNull Player.Events events) {
                Log.e("zw==onEvents", player.isPlaying() + "");
            }
        });

        //添加SeekBar调节监听
        viewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //拖动条进度改变的时候调用
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }

            //拖动条开始拖动的时候调用
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //拖动条停止拖动的时候调用
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, so a drop at 75 seeks to 75000 ms, and the time label
                // updates at once without waiting for the next tick.
                exoPlayer.seekTo(seekBar.getProgress() * 1000);
                viewBinding.tvNowTime.setText(TimeUtils.secondToTimeFormat((int) Math.floor(seekBar.getProgress())));
            }
        });

        Runnable progressUpdateRunnable = new Runnable() {
            @Override
            public void run() {

            }
        };

        viewBinding.getRoot().setOnClickListener(new PanelToggleClickListener(this));

        viewBinding.llBotList.setOnClickListener(new PlayListToggleClickListener(this));

        // Only VideoBean entries are copied; other object types in MusicManager's list are
        // skipped.
        List<Object> list = MusicManager.getInstance().getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof VideoBean) {
                VideoBean videoBean = (VideoBean) list.get(i);
                allVideoList.add(videoBean);
            }
        }
        // The adapter must exist before the delayed refreshes in the state listener and event
        // handler, which skip it while it is null.
        initSearchList();
        // Auto-hide after 5 s: the top bar goes away with the bottom bar, but only if the bottom
        // bar is still showing.
        viewBinding.layoutTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewBinding.llBottomPlayProgress.getVisibility() == View.VISIBLE) {
                    viewBinding.llBottomPlayProgress.setVisibility(View.GONE);
                    viewBinding.layoutTop.setVisibility(View.GONE);
                }
            }
        }, 5000);

        // The speed action runs first, then the cue sound plays, and after 1200 ms the cue is
        // stopped and a type-100 AiUiEvent is posted.
        viewBinding.videoPlaySpeed.setOnClickListener(v -> {
            new SpeedClickListener(this).onClick(v);
            if (mSoundPool != null) {
                mSoundPool.play(load, 1, 1, 1, 0, 1);//声音播放
            }
            viewBinding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mSoundPool is nulled in onDestroy, which can come before this runs.
                    if (mSoundPool != null) {
                        mSoundPool.stop(load);//停止
                    }
                    AiUiEvent aiUiEvent = new AiUiEvent();
                    aiUiEvent.setEventType(100);
                    EventBus.getDefault().post(aiUiEvent);
                }
            }, 1200);
        });

        // The side list is made visible before the tab listener runs.
        viewBinding.tvPlaylist.setOnClickListener(v -> {
            viewBinding.llRlist.setVisibility(View.VISIBLE);
            new PlayListTabClickListener(this).onClick(v);
        });

        viewBinding.llBotColl.setOnClickListener(new CollectClickListener(this));

        viewBinding.tvColllist.setOnClickListener(v -> {
            viewBinding.llRlist.setVisibility(View.VISIBLE);
            new CollectTabClickListener(this).onClick(v);
        });

        viewBinding.ivNext.setOnClickListener(new TestMediaNextClickListener(this));

        viewBinding.ivPre.setOnClickListener(new TestMediaPreviousClickListener(this));

        viewBinding.tvClock.setOnClickListener(new TestMediaClockClickListener(this));

        initSound();
    }

    /**
     * Toggles a timed start. A pending timer is cancelled by removing message 2; otherwise a clock
     * dialog asks for an hour and minute today.
     */
    final void setClock() {
        if (isLock) {
            handler.removeMessages(2);
            isLock = false;
            YToast.shortToast(this, "已取消定时");
        } else {
            new PlayerClockDialog(TestMediaActivity.this, new PlayerClockDialog.OnItemClick() {
                @Override
                public void onItemClick(int hour, int minute) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    int hour_1 = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute_1 = calendar.get(Calendar.MINUTE);
                    // This accepts a later hour, or the same hour with a minute not yet past. At
                    // 14:30, 14:45 and 14:30 are accepted and 13:50 is rejected; times on a later
                    // day are never possible.
                    if ((hour >= hour_1 && hour != hour_1) || (hour == hour_1 && minute >= minute_1)) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        YToast.shortToast(TestMediaActivity.this, hour + "点" + minute + "分进行播放");
                        long now_time = System.currentTimeMillis();
                        // Choosing the current minute gives a delay of zero or less, since seconds
                        // have already passed, and Handler then delivers the message as soon as it
                        // can.
                        long delaymillis = calendar.getTimeInMillis() - now_time;
                        YLog.d(TAG, calendar.getTimeInMillis() + "-time=" + delaymillis + "--" + now_time);
                        // Any earlier pending start is removed first, so only one message 2 is
                        // ever queued from here.
                        handler.removeMessages(2);
                        handler.sendEmptyMessageDelayed(2, delaymillis);//毫秒
                        isLock = true;
                    } else {
                        YToast.shortToast(TestMediaActivity.this, "请设置" + hour_1 + "点" + minute_1 + "分之后的时间");
                    }
                }
            }).show();
        }
    }

    final void setIvUnColl() {
        viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
        YToast.shortToast(MyApplication.getInstance(), "已取消收藏");
    }

    final void setIvColl() {
        viewBinding.ivColl.setImageResource(R.drawable.ic_ll_bot_coll);
        YToast.shortToast(MyApplication.getInstance(), "收藏成功");
    }

    /**
     * 显示倍速调节弹窗
     */
    final void setSpeed() {
        // The dialog opens with speed_value and applies every change to the player right away.
        speedDialog = new PlayerSpeedDialog(TestMediaActivity.this, 0, speed_value, new PlayerSpeedDialog.OnSpeedListener() {
            @Override
            public void onSpeedChangeListener(float lastValue) {
                speed_value = lastValue;
                YLog.e(TAG, lastValue + "onStopTrackingTouch=" + speed_value);
                // PlaybackParameters built from a speed alone have a pitch of 1, so changing speed
                // drops any pitch set in setPitch.
                exoPlayer.setPlaybackParameters(new PlaybackParameters(speed_value));
            }
        });
        speedDialog.show();
    }

    private PlayerPitchDialog playerPitchDialog;

    final void setPitch() {
        // The pitch dialog is built once and reused; later opens only push the current indices
        // into it.
        if (playerPitchDialog == null) {
            playerPitchDialog = new PlayerPitchDialog(TestMediaActivity.this, pitch_i, pitch_j, new PlayerPitchDialog.OnItemClick() {
                @Override
                public void onItemClick(int index) {
                    // The first callback sets the first index and the second sets the second; fine
                    // steps through onAdd work only after both have been chosen at least once.
                    is_selected_pitch_original = true;
                    pitch_i = index;
                    set_pitch_value();
                }

                @Override
                public boolean onAdd(float value) {
                    return setPitchValue(value);
                }
            }, new PlayerPitchDialog.OnItemClick() {
                @Override
                public void onItemClick(int index) {
                    is_selected_pitch_new = true;
                    pitch_j = index;
                    set_pitch_value();
                }

                @Override
                public boolean onAdd(float value) {
                    return setPitchValue(value);
                }
            });
        } else {
            playerPitchDialog.updatePitch(pitch_i, pitch_j);
        }
        playerPitchDialog.show();
    }

    /**
     * Sets the pitch from the chosen index pair at speed 1, so any custom speed is lost, and
     * clears the fine offset so onAdd starts again from the base value.
     */
    private void set_pitch_value() {
        if (exoPlayer != null) {
            PitchValueUtil pitchUtil = new PitchValueUtil();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23 the index change is stored but no pitch is sent to the player.
                exoPlayer.setPlaybackParameters(new PlaybackParameters(1, (float) pitchUtil.getPitchValue(pitch_i, pitch_j)));
            }
            lastPitchAdd = 0;
        }
    }

    private float lastPitchAdd = 0;

    /**
     * Adds a fine step to the base pitch. The running offset is capped at ±0.25 of a pitch unit:
     * with 0.2 already added, a step of 0.1 would make 0.3, so it is refused and the offset stays
     * 0.2. Returns whether the step was applied.
     */
    private boolean setPitchValue(float pitchValue) {
        if (exoPlayer != null && is_selected_pitch_original && is_selected_pitch_new) {
            float newAdd = lastPitchAdd + pitchValue;
            if (Math.abs(newAdd) > 0.25) {
                YToast.shortToast(getContext(), "超出范围");
                return false;
            } else {
                lastPitchAdd = newAdd;
                PitchValueUtil pitchUtil = new PitchValueUtil();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    exoPlayer.setPlaybackParameters(new PlaybackParameters(1, (float) pitchUtil.getPitchValue(pitch_i, pitch_j) + lastPitchAdd));
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Both flags stay false until the matching half of the pitch dialog has been used, and nothing
     * here sets them back.
     */
    private Boolean is_selected_pitch_original = false, is_selected_pitch_new = false;

    /**
     * Right-side list for both the play list (listType 0) and favourites (listType 1). Row
     * positions map straight to MusicManager indexes in mode 0 and to the favourites query results
     * in mode 1. The row count comes from the list of the current mode.
     */
    public class PlayerRightListdapter extends RecyclerView.Adapter<PlayerRightListdapter.VH> {
        Context context;

        public PlayerRightListdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH vh = new VH(ItemPlayerrightlistBinding.inflate(LayoutInflater.from(context), parent, false));
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.update(position);
        }

        /**
         * In favourites mode the database is queried on every call, and update queries it again
         * for each row.
         */
        @Override
        public int getItemCount() {
            if (listType == 1) {
                return DownloadDBHelper.getInstance(TestMediaActivity.this.getContext()).getAllCollTasksByFilter(2, "").size();
            }
            return MusicManager.getInstance().getList().size();
        }

        public class VH extends BaseVH2<ItemPlayerrightlistBinding> {
            public VH(ItemPlayerrightlistBinding viewBinding) {
                super(viewBinding);
            }

            @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
            @Override
            public void update(int position) {
                // Mode 0 casts the MusicManager entry straight to VideoBean. Mode 1 rebuilds the
                // bean from the task's stored JSON and marks it as a favourite, so those rows
                // always show the favourite icon.
                Object obj = listType == 0 ? MusicManager.getInstance().getList().get(position) : null;
                VideoBean music;
                if (listType == 0) {
                    music = (VideoBean) MusicManager.getInstance().getList().get(position);
                } else {
                    List<DownloadTask> tasks = DownloadDBHelper.getInstance(TestMediaActivity.this.getContext()).getAllCollTasksByFilter(2, "");
                    music = new Gson().fromJson(tasks.get(position).getJson(), VideoBean.class);
                    music.setColl(true);
                }
                if (listType == 0) {
                    viewBinding.ivDel.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.ivDel.setVisibility(View.GONE);
                }
                VideoBean music1 = music;
                // Deleting the current item is refused. Otherwise, once the user confirms, the
                // item is removed from MusicManager and the list is refreshed.
                viewBinding.ivDel.setOnClickListener(v -> {
                    if (MusicManager.getInstance().getCurIndex() == position) {
                        YToast.shortToast(TestMediaActivity.this.getContext(), "不能删除当前播放内容");
                    } else {
                        ConfirmDialog confirmDialog = new ConfirmDialog(v.getContext());
                        confirmDialog.setTitle("删除");
                        confirmDialog.setContent("是否从列表删除《" + music1.getVideo_detail_title() + "》?");
                        confirmDialog.setConfirm("确定",  mView -> {
                            MusicManager.getInstance().deleteItem(position);
                            // The click lambdas capture the position of the last bind, so a full
                            // refresh is needed to rebind every shifted row with its new position.
                            notifyDataSetChanged();
                        });
                        confirmDialog.setCancel("取消", null);
                        confirmDialog.show();
                    }
                });
                viewBinding.tvName.setText(music.getVideo_detail_title());
                viewBinding.tvNum.setText((position + 1) + "");
                // The play marker follows MusicManager's current index; INVISIBLE keeps the row
                // layout the same as rows with the marker.
                if (MusicManager.getInstance().getCurIndex() == position) {
                    viewBinding.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.ivPlay.setVisibility(View.INVISIBLE);
                }
                if (music.isColl()) {
                    viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_colling);
                } else {
                    viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
                }
                // Tapping a title makes its position the current index and loads that MusicManager
                // item through setMedia. The list is refreshed in either case so the play marker
                // moves.
                viewBinding.tvName.setOnClickListener(v -> {
                    if (MusicManager.getInstance().getCurIndex() == position) {
                        YToast.shortToast(MyApplication.getInstance(), "已经选择当前歌曲");
                    } else {
                        MusicManager.getInstance().setCurIndex(position);
                        setMedia((VideoBean) MusicManager.getInstance().getCurItem());
                    }
                    playerRightListdapter.notifyDataSetChanged();
                });
            }
        }
    }

    private void initSearchList() {
        playerRightListdapter = new PlayerRightListdapter(this);
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A 1 dp gap under each row acts as the divider.
                outRect.bottom = DensityUtil.dp2px(getContext(), 1f);
            }
        });
        viewBinding.rvList.setAdapter(playerRightListdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released right after super.onDestroy.
        exoPlayer.release();
        handler.removeCallbacks(null);
        // Nulling the handler stops the progress loop, because handleMessage only re-posts while
        // handler is non-null.
        handler = null;
        if (mSoundPool != null) {
            mSoundPool.autoPause();
            mSoundPool.release();//释放资源
            // mSoundPool is nulled after release, so the delayed cue callbacks that still run
            // later skip it.
            mSoundPool = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses playback; playWhenReady goes false, so onPlayWhenReadyChanged
        // switches the icon to play.
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.pause();
        }
    }

    /**
     * Builds the pool used for the short cue played before the speed dialog and some voice events,
     * then loads the cue from R.raw.dowhat.
     */
    private void initSound() {
        // 初始化声音池
        if (Build.VERSION.SDK_INT >= 21) {
            YLog.e("SoundPool", ": SDK_INT>=21");
            SoundPool.Builder localBuilder = new SoundPool.Builder();
            localBuilder.setMaxStreams(16);
            AudioAttributes.Builder localBuilder1 = new AudioAttributes.Builder();
            localBuilder1.setLegacyStreamType(3);
            localBuilder.setAudioAttributes(localBuilder1.build());
            mSoundPool = localBuilder.build();
        } else {
            mSoundPool = new SoundPool(16, 3, 0);
        }
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("zw=", status + "pool");
            }
        });
        // load holds the sample id; loading is asynchronous, and the listener only logs the
        // status.
        load = mSoundPool.load(getContext(), R.raw.dowhat, 1); //导入音源

    }

    /**
     * Runs on the main thread, so it can update views directly. Each event type maps to a control
     * of this screen, and types without a branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AiUiEvent event) {
        // Type 15 applies only while the speed dialog is showing. The reset keyword sets 1, any
        // other text is parsed as a float, values from 0.5 to 3 are given to the dialog, and the
        // dialog is then closed.
        if (event.getEventType() == 15) {
            YToast.shortToast(this, event.getInfo());
            String type = event.getInfo();
            if (speedDialog != null && speedDialog.isShowing()) {
                if (type.equals("还原")) {
                    speed_value = 1;
                } else {
                    speed_value = Float.parseFloat(event.getInfo());
                }
                if (0.5 <= speed_value && speed_value <= 3) {
                    speedDialog.initData(speed_value);
                }
                speedDialog.dismiss();
            }
        } else if (event.getEventType() == 2) {
            // Closes the speed dialog and the track panel, plays the cue, and after 1100 ms stops
            // it and posts type 100.
            if (speedDialog != null) {
                speedDialog.dismiss();
            }
            viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
            if (mSoundPool != null) {
                mSoundPool.play(load, 1, 1, 1, 0, 1);//声音播放
            }
            viewBinding.getRoot().postDelayed(() -> {
                if (mSoundPool != null) {
                    mSoundPool.stop(load);//停止
                }
                AiUiEvent ai = new AiUiEvent();
                ai.setEventType(100);
                EventBus.getDefault().post(ai);
            }, 1100);
        } else if (event.getEventType() == 3) {// 播放段落
            // Shares setParagraph's toggle, so a second type-3 event turns looping off.
            setParagraph();
        } else if (event.getEventType() == 4) {
            if (speedDialog != null) {
                speedDialog.dismiss();
            }
            if (mSoundPool != null) {
                mSoundPool.play(load, 1, 1, 1, 0, 1);//声音播放
            }
            viewBinding.getRoot().postDelayed(() -> {
                if (mSoundPool != null) {
                    mSoundPool.stop(load);//停止
                }
                AiUiEvent ai = new AiUiEvent();
                ai.setEventType(100);
                EventBus.getDefault().post(ai);
            }, 1100);
        } else if (event.getEventType() == 16) {// 音轨
            // Keywords are checked in this order and map to the labels' callOnClick: accompaniment
            // → one, demo → two, score → four, original → three. Unknown text gets a toast.
            if (event.getInfo().contains("伴奏")) {
                viewBinding.tvTrackOne.callOnClick();
            } else if (event.getInfo().contains("示范")) {
                viewBinding.tvTrackTwo.callOnClick();
            } else if (event.getInfo().contains("唱谱")) {
                viewBinding.tvTrackFour.callOnClick();
            } else if (event.getInfo().contains("原唱")) {
                viewBinding.tvTrackThree.callOnClick();
            } else {
                YToast.longToast(this, "不好意思，小火没听懂");
            }
            viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
        } else if (event.getEventType() == 5) {// 音调
            setPitch();
        } else if (event.getEventType() == 6) {// 语速
            viewBinding.rlAltPlayTrack.setVisibility(View.GONE);
            // The track panel is closed before the speed dialog opens, and the cue is stopped 1200
            // ms later.
            setSpeed();
            if (mSoundPool != null) {
                mSoundPool.play(load, 1, 1, 1, 0, 1);//声音播放
            }
            viewBinding.getRoot().postDelayed(() -> {
                if (mSoundPool != null) {
                    mSoundPool.stop(load);//停止
                }
                AiUiEvent ai = new AiUiEvent();
                ai.setEventType(100);
                EventBus.getDefault().post(ai);
            }, 1200);
        } else if (event.getEventType() == 7) {// 投屏
            castHelper.switchVisible();
        } else if (event.getEventType() == 8) {// 播放
            // A clip that has ended is rewound to 0 before play, so a play command restarts it.
            if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                exoPlayer.seekTo(0L);
            }
            exoPlayer.play();
            viewBinding.ivVideoPlayStatus.setImageResource(R.drawable.play_selector);
        } else if (event.getEventType() == 9) {// 暂停
            // Pausing changes nothing unless the player is actually playing.
            if (exoPlayer.isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
                viewBinding.ivVideoPlayStatus.setImageResource(R.drawable.ic_myplayer_paly);
            }
        } else if (event.getEventType() == 14) {// 下一首
            // Text containing the "下" character means next and anything else means previous. A
            // step happens only when MusicManager reports an item in that direction, and the list
            // is refreshed 100 ms later.
            if (event.getInfo().contains("下")) {
                if (MusicManager.getInstance().nextItem()) {
                    setMedia((VideoBean) MusicManager.getInstance().getCurItem());
                    viewBinding.getRoot().postDelayed(() -> {
                        if (playerRightListdapter != null)
                            playerRightListdapter.notifyDataSetChanged();
                    }, 100);
                }
            } else {
                if (MusicManager.getInstance().preItem()) {
                    setMedia((VideoBean) MusicManager.getInstance().getCurItem());
                    viewBinding.getRoot().postDelayed(() -> {
                        if (playerRightListdapter != null)
                            playerRightListdapter.notifyDataSetChanged();
                    }, 100);
                }
            }
        }
    }
}
