/*
 * Full-screen video player built on WlPlayer. It resolves a local or remote file for the chosen
 * VideoBean and plays it. The user can seek, change speed, pitch, audio/video sync offset and
 * audio track, loop a paragraph, schedule a start time, cast, and browse a play or collection
 * list. A selection goes through setMedia, which resolves the path, records history and prepares
 * casting. playNoEncyVideo, run when a PlayBean event of type 2 arrives, applies the stored pitch
 * and sync settings, sets the source and prepares, and onPrepared then starts playback.
 * MusicManager's singleton holds the current list, index, play mode and music type, shared by the
 * activity and its list adapter; clicks pass a 650 ms repeat-click filter, and voice AiUiEvent
 * messages drive the same actions.
 */
package com.norbenor.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.event.AiUiEvent;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.UserInfoBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.PlayMuPiDialog;
import com.norbenor.ui.dialog.PlayerClockDialog;
import com.norbenor.ui.dialog.PlayerParagraphDialog;
import com.norbenor.ui.dialog.PlayerPitchDialog;
import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.usb.UsbFileManager;
import com.norbenor.utils.BufferByteStream;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.MarquueeView;
import com.norbenor.utils.MathUtils;
import com.norbenor.utils.MmkvManager;
import com.norbenor.utils.PitchValueUtil;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.gardelia.CastHelper;
import com.gardelia.bean.PlayBean;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityVideoPlayerBinding;
import com.example.huoying.databinding.ItemPlayerrightlistBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.bean.WlTrackInfoBean;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.enums.WlSourceType;
import com.ywl5320.wlmedia.enums.WlTrackType;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;
import com.ywl5320.wlmedia.log.WlLog;
import com.ywl5320.wlmedia.util.WlTimeUtil;
import com.ywl5320.wlmedia.widget.WlTextureView;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps all player state in fields shared by the listeners, the dialogs and the static click body.
 * is_video_Playing and is_video_complete decide the play button image and whether a tap resumes,
 * pauses or re-prepares.
 */
@IEventBus
public class VideoPlayerActivity extends BaseActivity<ActivityVideoPlayerBinding> implements View.OnClickListener {
    //初始化view
    private static final String TAG = "VideoPlayerActivity";
    private WlTextureView WLSurface_view_player;     //视频播放控件
    private LinearLayout ll_bottom_play_progress;   //底部进度条控制栏
    private LinearLayout ll_TOP_play_func;          //头部功能键控制栏
    private LinearLayout ll_speed_pitch_track;      //底部选择倍速，升降调，原唱伴奏
    private TextView tv_play_title;                 //视频播放名称
    private MarquueeView maqView;                 //视频播放名称
    private TextView tvTotalTime;                   //视频总时长
    private TextView tvNowTime;                     //视频播放当前进度
    private SeekBar seekBar;                        //播放进度条
    private TextView video_play_speed;              //设置倍速
    private TextView tvCast;              //投屏
    private TextView video_play_pitch;              //设置升降调
    private TextView video_play_track;              //设置下放伴奏合唱
    private SeekBar sb_alt_play_speed;              //倍速修改
    private LinearLayout rl_alt_play_track;               //原唱伴奏选择
    private TextView tv_alt_play_value;             //已选中的v值
    private TextView tv_track_one;                  //通道选择
    private TextView tv_track_two;                  //通道选择
    private TextView tv_track_three;                //通道选择
    private TextView tv_track_four;                 //通道选择
    private TextView tv_playlist;                 //播放列表
    private TextView tv_colllist;                 //收藏列表
    ImageView iv_video_play_status;//切换播放和暂停按钮
    private int widthPixels, heightPixels;          //屏幕宽高
    /**
     * Created in initView and bound to the texture view in initData; the listeners below use it
     * without null checks.
     */
    WlPlayer wlMedia;
    private Equalizer equalizer;
    private short max;
    private short min;
    /**
     * Read only by onKeyUp; when true, the code of each released key is shown as a toast.
     */
    private boolean isDemo = false;
    //定义全局变量
    private Boolean isShow = false, isLLSpeedPitchTrack = false, isChanels = false;
    /**
     * Number of audio tracks, set by getAudioChannels only when the player reports more than one.
     * Until then it stays -1, so every track button shows its not-available toast.
     */
    private int chanelsNum = -1;
    //seekBar滑动时间
    private int time = 0;

    //倍速、音画同步偏移、音调
    private double speed_value = 1.0, mp_value = 0.0, pitch_value = 1.0;
    /**
     * Progress of the speed bar in tenths, handed to PlayerSpeedDialog; 10 corresponds to speed
     * 1.0.
     */
    private int speed_progress =10;

    //获取传递过来的play信息
    VideoBean videoBean;

    //视频title
    private String video_title = null;
    /**
     * Path handed to the player and to the cast helper. setMedia resolves it, and playNoEncyVideo
     * may replace it with a path in the cache folder.
     */
    String video_path = null;
    //定义全局变量
    private int pitch_i = 0, pitch_j = 0;

    //定义变调改变判定条件
    private Boolean is_selected_pitch_original = false, is_selected_pitch_new = false;
    /**
     * True after playback ended without moving on; a tap on the play button then re-prepares
     * instead of resuming.
     */
    private Boolean is_video_complete = false;

    /**
     * Mirrors the play/pause image and is changed together with it; it is not read back from the
     * player.
     */
    Boolean is_video_Playing = false;

    /**
     * isChangePitchI and isChangePitchJ are false when no pitch index is stored for this video, so
     * the pitch dialog receives -1 and shows no selection.
     */
    private boolean isEncrypt = false, isChangePitchI = true, isChangePitchJ = true;
    /**
     * Every VideoBean in MusicManager's list when initView ran; the play-list tab restores
     * MusicManager to this list.
     */
    private List<VideoBean> allVideoList = new ArrayList<>();

    RandomAccessFile file = null;
    /**
     * Reader over video_path, created for each playback; onBufferByteData pulls byte ranges from
     * it.
     */
    BufferByteStream bufferByteStream = null;
    //缓冲数据总长度
    private long length;

    /**
     * True while the user drags the progress bar, so onCurrentTime stops overwriting the time
     * label and the progress.
     */
    private boolean seekBarInUserTouch = false;
    private CastHelper castHelper;
    /**
     * True while a scheduled start is pending. The delayed message 1 starts playback only if this
     * is still set, and a second tap on the clock button clears it.
     */
    boolean isLock = false;

    /**
     * 0 makes the side panel show MusicManager's current list and 1 shows collected download
     * tasks; the adapter reads this on every count and bind.
     */
    private int listType = 0;

    /**
     * Static description of onClick(View), used to build the join point handed to the single-click
     * aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }
    /**
     * Runs once from the static initializer, so the static part exists before any click can
     * arrive.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayerActivity.java", VideoPlayerActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.VideoPlayerActivity", "android.view.View", "view", "", "void"), 1225);
    }
    @Override
    public void onClick(View view) {
    	// Each click builds a join point carrying this activity and the view, then runs the advice
    	// instead of handling the click directly.
    	JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
    	onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onClickAdvice(VideoPlayerActivity activity, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        YLog.d("aroundJoinPoint");
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = methodSignature.getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClickBody(activity, view, proceedingJoinPoint);
            return;
        }
        View target = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int count = args.length;

        for (int i = 0; i < count; ++i) {
            Object obj = args[i];
            if (obj instanceof View) {
                target = (View) obj;
                break;
            }
        }

        if (target == null) {
        } else {
            if (!XClickUtil.isFastDoubleClick((View) target, 650L)) {
                onClickBody(activity, view, proceedingJoinPoint);
            }
        }
    }

    boolean isClick;



    /**
     * Resets the state fields and creates the Handler that serves the scheduled start. Message 1
     * starts playback only if isLock is still set, the activity is alive and the player has a
     * positive duration; it also restores the clock label colour.
     */
    public VideoPlayerActivity() {
        is_video_Playing = false;
        isEncrypt = false;
        isChangePitchI = true;
        isChangePitchJ = true;
        allVideoList = new ArrayList<>();
        file = null;
        bufferByteStream = null;
        seekBarInUserTouch = false;
        isLock = false;
        maxParagraph = 0.0;
        minParagraph = 0.0;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive once the activity is finishing or destroyed are dropped.
                if (isDestroyed() || isFinishing())  return;
                if (msg.what == 1 && isLock) {
                    isLock = false;
                    YToast.shortToast(VideoPlayerActivity.this, "定时播放开始");
                    viewBinding.tvClock.setTextColor(getResources().getColor(R.color.color_AFAFAF));
                    if (wlMedia != null && wlMedia.getDuration() > 0) {
                        is_video_complete = false;
                        is_video_Playing = true;
                        iv_video_play_status.setImageResource(R.drawable.play_selector);
                        wlMedia.start();
                    }
                    System.out.println("receive....");

                }
            }
        };
    }

    /**
     * Replaces only the bits selected by mask with those from bits and keeps the rest. Example:
     * flags 0b1010, bits 0b0101 and mask 0b0011 give 0b0001 | 0b1000 = 0b1001. A null params
     * object is ignored.
     */
    private void setFlags(WindowManager.LayoutParams layoutParams, int bits, int mask) {
        if (layoutParams == null) {
            return;
        }
        try {
            layoutParams.flags = bits & mask | layoutParams.flags & ~mask;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * Extra pitch added by the dialog's fine-tune on top of the table value; reset to 0 whenever a
     * new index pair is applied.
     */
    private float lastPitchAdd = 0;
    /**
     * Created in the constructor; it carries only the delayed start message 1 from setClock.
     */
    Handler handler;

    /**
     * Wires the views, then creates and configures the player and registers the gesture, media,
     * seek and click listeners. It also sets sequential play mode. The controls start hidden and
     * appear on a single tap.
     */
    @Override
    protected void initView() {
        viewBinding.ivFinish.setOnClickListener(v -> onBackPressed());
        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WLSurface_view_player = (WlTextureView) findViewById(R.id.WLSurface_view_player);
        ll_bottom_play_progress = (LinearLayout) findViewById(R.id.ll_bottom_play_progress);
        ll_TOP_play_func = (LinearLayout) findViewById(R.id.ll_TOP_play_func);
        ll_speed_pitch_track = (LinearLayout) findViewById(R.id.ll_speed_pitch_track);
        // Builds the side list adapter before any listener can call notifyDataSetChanged on it.
        initSearchList();


        tv_play_title = (TextView) findViewById(R.id.tv_play_title);
        maqView = (MarquueeView) findViewById(R.id.maqView);
        tvNowTime = (TextView) findViewById(R.id.tv_now_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        video_play_speed = (TextView) findViewById(R.id.video_play_speed);
        tvCast = (TextView) findViewById(R.id.tvCast);
        video_play_pitch = (TextView) findViewById(R.id.video_play_pitch);
        video_play_track = (TextView) findViewById(R.id.video_play_track);
        sb_alt_play_speed = (SeekBar) findViewById(R.id.sb_alt_play_speed);
        rl_alt_play_track = (LinearLayout) findViewById(R.id.rl_alt_play_track);
        tv_alt_play_value = (TextView) findViewById(R.id.tv_alt_play_value);
        tv_track_one = (TextView) findViewById(R.id.tv_track_one);
        tv_track_two = (TextView) findViewById(R.id.tv_track_two);
        tv_track_three = (TextView) findViewById(R.id.tv_track_three);
        tv_track_four = (TextView) findViewById(R.id.tv_track_four);
        tv_playlist = (TextView) findViewById(R.id.tv_playlist);
        tv_colllist = (TextView) findViewById(R.id.tv_colllist);
        iv_video_play_status = (ImageView) findViewById(R.id.iv_video_play_status);
        viewBinding.llRlist.setVisibility(View.GONE);
        ll_bottom_play_progress.setVisibility(View.GONE);
        ll_TOP_play_func.setVisibility(View.GONE);
        ll_speed_pitch_track.setVisibility(View.GONE);
        rl_alt_play_track.setVisibility(View.GONE);
        // The first track button starts highlighted; the track buttons use this red for the
        // selected entry.
        tv_track_one.setTextColor(0xFFEC4C48);
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        wlMedia = new WlPlayer();
        // The surface is identified by the texture view's hashCode, and the video is scaled to the
        // screen size measured above.
        wlMedia.setVideoScale(WLSurface_view_player.hashCode(), widthPixels, heightPixels);
        wlMedia.setClearLastVideoFrame(WLSurface_view_player.hashCode(), true);
        wlMedia.setSampleRate(WlSampleRate.WL_SAMPLE_RATE_44100);
        wlMedia.setBufferSize(0, 480);
        wlMedia.setRenderDefaultSize(384, 216);
        viewBinding.imageVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new VideoPlayerVoiceClickListener(VideoPlayerActivity.this).onClick(view);
                startActivity(new Intent(VideoPlayerActivity.this, OculukSearchActivity.class));
            }
        });
        WLSurface_view_player.setOnVideoViewListener(new WlOnVideoViewListener() {
            @Override
            public void onSurfaceChange(int width, int height) {
                YLog.d(TAG, "onSurfaceChange");
            }

            @Override
            public void initSuccess() {
                YLog.d(TAG, "initSuccess, " + video_path);
            }

            @Override
            public void moveX(double speed, int slideMode) {
                // Horizontal drag: mode 3 begins a seek and mode 5 seeks to the given position if
                // it is not negative. Other modes do nothing.
                if (slideMode == 3) {
                    wlMedia.seekStart(true);
                } else if (slideMode == 4) {

                } else if (slideMode == 5) {
                    if (speed >= 0) {
                        wlMedia.seek(speed);
                    }
                }
            }

            @Override
            public void moveLeft(double speed, int slide) {

            }

            @Override
            public void moveRight(double speed, int slide) {

            }

            @Override
            public void onSingleClick() {
                Log.d(TAG, "onSingleClick: ");
                if (!isShow) {
                    ll_bottom_play_progress.setVisibility(View.VISIBLE);
                    ll_TOP_play_func.setVisibility(View.VISIBLE);
                    isShow = true;
                    startDownTimer();
                } else {
                    viewBinding.llRlist.setVisibility(View.GONE);
                    ll_bottom_play_progress.setVisibility(View.GONE);
                    ll_TOP_play_func.setVisibility(View.GONE);
                    isShow = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                if (isLLSpeedPitchTrack) {
                    ll_speed_pitch_track.setVisibility(View.GONE);
                    rl_alt_play_track.setVisibility(View.GONE);
                    isLLSpeedPitchTrack = false;
                }
                if (castHelper != null) {
                    castHelper.hide();
                }
            }

            @Override
            public void onDoubleClick() {
                wlMedia.pause();
                iv_video_play_status.setVisibility(View.VISIBLE);
                is_video_Playing = false;
                iv_video_play_status.setImageResource(R.drawable.ic_myplayer_paly);
            }
        });

        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                WlLog.d("onPrepared");
                if (wlMedia.getDuration() > 0) {
                    String timeformat = WlTimeUtil.secondToTimeFormat((int) Math.floor(wlMedia.getDuration()));
                    tvTotalTime.setText(timeformat);
                }

                wlMedia.start();
                is_video_Playing = true;
                is_video_complete = false;
                iv_video_play_status.setImageResource(R.drawable.play_selector);

            }

            @Override
            public void onComplete(WlCompleteType completeType, String str) {
                if(isFinishing() || isDestroyed())return;
                YLog.e(TAG, "-onComplete=" + completeType.getKey() + "--" + str);
                // A NEXT completion is ignored; every other completion type follows the play mode
                // below.
                if (completeType == WlCompleteType.WL_COMPLETE_NEXT) {
                    return;
                } else if (completeType == WlCompleteType.WL_COMPLETE_TIMEOUT) {

                } else if (completeType == WlCompleteType.WL_COMPLETE_ERROR) {

                } else if (completeType == WlCompleteType.WL_COMPLETE_EOF) {

                } else if (completeType == WlCompleteType.WL_COMPLETE_HANDLE) {

                }
                // Play type 1 repeats the item by preparing it again. Type 2 stops and shows the
                // replay icon. Any other value advances through MusicManager and shows the replay
                // icon when no next item is given.
                if (MusicManager.getInstance().getPlayType() == 1) {
                    wlMedia.prepare();
                } else if (MusicManager.getInstance().getPlayType() == 2) {
                    is_video_complete = true;
                    is_video_Playing = false;
                    iv_video_play_status.setVisibility(View.VISIBLE);
                    iv_video_play_status.setImageResource(R.drawable.icon_video_replay);
                } else {
                    boolean next = MusicManager.getInstance().nextItem();
                    if (!next) {
                        is_video_complete = true;
                        is_video_Playing = false;
                        iv_video_play_status.setVisibility(View.VISIBLE);
                        iv_video_play_status.setImageResource(R.drawable.icon_video_replay);
                    } else {
                        VideoBean videobean = (VideoBean) MusicManager.getInstance().getCurItem();
                        setMedia(videobean);
                        // Refreshes the side list 100 ms later so the playing marker moves to the
                        // new index.
                        viewBinding.getRoot().postDelayed(() -> {
                            if(playerRightListdapter!=null){
                                playerRightListdapter.notifyDataSetChanged();
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onLoad(WlLoadStatus loadStatus, int loadProgress, long loadspeed) {

                if (loadProgress == 1) {
                    WlLog.d("加载中");
                } else if (loadProgress == 100) {
                    WlLog.d("加载完成");
                }
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public long onBufferByteLength() {
                return length;
            }

            @Override
            public byte[] onBufferByteData(long offset, long length) {

                byte[] bytes = bufferByteStream.read((int) length, offset);
                if (bytes != null) {
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ 88);
                    }
                    return bytes;
                }
                return null;
            }

            @Override
            public byte[] onDeEncryptData(WlTrackType trackType, byte[] encrptData) {
                return new byte[0];
            }

            @Override
            public void onCurrentTime(double currentTime, double allDuration) {
                if (wlMedia == null) {
                    return;
                }
                //setCurrenTime
                if (seekBarInUserTouch) {
                    return;
                }
                String timeformat = WlTimeUtil.secondToTimeFormat((int) Math.floor(currentTime));
                tvNowTime.setText(timeformat);
                if (wlMedia.getDuration() > 0) {
                    if (is_video_Playing == true) {
                        is_video_Playing = true;
                        iv_video_play_status.setImageResource(R.drawable.play_selector);
                    }
                    seekBar.setMax((int) Math.floor(wlMedia.getDuration()));
                    seekBar.setProgress((int) Math.floor(currentTime));
                }
                WlLog.d(maxParagraph + "=time is :" + wlMedia.getDuration());
                if((currentTime >= maxParagraph)&&(maxParagraph!=0)){
                    WlLog.d(currentTime+ "=currentTime is :");
                    wlMedia.seekStart(true);
                    wlMedia.seek(minParagraph);
                }
            }
        });
        ((View) seekBar.getParent()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //seekbar的外层View.setOnTouchListener
                Rect seekRect = new Rect();
                // Enlarges the seek bar's touch area. Any touch on the parent within 500 px above
                // or below the bar is moved to the bar's vertical centre, with x made relative to
                // the bar and clamped to its width. Example: bar left 40, width 600, touch x 700
                // gives 660, which is clamped to 600, the end of the bar.
                seekBar.getHitRect(seekRect);
                if (event.getY() >= (seekRect.top - 500) && event.getY() <= (seekRect.bottom + 500)) {
                    float y = seekRect.top + seekRect.height() / 2;
                    float x = event.getX() - seekRect.left;
                    if (x < 0) {
                        x = 0;
                    } else if (x > seekRect.width()) {
                        x = seekRect.width();
                    }
                    // The copy keeps the original down time, event time, action and meta state, so
                    // the bar sees one consistent gesture.
                    MotionEvent newEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());

                    return seekBar.onTouchEvent(newEvent);
                }
                return false;
            }

        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Remembers the latest progress in seconds; the label follows it only while the
                // user drags.
                time = i;
                if (seekBarInUserTouch) {
                    tvNowTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(time)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // seekStart before the drag and seek(time) on release form one seek; the position
                // changes only when the drag ends.
                seekBarInUserTouch = true;
                wlMedia.seekStart(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                wlMedia.seek(time);
                seekBarInUserTouch = false;
            }
        });
        // The speed bar runs from 0 to 20 in tenths: progress 15 gives 15 / 10.0 = 1.5, shown as X
        // 1.5. The speed is applied only when the drag ends.
        sb_alt_play_speed.setMax(20);
        sb_alt_play_speed.setProgress(10);

        sb_alt_play_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                double fv = MathUtils.div(seekBar.getProgress(), 10.0, 1);
                tv_alt_play_value.setText("倍速：X " + fv);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                double fv = MathUtils.div(seekBar.getProgress(), 10.0, 1);
                speed_value = (float) fv;
                speed_progress = seekBar.getProgress();
                tv_alt_play_value.setText("倍速：X " + fv);
                wlMedia.setSpeed(speed_value);

            }
        });
        iv_video_play_status.setOnClickListener(this);
        video_play_speed.setOnClickListener(this);
        video_play_pitch.setOnClickListener(this);
        video_play_track.setOnClickListener(this);
        tvCast.setOnClickListener(this);
        viewBinding.tvMp.setOnClickListener(this);
        tv_track_one.setOnClickListener(this);
        tv_track_two.setOnClickListener(this);
        tv_track_three.setOnClickListener(this);
        tv_track_four.setOnClickListener(this);
        tv_playlist.setOnClickListener(this);
        tv_colllist.setOnClickListener(this);
        // Toggles the side list. Music type 3 shows MusicManager's list as it is. Type 6 rebuilds
        // the list from every download task, copying status and prequency, and selects the entry
        // whose detail path matches the playing video (index -1 if none). Other types go to
        // VideoPlayerListToggleClickListener. Opening the list restarts the auto-hide countdown.
        viewBinding.llBotList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(viewBinding.llRlist.getVisibility()==View.VISIBLE){
                    viewBinding.llRlist.setVisibility(View.GONE);
                }else{
                    if (MusicManager.getInstance().getMusicType() == 3) {
                        viewBinding.llRlist.setVisibility(View.VISIBLE);
                        viewBinding.getRoot().postDelayed(() -> playerRightListdapter.notifyDataSetChanged(), 100);
                    } else if (MusicManager.getInstance().getMusicType() == 6) {
                        List<VideoBean> list1 = new ArrayList<>();
                        List<DownloadTask> list = DownloadDBHelper.getInstance(VideoPlayerActivity.this).getAll();
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            DownloadTask item = list.get(i);
                            VideoBean video = new Gson().fromJson(item.getJson(), VideoBean.class);
                            video.setStatus_download(item.getStatus());
                            video.setPrequency(item.getPrequency());
                            list1.add(video);
                            if (videoBean != null && video.getVideo_detail_path().equals(videoBean.getVideo_detail_path())) {
                                index = i;
                            }
                        }
                        viewBinding.llRlist.setVisibility(View.VISIBLE);

                        MusicManager.getInstance().setMusicList(list1).setCurIndex(index);
                        viewBinding.getRoot().postDelayed(() -> playerRightListdapter.notifyDataSetChanged(), 100);
                    } else {
                        new VideoPlayerListToggleClickListener(VideoPlayerActivity.this).onClick(view);
                    }
                    startDownTimer();
                }

            }
        });
        // Each opening starts in play type 0, so a completion advances through the list.
        MusicManager.getInstance().setPlayType(0);
        viewBinding.tvMode.setText("顺序播放");
        viewBinding.llBotMode.setOnClickListener(new VideoPlayerModeClickListener(this));

        // Keeps only VideoBean entries; other object types in the shared list are skipped.
        List<Object> list1 = MusicManager.getInstance().getList();
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i) instanceof VideoBean) {
                VideoBean video = (VideoBean) list1.get(i);
                allVideoList.add(video);
            }
        }
        initSound();
    }

    /**
     * Sets up the side list with a 1 dp gap below each row; its rows come from MusicManager or
     * from the collection table, depending on listType.
     */
    private void initSearchList() {
        playerRightListdapter = new PlayerRightListdapter(this);
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dp2px(getContext(),1);
            }
        });
        viewBinding.rvList.setAdapter(playerRightListdapter);
    }

    @Override
    protected void initData() {
        castHelper = new CastHelper(this, findViewById(R.id.flCast));
        isFirst = true;


        videoBean = (VideoBean) getIntent().getSerializableExtra("data");
        WLSurface_view_player.setWlPlayer(wlMedia);

        setMedia(videoBean);
        viewBinding.tvhe.setOnClickListener(new VideoPlayerSubtitleClickListener(this));
        viewBinding.tvParagraph.setOnClickListener(new VideoPlayerParagraphClickListener(this));
        viewBinding.tvClock.setOnClickListener(new VideoPlayerClockClickListener(this));
        viewBinding.ivNext.setOnClickListener(new VideoPlayerNextClickListener(this));
        viewBinding.ivPre.setOnClickListener(new VideoPlayerPreviousClickListener(this));
        viewBinding.llBotColl.setOnClickListener(new VideoPlayerCollectClickListener(this));
    }

    /**
     * A second tap cancels a pending start. Otherwise the time chosen in the dialog, taken as
     * today, must not be earlier than now at minute precision: at 14:30, the choices 14:45 and
     * 14:30 pass, while 13:50 and 14:10 are refused. Seconds are cleared, so at 14:30:20 choosing
     * 14:45 delays message 1 by 880000 ms. A negative delay from the current minute is treated by
     * Handler as zero, and only one such message is kept.
     */
    final void setClock() {
        if(isLock){
            handler.removeMessages(1);
            isLock = false;
            YToast.shortToast(this, "已取消定时");
            return;
        }
        PlayerClockDialog dialog = new PlayerClockDialog(this, new PlayerClockDialog.OnItemClick() {
            @Override
            public void onItemClick(int hour, int min) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int hour0 = calendar.get(Calendar.HOUR_OF_DAY);
                int min0 = calendar.get(Calendar.MINUTE);
                if ((hour >= hour0)&&(hour!=hour0||min0<=min)) {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, min);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    YToast.shortToast(VideoPlayerActivity.this, hour + "点" + min + "分进行播放");
                    long curTime = System.currentTimeMillis();
                    long time = calendar.getTimeInMillis() - curTime;
                    YLog.d(TAG, calendar.getTimeInMillis() + "-time=" + time + "--" + curTime);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, time);
                    isLock = true;
                } else {
                    YToast.shortToast(VideoPlayerActivity.this, "请设置" + hour0 + "点" + min0 + "分之后的时间");
                }
            }
        });
        dialog.show();
    }
    /**
     * Paragraph bounds in seconds; a maxParagraph of 0 means no paragraph loop, and setMedia
     * restores that for each new video.
     */
    double maxParagraph,minParagraph;
    /**
     * Toggles paragraph looping. The dialog reports start and end as percentages of the duration:
     * for a 200 s video, 10 and 50 give minParagraph 20 and maxParagraph 100, and playback jumps
     * to 20 at once. Without a known duration the dialog does not open.
     */
    final void setParagraph() {
        if(maxParagraph!=0){
            maxParagraph = 0;
            YToast.shortToast(this, "已取消段落播放");
        } else{
            if(wlMedia.getDuration()<=0){
                YToast.shortToast(this, "无法选择段落播放");
                return;
            }
            PlayerParagraphDialog dialog = new PlayerParagraphDialog(this, (long)wlMedia.getDuration(), new PlayerParagraphDialog.onChange() {
                @Override
                public void onChange(double min, double max) {

                    if (wlMedia !=null&&wlMedia.getDuration() > 0) {
                        minParagraph = min * wlMedia.getDuration() / 100;

                        maxParagraph = wlMedia.getDuration() * max / 100;
                        wlMedia.seekStart(true);
                        wlMedia.seek(minParagraph);
                        YToast.shortToast(VideoPlayerActivity.this, "段落播放成功");
                    }
                }
            });
            dialog.setVideoPath(video_path);
            dialog.show();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isDemo) {
            YToast.shortToast(getContext(), "onKeyUp : " + keyCode);
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sets the titles and the masked account label, then loads this video's stored pitch indices
     * and sync offset. It applies pitch, speed and offset, sets the source and prepares;
     * onPrepared starts playback. video_path first points into the cache video_d folder, named
     * after the title; a title containing a dot switches it to the bean's detail path.
     */
    private void playNoEncyVideo(VideoBean videoBean) {

        this.videoBean = videoBean;
        //视频标题
        video_title = videoBean.getVideo_detail_title();
        //获取播放路径
        video_path = getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d" + File.separator + video_title + "_d" + ".mp4";
        //加密标识
        isEncrypt = false;

        //显示播放组件
        tv_play_title.setText(video_title);
        maqView.setText(video_title);
        viewBinding.tvTitle.setText(video_title);
        // The stored login user decides the label: a phone number is shown masked, otherwise the
        // user name is shown.
        UserInfoBean userInfoBean = MmkvManager.getObj(MyApplication.getInstance().getString(R.string.login), UserInfoBean.class);

        if(userInfoBean!=null&&!TextUtils.isEmpty(userInfoBean.getPhoneNumber())){
            viewBinding.tvPhone.setText(userInfoBean.getPhoneNumber());
            String phoneNumber = userInfoBean.getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Keeps the first four characters and everything from index 7: an 11-character
                // number abcdefghijk becomes abcd***hijk.
                String prefix = phoneNumber.substring(0, 4);
                String suffix = phoneNumber.substring(7);
                viewBinding.tvPhone.setText(prefix+"***"+suffix);
            }
        }else{
            if(userInfoBean!=null) {
                viewBinding.tvPhone.setText(userInfoBean.getUserName());
            }
        }

        /**
         * 变调工具类使用
         */
        PitchValueUtil pitchValueUtil = new PitchValueUtil();
        loadLocalPitch();
        loadLocalSpeed();

        YLog.d(TAG, "setPitch : " + pitchValueUtil.getPitchValue(pitch_i, pitch_j));
        // The pitch comes from PitchValueUtil's table for the stored index pair; both indices are
        // 0 when none was stored.
        pitch_value = pitchValueUtil.getPitchValue(pitch_i, pitch_j);

        DialogUtils.dismissDialog();
        //播放视频组件底层初始化
        wlMedia.setPlayModel(WlPlayModel.WL_PLAY_MODEL_AUTO);
        wlMedia.setClearLastVideoFrame(WLSurface_view_player.hashCode(), true);
        wlMedia.setPitch(pitch_value);
        wlMedia.setSpeed(speed_value);
        wlMedia.setSyncOffset(mp_value);
        //获取路径信息
        if (video_title.contains(".")) {
            video_path = videoBean.getVideo_detail_path();
        }
        // length is reset and then set to the file's size, which onBufferByteLength reports; for a
        // file that does not exist, File.length gives 0.
        length = 0;
        wlMedia.setSourceType(WlSourceType.WL_SOURCE_NORMAL);
        bufferByteStream = new BufferByteStream(video_path);
        length = new File(video_path).length();
        DialogUtils.dismissDialog();
        wlMedia.pause();
        wlMedia.setSource(video_path);
        wlMedia.prepare();
        YLog.d(TAG, "video_path=" + video_path);
    }

    /**
     * Side list adapter. Rows come from MusicManager's list when listType is 0 and from collected
     * download tasks (filter 2) otherwise. Both are read again on every count and bind, so
     * notifyDataSetChanged is enough after either source changes.
     */
    public class PlayerRightListdapter extends RecyclerView.Adapter<PlayerRightListdapter.VH> {
        Context context;
        final VideoPlayerActivity activity = VideoPlayerActivity.this;

        public PlayerRightListdapter(Context context) {
            this.context = context;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(ItemPlayerrightlistBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            List list;
            if(listType==0){
                list = MusicManager.getInstance().getList();
            }else{
                list = DownloadDBHelper.getInstance(getContext()).getAllCollTasksByFilter(2,"") ;
            }
            return list.size();
        }

        public class VH extends BaseVH2<ItemPlayerrightlistBinding> {
            final PlayerRightListdapter adapter = PlayerRightListdapter.this;
            public VH(ItemPlayerrightlistBinding viewBinding) {
                super(viewBinding);
            }

            /**
             * Builds one row. In collection mode the bean is parsed from the task JSON and marked
             * as collected. The play icon marks MusicManager's current index and the heart follows
             * isColl. Tapping a name switches to that entry unless it is already the current one.
             */
            @Override
            public void update(int position) {
                VideoBean bean = null;
                Object o = MusicManager.getInstance().getList().get(position);
                if (listType == 0) {
                    bean = (VideoBean) MusicManager.getInstance().getList().get(position);
                } else {
                    List<DownloadTask> list = DownloadDBHelper.getInstance(getContext()).getAllCollTasksByFilter(2,"");
                    bean = new Gson().fromJson(list.get(position).getJson(), VideoBean.class);
                    bean.setColl(true);
                }
                if (listType == 0) {
                    viewBinding.ivDel.setVisibility(View.GONE);
                } else {
                    viewBinding.ivDel.setVisibility(View.GONE);
                }
                VideoBean finalBean = bean;
                // Refuses to delete the row that is playing; otherwise asks for confirmation and
                // removes the item from MusicManager's list.
                viewBinding.ivDel.setOnClickListener(v -> {
                    if (MusicManager.getInstance().getCurIndex() == position) {
                        YToast.shortToast(getContext(), "不能删除当前播放内容");
                        return;
                    }
                    ConfirmDialog dialog1 = new ConfirmDialog(v.getContext());
                    dialog1.setTitle("删除");
                    dialog1.setContent("是否从列表删除《"+ finalBean.getVideo_detail_title()+"》?");
                    dialog1.setConfirm("确定", v1 -> {
                        MusicManager.getInstance().deleteItem(position);
                        PlayerRightListdapter.this.notifyDataSetChanged();
                    });
                    dialog1.setCancel("取消",null);
                    dialog1.show();
                });
                viewBinding.tvName.setText(bean.getVideo_detail_title());
                viewBinding.tvNum.setText(position+1+"");
                if (MusicManager.getInstance().getCurIndex() == position) {
                    viewBinding.ivPlay.setVisibility(View.VISIBLE);
                } else {

                    viewBinding.ivPlay.setVisibility(View.INVISIBLE);
                }
                if (bean.isColl()) {
                    viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_colling);
                } else {
                    viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
                }
                viewBinding.ivColl.setOnClickListener(new PlayerRightCollClickListener(this, finalBean));
                viewBinding.tvName.setOnClickListener(v -> {
                    int curIndex = MusicManager.getInstance().getCurIndex();
                    if (curIndex == position) {
                        YToast.shortToast(MyApplication.getInstance(),"已经选择当前歌曲");
                    } else {
                        MusicManager.getInstance().setCurIndex(position);
                        setMedia((VideoBean) MusicManager.getInstance().getCurItem());
                    }
                    playerRightListdapter.notifyDataSetChanged();
                });
            }
        }
    }

    PlayerRightListdapter playerRightListdapter;

    /**
     * Resolves the file by music type. Type 5 uses the detail path and swaps an http path for the
     * downloaded copy when it exists. Type 4 prefers getLocalPxFile and falls back to
     * getLocalFile; other types try them the other way round. It then updates the history, empties
     * the cache video_d folder, shows the wait dialog and hands the title and path to castHelper.
     * Playback itself starts later, in playNoEncyVideo.
     */
    final void setMedia(VideoBean videoBean1) {
        if (MusicManager.getInstance().getMusicType() == 5) {
            video_path = videoBean1.getVideo_detail_path();
            if (!TextUtils.isEmpty(video_path) && video_path.contains("http")) {
                File localFile = DownloadManager.getInstance().getLocalFile(videoBean1);
                if (new File(localFile.getPath()).exists()) {
                    video_path = DownloadManager.getInstance().getLocalFile(videoBean1).getPath();
                }
            }
        } else if (MusicManager.getInstance().getMusicType() == 4) {
            video_path = DownloadManager.getInstance().getLocalPxFile(videoBean1).getPath();
            if (!new File(video_path).exists()) {
                video_path = DownloadManager.getInstance().getLocalFile(videoBean1).getPath();
            }
        } else {
            video_path = DownloadManager.getInstance().getLocalFile(videoBean1).getPath();
            if (!new File(video_path).exists()) {
                video_path = DownloadManager.getInstance().getLocalPxFile(videoBean1).getPath();
            }
        }
        // 播放历史：当前路径移到最前，最多保留50条
        if (((String) MmkvManager.get("history", "")).contains(video_path)) {
            String replace = ((String) MmkvManager.get("history", "")).replace(video_path, "");
            MmkvManager.remove("history");
            MmkvManager.put("history", replace);
        }
        MmkvManager.put("history", video_path + "," + (String) MmkvManager.get("history", ""));
        String[] split = ((String) MmkvManager.get("history", "")).trim().split(",");
        // With more than 50 entries, the key is rebuilt from the first 50 non-empty entries, each
        // appended after a comma.
        if (split.length > 50) {
            MmkvManager.remove("history");
            for (int i = 0; i < 50; i++) {
                if (!TextUtils.isEmpty(split[i]) && !split[i].contains(",")) {
                    MmkvManager.put("history", ((String) MmkvManager.get("history", "")) + "," + split[i]);
                }
            }
        }

        // Deletes the files in the cache video_d folder, where playNoEncyVideo points by default;
        // subfolders are kept.
        String path = getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d";
        File files = new File(path);
        if (files.exists()) {
            File[] listFiles = files.listFiles();

            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isFile()) {
                    listFiles[i].delete();
                }
            }
        }

        DialogUtils.showWaitDialog(this);
        videoBean = videoBean1;
        video_title = videoBean.getVideo_detail_title();
        castHelper.initCastFile(video_title, video_path);
        if (videoBean.isColl()) {
            viewBinding.ivColl.setImageResource(R.drawable.ic_ll_bot_coll);
        } else {
            viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
        }
        // Every new video starts without paragraph looping.
        maxParagraph = 0;

    }

    /**
     * 反射获取WlPlayer内部的handler，发送需要的msg
     * @param msg
     */
    private void sendWLPlayerMsg(int msg) {
        try {
            // Reads WlPlayer's private handler field by reflection; a missing field, an access
            // failure or a null handler is caught and only printed.
            Field handlerF = wlMedia.getClass().getDeclaredField("handler");
            handlerF.setAccessible(true);
            Handler wlplayerhandler = (Handler) handlerF.get(wlMedia);
            wlplayerhandler.sendEmptyMessage(msg);
            YLog.d(TAG, "send msg : " + msg);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    final void setIvUnColl(){
        viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
        YToast.shortToast(MyApplication.getInstance(), "已取消收藏");
    }

    final void setIvColl(){
        viewBinding.ivColl.setImageResource(R.drawable.ic_ll_bot_coll);
        YToast.shortToast(MyApplication.getInstance(), "收藏成功");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YLog.d(TAG,"onBackPressed");
        releaseSomeThing();

    }

    /**
     * Deletes the cached video files and stops and releases the player, then sends message 2046 to
     * the player's internal handler. It hides casting, drops pending clock messages, and tells
     * UsbFileManager to exit and clear. Any exception is printed, and the steps after it are
     * skipped.
     */
    private void releaseSomeThing() {
        try {
            String path = getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d";
            File files = new File(path);
            if (files.exists()) {
                File[] listFiles = files.listFiles();

                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].isFile()) {
                        listFiles[i].delete();
                    }
                }
            }
            isClick = true;

            YLog.d(TAG, "releaseSomeThing");

            if (wlMedia != null) {
                wlMedia.stop();
                wlMedia.release();
                sendWLPlayerMsg(2046);
            }

            if (castHelper != null) {
                castHelper.hide();
            }

            if (WLSurface_view_player != null) {
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
            }
            UsbFileManager.getInstance().setExit(true);
            UsbFileManager.getInstance().clear();


        } catch (Exception e) {

            e.printStackTrace();
        }

    }
    /**
     * Plays the short prompt sound after voice-opened panels; released in onDestroy.
     */
    private SoundPool mSoundPool;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLog.d(TAG,"onDestroy");
        releaseSomeThing();

        if (mSoundPool != null) {
            mSoundPool.autoPause();
            mSoundPool.release();
            mSoundPool = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        MusicManager.getInstance().getList().clear();
    }

    /**
     * Set only when onStop paused a playing video, so onResume resumes only in that case and
     * leaves a pause by the user alone.
     */
    boolean stop;
    @Override
    protected void onStop() {
        super.onStop();
        if(wlMedia.isPlaying()){
            stop= true;
            is_video_Playing = false;
            iv_video_play_status.setImageResource(R.drawable.ic_myplayer_paly);
            wlMedia.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(stop){
            stop=false;
            wlMedia.resume();
            is_video_Playing = true;
            iv_video_play_status.setImageResource(R.drawable.play_selector);
        }
    }

    boolean isFirst;

    @Subscribe
    public void onEvent(PlayBean event) {
        if (event != null && event.getType() == 1) {
        } else if (event != null && event.getType() == 2) {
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
     * Static click handler, reached only after the repeat-click filter, and acts on the activity's
     * fields. After a completion the play button re-prepares; otherwise it toggles between pause
     * and resume.
     */
    private static final void onClickBody(VideoPlayerActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_video_play_status:
                if (activity.is_video_complete) {
                    activity.is_video_Playing = true;
                    activity.iv_video_play_status.setImageResource(R.drawable.play_selector);
                    activity.is_video_complete = false;
                    activity.wlMedia.prepare();
                    activity.wlMedia.resume();
                } else {
                    YLog.d(VideoPlayerActivity.TAG,"isPlaying="+ activity.wlMedia.isPlaying());
                    if (activity.is_video_Playing) {
                        activity.is_video_Playing = false;
                        activity.iv_video_play_status.setImageResource(R.drawable.ic_myplayer_paly);
                        activity.wlMedia.pause();
                    } else {
                        activity.is_video_Playing = true;
                        activity.iv_video_play_status.setImageResource(R.drawable.play_selector);
                        activity.wlMedia.resume();
                    }
                }
                break;
            case R.id.tvCast:
                activity.castHelper.switchVisible();
                break;
            case R.id.video_play_speed:
                activity.setSpeed();
                break;
            case R.id.tv_mp:
                activity.setMP();
                break;
            case R.id.video_play_pitch:
                activity.setPitch();
                break;
            case R.id.video_play_track:
                activity.setTrack(view);
                break;
            case R.id.tv_playlist:
                // Play-list tab: highlights itself, restores MusicManager to the full video list
                // and selects the entry with the same title, or index 0 when none matches.
                activity.tv_colllist.setTextColor(0xFF51A677);
                activity.tv_playlist.setTextColor(activity.getResources().getColor(com.gardelia.R.color.white));
                activity.tv_colllist.setBackgroundColor(0xFFEDEDEE);
                activity.tv_playlist.setBackgroundColor(0xFFDF4301);
                activity.listType = 0;
                int index = 0;

                for (int i = 0; i < activity.allVideoList.size(); i++) {
                    if (activity.allVideoList.get(i).getVideo_detail_title().equals(activity.videoBean.getVideo_detail_title())) {
                        index = i;
                        break;
                    }
                }
                MusicManager.getInstance().setMusicList(activity.allVideoList);
                MusicManager.getInstance().setCurIndex(index);

                activity.playerRightListdapter.notifyDataSetChanged();
                break;
            case R.id.tv_colllist:
                // Collection tab: loads the collected tasks (filter 2), marks each bean as
                // collected, and selects the one whose title matches, or index 0.
                activity.tv_playlist.setTextColor(0xFF51A677);
                activity.tv_colllist.setTextColor(activity.getResources().getColor(com.gardelia.R.color.white));
                activity.tv_playlist.setBackgroundColor(0xFFEDEDEE);
                activity.tv_colllist.setBackgroundColor(0xFFDF4301);
                activity.listType = 1;
                List<DownloadTask> all = DownloadDBHelper.getInstance(activity.getContext()).getAllCollTasksByFilter(2,"");
                int index2 = 0;
                List<VideoBean> list13 = new ArrayList<>();
                for (int i = 0; i < all.size(); i++) {
                    VideoBean video = new Gson().fromJson(all.get(i).getJson(), VideoBean.class);
                    video.setColl(true);
                    list13.add(video);
                }
                for (int i = 0; i < list13.size(); i++) {
                    if (list13.get(i).getVideo_detail_title().equals(activity.videoBean.getVideo_detail_title())) {
                        index2 = i;
                        break;
                    }
                }
                MusicManager.getInstance().setMusicList(list13);
                MusicManager.getInstance().setCurIndex(index2);

                activity.playerRightListdapter.notifyDataSetChanged();
                break;
            case R.id.tv_track_one:
                // The track buttons map to player indexes as one→0, two→1, four→2, three→3, and
                // each needs more tracks than its index. With 3 tracks, button three shows its
                // toast and the others switch tracks. The panel closes either way.
                if (activity.chanelsNum > 0) {
                    activity.tv_track_one.setTextColor(0xFFEC4C48);
                    activity.tv_track_two.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_three.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_four.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.wlMedia.setAudioTrackIndex(0);
                } else {
                    Toast.makeText(activity, "该视频无伴奏", Toast.LENGTH_SHORT).show();
                }
                activity.rl_alt_play_track.setVisibility(View.GONE);
                break;
            case R.id.tv_track_two:
                if (activity.chanelsNum > 1) {
                    activity.tv_track_one.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_two.setTextColor(0xFFEC4C48);
                    activity.tv_track_three.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_four.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.wlMedia.setAudioTrackIndex(1);
                } else {
                    Toast.makeText(activity, "该视频无示范", Toast.LENGTH_SHORT).show();

                }
                activity.rl_alt_play_track.setVisibility(View.GONE);
                break;
            case R.id.tv_track_three:
                if (activity.chanelsNum > 3) {
                    activity.tv_track_one.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_two.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_three.setTextColor(0xFFEC4C48);
                    activity.tv_track_four.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.wlMedia.setAudioTrackIndex(3);
                } else {
                    Toast.makeText(activity, "该视频无原唱", Toast.LENGTH_SHORT).show();

                }
                activity.rl_alt_play_track.setVisibility(View.GONE);
                break;
            case R.id.tv_track_four:
                if (activity.chanelsNum > 2) {
                    activity.tv_track_one.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_two.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_three.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.tv_track_four.setTextColor(0xFFEC4C48);
                    activity.wlMedia.setAudioTrackIndex(2);
                } else {
                    Toast.makeText(activity, "该视频无唱谱", Toast.LENGTH_SHORT).show();
                }
                activity.rl_alt_play_track.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * The dialog is built once with two index pickers and is only refreshed afterwards; -1 tells
     * it that no stored index exists. Picking either index saves the pair and applies it, and
     * onAdd fine-tunes the pitch.
     */
    private void setPitch() {
        if (playerPitchDialog == null) {
            playerPitchDialog = new PlayerPitchDialog(this, isChangePitchI ? pitch_i : -1, isChangePitchJ ? pitch_j : -1, new PlayerPitchDialog.OnItemClick() {
                @Override
                public void onItemClick(int index) {
                    is_selected_pitch_original = true;
                    pitch_i = index;
                    isChangePitchI = true;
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
                    isChangePitchJ = true;
                    set_pitch_value();
                }

                @Override
                public boolean onAdd(float value) {
                    return setPitchValue(value);
                }
            });
        } else {
            playerPitchDialog.updatePitch(isChangePitchI ? pitch_i : -1, isChangePitchJ ? pitch_j : -1);
        }
        playerPitchDialog.show();
        isLLSpeedPitchTrack = true;
    }

    private PlayerPitchDialog playerPitchDialog;

    /**
     * Refreshes the track count before the panel is shown, so the buttons check against the
     * current video.
     */
    private void setTrack(View view) {
        getAudioChannels(view);
        rl_alt_play_track.setVisibility(View.VISIBLE);
        isLLSpeedPitchTrack = true;
    }

    PlayerSpeedDialog speedDialog;

    /**
     * Reapplies the current speed and opens a new dialog each time; changes apply at once but are
     * not stored.
     */
    private void setSpeed() {
        wlMedia.setSpeed(speed_value);
        speedDialog = new PlayerSpeedDialog(this, speed_progress, speed_value, new PlayerSpeedDialog.OnSpeedListener() {
            @Override
            public void onSpeedChangeListener(float progress) {
                speed_value = (float) progress;

                YLog.e(TAG, progress + "onStopTrackingTouch=" + progress);
                wlMedia.setSpeed(speed_value);
            }
        });
        speedDialog.show();
        isLLSpeedPitchTrack = true;
    }
    PlayMuPiDialog muPiDialog;
    /**
     * Opens the sync offset dialog; each change is stored under this video's id and applied at
     * once.
     */
    private void setMP() {
        muPiDialog = new PlayMuPiDialog(this, mp_value, new PlayMuPiDialog.OnSpeedListener() {
            @Override
            public void onSpeedChangeListener(float progress) {
                mp_value = (float) progress;
                YLog.e(TAG, progress + "onStopTrackingTouch=" + progress);
                saveLocalSpeed(mp_value);
                wlMedia.setSyncOffset(mp_value);
            }
        });
        muPiDialog.show();

    }

    /**
     * Fine-tuning works only after both indices were picked during this activity; otherwise it
     * returns false. Steps add up in lastPitchAdd, limited to ±0.25: at 0.2, a step of 0.1 gives
     * 0.3 and is refused, while 0.05 gives 0.25 and is applied as table value plus 0.25.
     */
    private boolean setPitchValue(float value) {
        if (is_selected_pitch_original && is_selected_pitch_new) {
            float v = lastPitchAdd + value;
            if (Math.abs(v) > 0.25) {
                YToast.shortToast(getContext(), "超出范围");
                return false;
            }
            lastPitchAdd = v;

            PitchValueUtil pitchValueUtil = new PitchValueUtil();

            pitch_value = pitchValueUtil.getPitchValue(pitch_i, pitch_j) + lastPitchAdd;

            wlMedia.setPitch(pitch_value);
            return true;
        }
        return false;

    }

    /**
     * 设置升降调的矩阵数值
     */
    private void set_pitch_value() {
        // Saves the index pair for this video, applies the table pitch and drops any fine-tune
        // offset.
        PitchValueUtil pitchValueUtil = new PitchValueUtil();
        savePitch(pitch_i, pitch_j);
        wlMedia.setPitch(pitchValueUtil.getPitchValue(pitch_i, pitch_j));

        lastPitchAdd = 0;
    }

    /**
     * Stores both indices under keys built from a fixed prefix and the video id; loadLocalPitch
     * reads them back.
     */
    private void savePitch(int pitchI, int pitchJ) {
        MmkvManager.put("alskdjflasjkdf" + videoBean.getId(), pitchI);
        MmkvManager.put("alskdjflasjkdf2" + videoBean.getId(), pitchJ);
    }


    /**
     * A stored -1, or no entry at all, means no choice: the index falls back to 0 and its flag is
     * cleared, so the dialog shows nothing selected.
     */
    private void loadLocalPitch() {
        pitch_i = MmkvManager.get("alskdjflasjkdf" + videoBean.getId(), -1);
        pitch_j = MmkvManager.get("alskdjflasjkdf2" + videoBean.getId(), -1);
        if (pitch_i == -1) {
            isChangePitchI = false;
            pitch_i =  0;
        }
        if (pitch_j == -1) {
            isChangePitchJ = false;
            pitch_j =  0;
        }
    }

    /**
     * Loads this video's stored sync offset, a string defaulting to "0", into mp_value.
     */
    private void loadLocalSpeed() {
        mp_value = Double.valueOf(MmkvManager.get("speed_va" + videoBean.getId(), "0"));
    }

    private void saveLocalSpeed(double speed) {
        MmkvManager.put("speed_va" + videoBean.getId(), speed+"");
    }

    /**
     * Records the track count only when there are two or more tracks; with zero or one track,
     * chanelsNum keeps its previous value.
     */
    public void getAudioChannels(View view) {

        WlTrackInfoBean[] audioTracks = wlMedia.getAudioTracks();
        if (audioTracks != null && audioTracks.length > 1) {

            isChanels = true;
            chanelsNum = audioTracks.length;
        }

    }


    /**
     * Marks the state as playing and prepares again; onPrepared then starts playback, and the list
     * is refreshed.
     */
    private void upPlay() {
        isClick = true;
        is_video_Playing = true;
        iv_video_play_status.setImageResource(R.drawable.play_selector);
        wlMedia.prepare();
        if (playerRightListdapter != null) {
            playerRightListdapter.notifyDataSetChanged();
        }
    }

    private Timer timer;

    /**
     * Auto-hides the bars and the side list. A previous countdown is cancelled, then a task runs
     * every second after a one-second delay. On its 16th run, about 16 s after the call, it hides
     * them on the UI thread and cancels the timer.
     */
    private void startDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            int count = 0;

            @Override
            public void run() {
                count++;
                if (count > 15) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewBinding.llRlist.setVisibility(View.GONE);
                            ll_bottom_play_progress.setVisibility(View.GONE);
                            ll_TOP_play_func.setVisibility(View.GONE);
                            isShow = false;
                        }
                    });
                    timer.cancel();
                }
                Log.i(TAG, "onTick: "+count);
            }

        };
        timer.scheduleAtFixedRate(task,1000,1000);

    }

    /**
     * Sample id returned by SoundPool.load, used by sendTipSound.
     */
    private int load;
    /**
     * Builds a 16-stream music SoundPool, through the builder on API 21 and later and the legacy
     * constructor below that, and starts loading the prompt sound. Load completion is only logged.
     */
    private void initSound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            YLog.e("SoundPool", ": SDK_INT>=21");
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(16);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);

        }
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("zw=", status + "pool");

            }
        });
        /**
         * 第一个参数：Context context：上下文内容
         * 第二个参数：int resId：音频文件放在res目录下的id
         * 第三个参数：int priority：加载的优先级，目前手机不支持，默认为1
         */
        load = mSoundPool.load(getContext(), R.raw.dowhat, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AiUiEvent event) {
        if(event.getEventType()==100){
            return;
        }
        // info must be the reset word or parse as a double. The value reaches the dialog only
        // inside its range, -1 to 1 for the offset and 0.5 to 3 for the speed. The field keeps the
        // parsed value, and the dialog closes either way.
        if(event.getEventType()==15){
            YToast.shortToast(this,event.getInfo());
            String info = event.getInfo();
            if(muPiDialog!=null&&muPiDialog.isShowing()){
                if(info.equals("还原")){
                    mp_value = 0;
                }else {
                    mp_value = Double.parseDouble(event.getInfo());
                }
                if(-1<=mp_value&&mp_value<=1) {
                    muPiDialog.initData(mp_value);
                }
                muPiDialog.dismiss();
            }else if(speedDialog!=null&&speedDialog.isShowing()){
                if(info.equals("还原")){
                    speed_value = 1;
                }else {
                    speed_value = Double.parseDouble(event.getInfo());
                }
                if(0.5<=speed_value&&speed_value<=3) {
                    speedDialog.initData(speed_value);
                }
                speedDialog.dismiss();
            }


        }else if (event.getEventType() == 2) {
            if(speedDialog!=null){
                speedDialog.dismiss();
            }
            rl_alt_play_track.setVisibility(View.GONE);
            setMP();
            sendTipSound();
            // After 1.1 s the prompt is stopped and a type 100 event is posted, which this handler
            // ignores.
            viewBinding.getRoot().postDelayed(() -> {
                if (mSoundPool != null) {
                    mSoundPool.stop(load);
                }
                AiUiEvent event1 = new AiUiEvent();
                event1.setEventType(100);
                EventBus.getDefault().post(event1);
            }, 1100);
        } else if (event.getEventType() == 3) {
            setParagraph();
        }
        else if (event.getEventType() == 4) {
            if(muPiDialog!=null){
                muPiDialog.dismiss();
            }
           if(speedDialog!=null){
               speedDialog.dismiss();
           }
            setTrack(viewBinding.videoPlayTrack);
            sendTipSound();
            viewBinding.getRoot().postDelayed(() -> {
                if (mSoundPool != null) {
                    mSoundPool.stop(load);
                }
                AiUiEvent event1 = new AiUiEvent();
                event1.setEventType(100);
                EventBus.getDefault().post(event1);
            }, 1100);
        } else if(event.getEventType()==16){
            // The track count is refreshed first. Keywords are checked in this order and map to
            // buttons one, two, four and three, so each selection goes through the same checks and
            // the same repeat-click filter as a tap.
            getAudioChannels(null);
            if(event.getInfo().contains("伴奏")){
                viewBinding.tvTrackOne.callOnClick();
            }else if(event.getInfo().contains("示范")){
                viewBinding.tvTrackTwo.callOnClick();
            }else if(event.getInfo().contains("唱谱")){
                 viewBinding.tvTrackFour.callOnClick();
            }else if(event.getInfo().contains("原唱")){
                viewBinding.tvTrackThree.callOnClick();
            }else {
                YToast.longToast(this, "不好意思，小火没听懂");
            }
            rl_alt_play_track.setVisibility(View.GONE);
        } else if (event.getEventType() == 5) {
            setPitch();
        }  else if (event.getEventType() == 17) {

        } else if (event.getEventType() == 6) {
            if(muPiDialog!=null){
                muPiDialog.dismiss();
            }
            rl_alt_play_track.setVisibility(View.GONE);
            setSpeed();
            sendTipSound();
            viewBinding.getRoot().postDelayed(() -> {
                if (mSoundPool != null) {
                    mSoundPool.stop(load);
                }
                AiUiEvent event1 = new AiUiEvent();
                event1.setEventType(100);
                EventBus.getDefault().post(event1);
            }, 1200);

        } else if (event.getEventType() == 7) {
            castHelper.switchVisible();
        } else if (event.getEventType() == 8) {
            // Resumes a paused video; after a completion it re-prepares instead.
            if (!is_video_Playing && !is_video_complete) {
                is_video_Playing = true;
                iv_video_play_status.setImageResource(R.drawable.play_selector);
                wlMedia.resume();

            }
            if (is_video_complete) {
                is_video_Playing = true;
                iv_video_play_status.setImageResource(R.drawable.play_selector);
                is_video_complete = false;
                wlMedia.prepare();
                wlMedia.resume();
            }
        } else if (event.getEventType() == 9) {
            if (is_video_Playing) {
                is_video_Playing = false;
                iv_video_play_status.setImageResource(R.drawable.ic_myplayer_paly);
                wlMedia.pause();

            }
        } else if (event.getEventType() == 14) {
            // info containing the "下" character moves to the next item, anything else to the
            // previous one; when MusicManager refuses the move, nothing changes.
            if (event.getInfo().contains("下")) {
                boolean b = MusicManager.getInstance().nextItem();
                if(b){
                    VideoBean videobean = (VideoBean) MusicManager.getInstance().getCurItem();
                    setMedia(videobean);
                    viewBinding.getRoot().postDelayed(() -> {
                        if(playerRightListdapter!=null){
                            playerRightListdapter.notifyDataSetChanged();
                        }
                    }, 100);
                }
            } else {
                boolean b = MusicManager.getInstance().preItem();
                if(b){
                    VideoBean videobean = (VideoBean) MusicManager.getInstance().getCurItem();
                    setMedia(videobean);
                    viewBinding.getRoot().postDelayed(() -> {
                        if(playerRightListdapter!=null){
                            playerRightListdapter.notifyDataSetChanged();
                        }
                    }, 100);
                }
            }
        }

    }

    /**
     * Plays the loaded prompt once at full volume on both channels, with priority 1, no loop and
     * normal rate.
     */
    private void sendTipSound() {
        if (mSoundPool != null) {
            //播放提示音
            mSoundPool.play(load, 1, 1, 1, 0, 1);
        }
    }





}
