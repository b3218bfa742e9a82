/*
 * Runs a group playback session: the activity starts a ServerControlManager, counts the distinct
 * client IPs that send messages, and starts the local video only when the host taps the start
 * layout (which also sends "200" to clients) or when a clock timer fires. initView builds the
 * WlPlayer and all listeners, then initData creates the cast helper and calls setMedia, which
 * loads a VideoBean's path, title, saved pitch indices and a BufferByteStream into shared fields
 * that the player callbacks read later. Next, previous and playlist taps reuse the same pair of
 * steps, setMedia followed by upPlay. Overlay bars hide after a timer, and paragraph bounds,
 * pitch, speed, audio tracks and favourites are kept in fields on the activity. releaseSomeThing
 * tears the player down on back and again on destroy.
 */
package com.norbenor.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.UserInfoBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.PlayMuPiDialog;
import com.norbenor.ui.dialog.PlayerClockDialog;
import com.norbenor.ui.dialog.PlayerParagraphDialog;
import com.norbenor.ui.dialog.PlayerPitchDialog;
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
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityVideoPlayerServerBinding;
import com.example.huoying.databinding.ItemPlayerrightlistBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.hy.phone.server.control.ServerControlManager;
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
import com.ywl5320.wlmedia.widget.WlSurfaceView;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class VideoPlayerServerActivity extends BaseActivity<ActivityVideoPlayerServerBinding> implements View.OnClickListener {
    private static final String TAG = "VideoPlayerActivity";
    /**
     * Its hashCode is the key passed to setVideoScale and setClearLastVideoFrame, so those
     * settings apply to this surface.
     */
    private WlSurfaceView WLSurface_view_player;//surfaceview
    /**
     * These bars start hidden and are toggled by a single tap on the video; startDownTimer hides
     * them again.
     */
    private LinearLayout ll_bottom_play_progress//底部seekbar progress
            , ll_TOP_play_func//顶部功能栏
            , ll_speed_pitch_track;//中部 speed pitch track
    private MarquueeView maqView, maqViewPhone;//跑马灯
    private TextView tv_play_title//片名
            , tvNowTime//当前播放时间
            , tvTotalTime//总播放时间
            , video_play_speed, tvCast, video_play_pitch//变速、投屏、移频
            , video_play_track;//变轨
    private SeekBar seekBar;//播放进度
    private LinearLayout rl_alt_play_track;
    private TextView tv_alt_play_value;//弹出播放变速设置
    private SeekBar sb_alt_play_speed;
    private TextView tv_playlist, tv_colllist;
    private TextView tv_track_one, tv_track_two, tv_track_three, tv_track_four;
    private ImageView iv_video_play_status;
    private PlayerPitchDialog playerPitchDialog;
    private CastHelper castHelper;
    private boolean isDemo = false;
    /**
     * isShow records whether the overlay bars are visible and is flipped by onSingleClick and by
     * the hide timer. chanelsNum stays -1 until getAudioChannels finds more than one audio track,
     * and the track buttons compare against it.
     */
    private Boolean isShow = false, isLLSpeedPitchTrack = false, isChanels = false;
    private int chanelsNum = -1, position = 0;
    WlPlayer wlMedia;
    ServerControlManager masterControlManager;
    //-----------------VideoData----------------
    private double speed_value = 1.0, pitch_value = 1.0;
    /**
     * Mirrors the speed seek bar, where progress 10 means 1.0x.
     */
    private int speed_progress = 10;
    private String video_title = null;
    String video_path = null;

    /**
     * Indices into the PitchValueUtil table, restored per video id by loadLocalPitch and saved by
     * savePitch.
     */
    int pitch_i = 0, pitch_j = 0;
    /**
     * Each flag is set once the user picks from the matching list in the pitch dialog;
     * setPitchValue only applies fine offsets after both are true.
     */
    Boolean
            is_selected_pitch_original = false
            , is_selected_pitch_new = false;
    /**
     * Set by the clock-start handler and by upPlay when playback is (re)started.
     */
    private Boolean is_video_complete = false, is_video_Playing = false;
    private boolean isEncrypt = false;

    /**
     * False when no saved index exists for the video, so the pitch dialog is given -1 instead of
     * the default 0.
     */
    boolean isChangePitchI = true, isChangePitchJ = true;

    VideoBean videoBean;

    PlayerRightListdapter playerRightListdapter;


    /**
     * Filled in initView with only those MusicManager entries that are VideoBean instances.
     */
    private List<VideoBean> allVideoList = new ArrayList<>();
    /**
     * Becomes true on the first tap of the start layout; until then every incoming client message
     * shows that layout again.
     */
    boolean startServer = false;
    /**
     * Hide timer for the overlay bars, replaced on every show and cancelled on hide and in
     * onDestroy.
     */
    private Timer timer;

    /**
     * Distinct IPs of clients that have sent at least one message; an IP is removed when that
     * client disconnects.
     */
    List<String> ipList = new ArrayList<>();

    RandomAccessFile file = null;

    /**
     * Recreated by setMedia for each path and read by onBufferByteData.
     */
    BufferByteStream bufferByteStream = null;


    @Override
    protected void initView() {
        viewBinding.ivFinish.setOnClickListener(v -> onBackPressed());
        // Full screen with hidden bars, screen kept on, and FLAG_SECURE so the window content is
        // excluded from screenshots and non-secure displays.
        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //禁止截屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        WLSurface_view_player = findViewById(R.id.WLSurface_view_player);
        // The surface is also marked secure when it is found, matching the window flag.
        if (WLSurface_view_player != null) {
            WLSurface_view_player.setSecure(true);
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The wait dialog stays up until the first client message dismisses it.
        DialogUtils.showWaitDialog(this, "等待连接。。。");
        masterControlManager = new ServerControlManager();
        // Only the disconnect and message callbacks have bodies; server errors, connections and
        // received files are ignored.
        masterControlManager.setControlManagerCallback(new ServerControlManager.MasterControlManagerCallback() {
            @Override
            public void onServerError(Exception e) {
            }

            @Override
            public void onClientConnected(String clientName) {
            }

            @Override
            public void onClientDisconnect(String ip) {
                ipList.remove(ip);
            }

            @Override
            public void onReceiveFile(String ip, String fileName) {
            }

            @Override
            public void onMessageReceive(String ip, String message) {
                // Adds the sender only once, so the label counts distinct IPs; for example,
                // messages from two IPs give "已加入 2 人" however many messages arrive.
                if (!ipList.contains(ip)) {
                    ipList.add(ip);
                }
                viewBinding.tvPer.setText("已加入 " + ipList.size() + " 人");
                DialogUtils.dismissDialog();
                //未开始时显示开始布局
                if (!startServer) {
                    viewBinding.layoutServer.setVisibility(View.VISIBLE);
                }
            }
        });
        // The callback is set before start() so it is in place once the server begins handling
        // clients.
        masterControlManager.start();
        // Tapping start tells clients with "200", then starts and resumes the player and hides the
        // layout; wlMedia is created further down in initView, before any tap can occur.
        viewBinding.layoutServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startServer = true;
                masterControlManager.send("200");
                wlMedia.start();
                wlMedia.resume();
                viewBinding.layoutServer.setVisibility(View.GONE);
            }
        });
        ll_bottom_play_progress = findViewById(R.id.ll_bottom_play_progress);
        ll_TOP_play_func = findViewById(R.id.ll_TOP_play_func);
        ll_speed_pitch_track = findViewById(R.id.ll_speed_pitch_track);
        tv_play_title = findViewById(R.id.tv_play_title);

        maqView = findViewById(R.id.maqView);

        maqViewPhone = findViewById(R.id.maqViewPhone);


        tvNowTime = findViewById(R.id.tv_now_time);
        tvTotalTime = findViewById(R.id.tv_total_time);
        seekBar = findViewById(R.id.seek_bar);
        video_play_speed = findViewById(R.id.video_play_speed);
        tvCast = findViewById(R.id.tvCast);
        video_play_pitch = findViewById(R.id.video_play_pitch);
        video_play_track = findViewById(R.id.video_play_track);

        sb_alt_play_speed = findViewById(R.id.sb_alt_play_speed);
        rl_alt_play_track = findViewById(R.id.rl_alt_play_track);
        tv_alt_play_value = findViewById(R.id.tv_alt_play_value);
        tv_track_one = findViewById(R.id.tv_track_one);
        tv_track_two = findViewById(R.id.tv_track_two);
        tv_track_three = findViewById(R.id.tv_track_three);
        tv_track_four = findViewById(R.id.tv_track_four);
        tv_playlist = findViewById(R.id.tv_playlist);
        tv_colllist = findViewById(R.id.tv_colllist);
        iv_video_play_status = findViewById(R.id.iv_video_play_status);


        // Everything except the video starts hidden; track one is highlighted because audio track
        // index 0 is the default.
        viewBinding.llRlist.setVisibility(View.GONE);
        ll_bottom_play_progress.setVisibility(View.GONE);
        ll_TOP_play_func.setVisibility(View.GONE);
        ll_speed_pitch_track.setVisibility(View.GONE);
        rl_alt_play_track.setVisibility(View.GONE);
        tv_track_one.setTextColor(0xffEC4C48);
        //视频的大小默认为自适应
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The player must exist before initData runs, since setMedia configures it directly.
        wlMedia = new WlPlayer();
        wlMedia.setVideoScale(WLSurface_view_player.hashCode(), screenWidth, screenHeight);
        wlMedia.setSampleRate(WlSampleRate.WL_SAMPLE_RATE_44100);
        wlMedia.setClearLastVideoFrame(WLSurface_view_player.hashCode(), false);
        wlMedia.setBufferSize(0.0, 480);
        //单击显示或隐藏底部进度和顶部功能栏
        WLSurface_view_player.setOnVideoViewListener(new WlOnVideoViewListener() {
            @Override
            public void initSuccess() {
                YLog.d(TAG, "initSuccess, " + video_path);
                wlMedia.setPitch(pitch_value);
                wlMedia.setSpeed(speed_value);
                wlMedia.setSource(video_path);
                wlMedia.prepare();
            }

            @Override
            public void onSingleClick() {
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
            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void onSurfaceChange(int i, int i1) {
                YLog.d(TAG, "onSurfaceChange");
            }

            @Override
            public void moveX(double d, int i) {

            }

            @Override
            public void moveRight(double d, int i) {

            }

            @Override
            public void moveLeft(double d, int i) {

            }
        });

        //媒体信息与数据回调
        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                WlLog.d("onPrepared");
                if (wlMedia.getDuration() > 0) {
                    tvTotalTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(wlMedia.getDuration())));
                }
            }

            @Override
            public void onLoad(WlLoadStatus status, int progress, long speed) {
                if (progress == 1) {
                    WlLog.d("加载中");
                } else if (progress == 100) {
                    WlLog.d("加载完成");
                }
            }

            @Override
            public void onCurrentTime(double currentTime, double total) {

            }

            @Override
            public void onComplete(WlCompleteType completeType, String msg) {
                if (!isFinishing() && !isDestroyed()) {
                    YLog.d(TAG, "-onComplete=" + completeType.getKey() + "--" + msg);
                }
            }

            @Override
            public byte[] onDeEncryptData(WlTrackType wlTrackType, byte[] bytes) {
                return new byte[0];
            }

            @Override
            public long onBufferByteLength() {
                return length;
            }

            @Override
            public byte[] onBufferByteData(long offset, long bufferLength) {
                byte[] bytes = bufferByteStream.read((int) bufferLength, offset);
                if (bytes != null) {
                    int count = bytes.length;
                    for (int i = 0; i < count; i++) {
                        bytes[i] ^= 88;
                    }
                }
                return bytes;
            }

            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public void onSeekFinish() {

            }
        });

        //进度条不可操作
        seekBar.setEnabled(false);
        seekBar.setClickable(false);
        seekBar.setFocusable(false);

        // Range 0–20 divided by 10 to one decimal gives 0.0x–2.0x; for example, progress 15 means
        // 1.5x and the start value 10 means 1.0x.
        sb_alt_play_speed.setMax(20);
        sb_alt_play_speed.setProgress(10);
        sb_alt_play_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                double speed_value = MathUtils.div(seekBar.getProgress(), 10, 1);
                tv_alt_play_value.setText("倍速：X " + speed_value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                double speed_value = MathUtils.div(seekBar.getProgress(), 10, 1);
                VideoPlayerServerActivity.this.speed_value = (float) speed_value;
                speed_progress = seekBar.getProgress();
                tv_alt_play_value.setText("倍速：X " + speed_value);
                wlMedia.setSpeed((float) speed_value);
            }
        });

        //设置视频的监听
        iv_video_play_status.setOnClickListener(this);
        video_play_speed.setOnClickListener(this);
        video_play_pitch.setOnClickListener(this);
        video_play_track.setOnClickListener(this);
        tvCast.setOnClickListener(this);
        tv_track_one.setOnClickListener(this);
        tv_track_two.setOnClickListener(this);
        tv_track_three.setOnClickListener(this);
        tv_track_four.setOnClickListener(this);
        tv_playlist.setOnClickListener(this);
        tv_colllist.setOnClickListener(this);
        // Shows the playlist panel if it is hidden and hides it if it is shown.
        viewBinding.llBotList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewBinding.llRlist.getVisibility() == View.VISIBLE) {
                    viewBinding.llRlist.setVisibility(View.GONE);
                } else {
                    viewBinding.llRlist.setVisibility(View.VISIBLE);
                }
            }
        });

        // The play mode is reset to 0 each time this activity is set up.
        MusicManager.getInstance().setPlayType(0);
        viewBinding.llBotMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles MusicManager's play type, then labels it: 0 is sequential, 2 is single
                // play, and any other value is single loop.
                MusicManager.getInstance().nextPlayType();
                if (MusicManager.getInstance().getPlayType() == 0) {
                    viewBinding.tvMode.setText("顺序播放");
                } else if (MusicManager.getInstance().getPlayType() == 2) {
                    viewBinding.tvMode.setText("单曲播放");
                } else {
                    viewBinding.tvMode.setText("单曲循环");
                }
            }
        });
        // Copies only the VideoBean entries, so other item types in the shared list are skipped.
        List<Object> list1 = MusicManager.getInstance().getList();
        for (int i = 0; i < list1.size(); i++) {
            Object item = list1.get(i);
            if (item instanceof VideoBean) {
                VideoBean bean = (VideoBean) item;
                allVideoList.add(bean);
            }
        }

        viewBinding.tvMp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //音画同步偏移设置
                new PlayMuPiDialog(VideoPlayerServerActivity.this,
                        mp_value,
                        new PlayMuPiDialog.OnSpeedListener() {
                            @Override
                            public void onSpeedChangeListener(float value) {
                                mp_value = value;
                                YLog.e(TAG,
                                        value + "onStopTrackingTouch=" + value);
                                wlMedia.setSyncOffset(mp_value);
                            }
                        }
                ).show();
            }
        });
    }

    private void initSearchList() {
        // Sets up the adapter and a vertical list, adding a 1 dp gap under each row.
        playerRightListdapter = new PlayerRightListdapter(this);
        viewBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dp2px(getContext(), 1);
            }
        });
    }

    @Subscribe
    public void onEvent(PlayBean info) {
        if (info != null) {
            UserInfoBean userInfoBean = MmkvManager.getObj(MyApplication.getInstance().getString(R.string.login), UserInfoBean.class);
            if (userInfoBean != null) {
                userInfoBean.getUserName();
            }
        }
        Log.i(TAG, "onEvent: updateUserDes");
    }

    @Override
    protected void initData() {
        // castHelper must be created before setMedia, because setMedia calls initCastFile on it.
        castHelper = new CastHelper(this, findViewById(R.id.flCast));
        isFirst = true;
        // The starting video comes from the "data" extra; setMedia dereferences it, so a missing
        // extra fails there.
        VideoBean videoBean = (VideoBean) getIntent().getSerializableExtra("data");
        setMedia(videoBean);

        viewBinding.tvParagraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while a paragraph range is active clears it instead of opening the
                // dialog.
                if (maxParagraph != 0) {
                    maxParagraph = 0;
                    YToast.shortToast(VideoPlayerServerActivity.this, "已取消段落播放");
                    return;
                }
                // Needs a positive duration, so it only works once the source is prepared.
                if (wlMedia.getDuration() > 0) {
                    PlayerParagraphDialog dialog = new PlayerParagraphDialog(VideoPlayerServerActivity.this, (long) wlMedia.getDuration(),
                            new PlayerParagraphDialog.onChange() {
                                @Override
                                public void onChange(double minP, double maxP) {
                                    if (wlMedia != null && wlMedia.getDuration() > 0) {
                                        // Dialog values are percentages of the duration; for
                                        // example, 20 and 50 on a 300 duration give bounds of 60
                                        // and 150, and playback seeks to 60.
                                        minParagraph = minP *
                                                wlMedia.getDuration() / 100;
                                        maxParagraph = wlMedia.getDuration() *
                                                maxP / 100;
                                        wlMedia.seekStart(true);
                                        wlMedia.seek(minParagraph);
                                        YToast.shortToast(VideoPlayerServerActivity.this, "段落播放成功");
                                    }
                                }
                            });
                    dialog.setVideoPath(VideoPlayerServerActivity.this.video_path);
                    dialog.show();
                } else {
                    YToast.shortToast(VideoPlayerServerActivity.this, "无法选择段落播放");
                }
            }
        });
        viewBinding.tvClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping while a start time is armed cancels the pending message 1 and disarms
                // the clock.
                if (isLock) {
                    handler.removeMessages(1);
                    isLock = false;
                    YToast.shortToast(VideoPlayerServerActivity.this, "已取消定时");
                    return;
                }
                new PlayerClockDialog(VideoPlayerServerActivity.this, new PlayerClockDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int hour, int min) {
                        //获取当前的时间
                        Calendar cl = Calendar.getInstance();
                        cl.setTime(new Date());
                        int hours = cl.get(Calendar.HOUR_OF_DAY);
                        int mins = cl.get(Calendar.MINUTE);
                        // Accepts only times later today: a later hour, or the same hour with a
                        // minute not before now. At 14:30, 15:05 and 14:30 pass, while 14:10 and
                        // 13:50 are rejected; there is no rollover to the next day.
                        if (hour >= hours && (hour != hours || mins <= min)) {

                            cl.set(Calendar.HOUR_OF_DAY, hour);
                            cl.set(Calendar.MINUTE, min);
                            cl.set(Calendar.SECOND, 0);
                            cl.set(Calendar.MILLISECOND, 0);
                            YToast.shortToast(VideoPlayerServerActivity.this, hour + "点" + min + "分进行播放");
                        } else {
                            YToast.shortToast(VideoPlayerServerActivity.this, "请设置" + hours + "点" + mins + "分之后的时间");
                            return;
                        }
                        // Delay in ms until the chosen minute; if that minute has already begun,
                        // the delay is slightly negative and Handler treats it as zero.
                        long time1 = System.currentTimeMillis();
                        long time = cl.getTimeInMillis() - time1;
                        YLog.d(TAG, cl.getTimeInMillis() + "-time=" + time + "--" + time1);
                        // Any earlier pending start is dropped, so at most one message 1 is
                        // queued.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, time);
                        isLock = true;
                    }
                }).show();
            }
        });


        viewBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放下一首--就是播放position + 1的
                if (MusicManager.getInstance().nextItem()) {
                    VideoBean item = (VideoBean) MusicManager.getInstance().getCurItem();
                    setMedia(item);
                    upPlay();
                }
            }
        });

        viewBinding.ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放上一首--就是播放position - 1的
                if (MusicManager.getInstance().preItem()) {
                    VideoBean item = (VideoBean) MusicManager.getInstance().getCurItem();
                    setMedia(item);
                    upPlay();
                }
            }
        });
    }

    boolean isFirst;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isDemo) {
            YToast.shortToast(getContext(), "onKeyUp : " + keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Paragraph bounds in the same units as getDuration(); maxParagraph of 0 means no paragraph is
     * active, and setMedia resets it to 0.
     */
    double maxParagraph = 0;
    double minParagraph = 0;
    private boolean seekBarInUserTouch = false;
    /**
     * Handles only message 1 from the clock dialog and ignores it while the activity is finishing
     * or destroyed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                // Acts only if the clock is still armed; it disarms the clock, greys its label,
                // and starts playback only when the source has a positive duration.
                if (isLock) {
                    isLock = false;
                    YToast.shortToast(VideoPlayerServerActivity.this, "定时播放开始");
                    viewBinding.tvClock.setTextColor(getResources().getColor(R.color.color_AFAFAF));
                    if (wlMedia != null && wlMedia.getDuration() > 0) {
                        is_video_complete = false;
                        is_video_Playing = true;
                        iv_video_play_status.setImageResource(R.drawable.play_selector);
                        wlMedia.start();
                        wlMedia.resume();
                    }
                    System.out.println("receive....");
                }
            }
        }
    };

    /**
     * Switches every per-video field to videoBean. Callers must follow it with upPlay (or rely on
     * initSuccess) to prepare the new source.
     */
    final void setMedia(VideoBean videoBean) {
        this.videoBean = videoBean;
        video_title = videoBean.getVideo_detail_title();
        video_path = videoBean.getVideo_detail_path();
        castHelper.initCastFile(video_title, video_path);
        // A new stream is opened for each path, and its length is cached for onBufferByteLength.
        bufferByteStream = new BufferByteStream(video_path);
        length = bufferByteStream.getLength();
        isEncrypt = false;
        tv_play_title.setText(video_title);
        maqView.setText(video_title);
        viewBinding.tvTitle.setText(video_title);

        // Shows the logged-in user name in the phone marquee when one is stored.
        UserInfoBean obj = MmkvManager.getObj("login_state", UserInfoBean.class);
        if (obj != null && obj.getUserName() != null) {
            maqViewPhone.setTextHalfColor(obj.getUserName());
        }


        wlMedia.setPlayModel(WlPlayModel.WL_PLAY_MODEL_AUTO);

        PitchValueUtil pitchValueUtil = new PitchValueUtil();
        // Must run before getPitchValue, because it sets pitch_i and pitch_j for this video's id.
        loadLocalPitch();
        YLog.d(TAG, "setPitch : " + pitchValueUtil.getPitchValue(pitch_i, pitch_j));
        pitch_value = pitchValueUtil.getPitchValue(pitch_i, pitch_j);
        wlMedia.setPitch(pitch_value);
        wlMedia.setSpeed(speed_value);
        wlMedia.setSourceType(WlSourceType.WL_SOURCE_NORMAL);
        wlMedia.setSource(video_path);
        YLog.d(TAG, "video_path=" + video_path);

        // Attaches the configured player to the surface that renders it.
        WLSurface_view_player.setWlPlayer(wlMedia);
        if (videoBean.isColl()) {
            viewBinding.ivColl.setImageResource(R.drawable.ic_ll_bot_coll);
        } else {
            viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
        }
        maxParagraph = 0;
    }


    /**
     * Reads WlPlayer's private "handler" field by reflection and posts an empty message with the
     * given what code; any failure, such as a missing field or a null handler, is caught and
     * printed.
     */
    private void sendWLPlayerMsg(int notify) {
        try {
            Class clazz = wlMedia.getClass();
            Field durationF = clazz.getDeclaredField("handler");
            durationF.setAccessible(true);   //访问私有字段
            Handler handler1 = (Handler) durationF.get(wlMedia);
            handler1.sendEmptyMessage(notify);
            YLog.d(TAG, "send msg : " + notify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long length;

    /**
     * Updates only the top favourite icon and toast; the list adapter persists the change.
     */
    final void setIvUnColl() {
        viewBinding.ivColl.setImageResource(R.drawable.ic_playerrightlist_uncoll);
        YToast.shortToast(MyApplication.getInstance(), "已取消收藏");
    }

    final void setIvColl() {
        viewBinding.ivColl.setImageResource(R.drawable.ic_ll_bot_coll);
        YToast.shortToast(MyApplication.getInstance(), "收藏成功");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YLog.d(TAG, "onBackPressed");
        releaseSomeThing();
    }

    boolean isClick;

    /**
     * Stops and releases the player, then posts what 2046 to its internal handler, hides casting,
     * drops every pending handler message including a clock start, and tells UsbFileManager to
     * exit and clear.
     */
    private void releaseSomeThing() {
        try {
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
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
            UsbFileManager.getInstance().setExit(true);
            UsbFileManager.getInstance().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLog.d(TAG, "onDestroy");
        releaseSomeThing();
        masterControlManager.stop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_play_speed://倍数
                // This only reapplies the current speed; changes come from the speed seek bar.
                wlMedia.setSpeed(speed_value);
                isLLSpeedPitchTrack = true;
                break;
            case R.id.video_play_pitch://音调
                // The dialog is built once and reused; later openings only pass the current
                // indices, or -1 where none is saved.
                if (playerPitchDialog == null) {
                    playerPitchDialog = new PlayerPitchDialog(this,
                            isChangePitchI ? pitch_i : -1,
                            isChangePitchJ ? pitch_j : -1,
                            new PlayerPitchDialog.OnItemClick() {
                                @Override
                                public void onItemClick(int position) {
                                    // A pick in the first list sets pitch_i, and a pick in the
                                    // second sets pitch_j; both save and apply the base pitch and
                                    // reset the fine offset.
                                    is_selected_pitch_original = true;
                                    pitch_i = position;
                                    isChangePitchI = true;
                                    set_pitch_value();
                                }

                                @Override
                                public boolean onAdd(float add) {
                                    return setPitchValue(add);
                                }
                            }, new PlayerPitchDialog.OnItemClick() {
                                @Override
                                public void onItemClick(int position) {
                                    is_selected_pitch_new = true;
                                    pitch_j = position;
                                    isChangePitchJ = true;
                                    set_pitch_value();
                                }

                                @Override
                                public boolean onAdd(float add) {
                                    return setPitchValue(add);
                                }
                            });
                } else {
                    playerPitchDialog.updatePitch(isChangePitchI ? pitch_i : -1,
                            isChangePitchJ ? pitch_j : -1);
                }
                playerPitchDialog.show();
                isLLSpeedPitchTrack = true;
                break;
            case R.id.tvCast:
                // Toggles the cast panel and clears FLAG_SECURE on the window.
                castHelper.switchVisible();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                onEvent(new PlayBean());
                break;
            case R.id.video_play_track://音轨
                // The track count is re-read each time before the picker is shown.
                isLLSpeedPitchTrack = true;
                getAudioChannels(v);
                rl_alt_play_track.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_track_one:
                // Buttons map to track indices one→0, two→1, three→3 (needs more than 3 tracks)
                // and four→2 (needs more than 2). With one track or none, chanelsNum stays -1, so
                // every button shows its toast.
                if (chanelsNum > 0) {
                    tv_track_one.setTextColor(0xffEC4C48);
                    tv_track_two.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_three.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_four.setTextColor(getResources().getColor(R.color.color_9B4520));
                    wlMedia.setAudioTrackIndex(0);
                } else {
                    Toast.makeText(this, "该视频无伴奏", Toast.LENGTH_SHORT).show();
                }
                rl_alt_play_track.setVisibility(View.GONE);
                break;
            case R.id.tv_track_two:
                if (chanelsNum > 1) {
                    tv_track_one.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_two.setTextColor(0xffEC4C48);
                    tv_track_three.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_four.setTextColor(getResources().getColor(R.color.color_9B4520));
                    wlMedia.setAudioTrackIndex(1);
                } else {
                    Toast.makeText(this, "该视频无示范", Toast.LENGTH_SHORT).show();
                }
                rl_alt_play_track.setVisibility(View.GONE);
                break;
            case R.id.tv_track_three:
                if (chanelsNum > 3) {
                    tv_track_one.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_two.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_three.setTextColor(0xffEC4C48);
                    tv_track_four.setTextColor(getResources().getColor(R.color.color_9B4520));
                    wlMedia.setAudioTrackIndex(3);
                } else {
                    Toast.makeText(this, "该视频无原唱", Toast.LENGTH_SHORT).show();
                }
                rl_alt_play_track.setVisibility(View.GONE);
                break;
            case R.id.tv_track_four:
                if (chanelsNum > 2) {
                    tv_track_one.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_two.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_three.setTextColor(getResources().getColor(R.color.color_9B4520));
                    tv_track_four.setTextColor(0xffEC4C48);
                    wlMedia.setAudioTrackIndex(2);
                } else {
                    Toast.makeText(this, "该视频无唱谱", Toast.LENGTH_SHORT).show();
                }
                rl_alt_play_track.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /********************变速、移频、变轨*************************************/
    private float lastPitchAdd = 0;

    /**
     * Adds add to the running offset, up to ±0.25 around the table pitch, and only once both lists
     * were picked. For example, from 0.2, an add of 0.1 gives 0.3, which is rejected and returns
     * false with the pitch unchanged.
     */
    final boolean setPitchValue(float add) {
        if (is_selected_pitch_original && is_selected_pitch_new) {
            float newPitchAdd = lastPitchAdd + add;
            if (Math.abs(newPitchAdd) > 0.25) {
                //超出范围
                YToast.shortToast(getContext(), "超出范围");
                return false;
            }
            lastPitchAdd = newPitchAdd;
            PitchValueUtil pitchValueUtil = new PitchValueUtil();
            double pitch_value2 = pitchValueUtil.getPitchValue(pitch_i, pitch_j);
            pitch_value = pitch_value2 + lastPitchAdd;
            wlMedia.setPitch(pitch_value);
            return true;
        }
        return false;
    }

    /**
     * Saves both indices, applies the table pitch without any offset, and resets the offset so
     * fine steps start again from zero.
     */
    final void set_pitch_value() {
        PitchValueUtil pitchValueUtil = new PitchValueUtil();
        savePitch(pitch_i, pitch_j);
        wlMedia.setPitch(pitchValueUtil.getPitchValue(pitch_i, pitch_j));
        lastPitchAdd = 0;
    }

    /**
     * Keys are two fixed prefixes plus the video id, one per index.
     */
    private void savePitch(int pitchi, int pitchj) {
        MmkvManager.put("alskdjflasjkdf" + videoBean.getId(), pitchi);
        MmkvManager.put("alskdjflasjkdf2" + videoBean.getId(), pitchj);
    }

    private void loadLocalPitch() {
        // A default of -1 means nothing was saved; it is replaced by 0 and the flag cleared so the
        // dialog shows no selection.
        pitch_i = MmkvManager.get("alskdjflasjkdf" + videoBean.getId(), -1);
        pitch_j = MmkvManager.get("alskdjflasjkdf2" + videoBean.getId(), -1);
        if (pitch_i == -1) {
            isChangePitchI = false;
            pitch_i = 0;
        }
        if (pitch_j == -1) {
            isChangePitchJ = false;
            pitch_j = 0;
        }
    }

    /**
     * Only sets chanelsNum when there is more than one audio track; otherwise the earlier value is
     * kept.
     */
    public void getAudioChannels(View v) {
        WlTrackInfoBean[] audioTracks = wlMedia.getAudioTracks();
        if (audioTracks != null && audioTracks.length > 1) {
            isChanels = true;
            chanelsNum = audioTracks.length;
        }
    }

    /**
     * Prepares the source set by setMedia, marks it playing and refreshes the list so the playing
     * marker moves.
     */
    final void upPlay() {
        isClick = true;
        is_video_Playing = true;
        iv_video_play_status.setImageResource(R.drawable.play_selector);
        wlMedia.prepare();
        if (playerRightListdapter != null) {
            playerRightListdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows come from MusicManager's list when listType is 0, otherwise from collected download
     * tasks filtered by (2, ""), which are parsed from JSON.
     */
    public class PlayerRightListdapter extends RecyclerView.Adapter<PlayerRightListdapter.VH> {
        Context context;

        public PlayerRightListdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public PlayerRightListdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemPlayerrightlistBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerRightListdapter.VH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            // The database branch queries the tasks again on every count call.
            return listType == 0 ? MusicManager.getInstance().getList().size() :
                    DownloadDBHelper.getInstance(getContext()).getAllCollTasksByFilter(2, "").size();
        }

        public class VH extends BaseVH2<ItemPlayerrightlistBinding> {

            public VH(@NonNull ItemPlayerrightlistBinding viewBinding) {
                super(viewBinding);
            }

            @Override
            public void update(int position) {
                MusicManager.getInstance().getList().get(position);
                VideoBean bean;
                if (listType == 0) {
                    bean = (VideoBean) MusicManager.getInstance().getList().get(position);
                } else {
                    List<DownloadTask> allCollTasksByFilter = DownloadDBHelper.getInstance(VideoPlayerServerActivity.this.getContext()).getAllCollTasksByFilter(2, "");
                    bean = new Gson().fromJson(allCollTasksByFilter.get(position).getJson(), VideoBean.class);
                    bean.setColl(true);
                }


                // Deleting is offered only for the play queue, not for the collected list.
                if (listType == 0) {
                    viewBinding.ivDel.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.ivDel.setVisibility(View.GONE);
                }
                VideoBean finalBean = bean;
                viewBinding.ivDel.setOnClickListener(view -> {
                    // The currently playing item cannot be deleted; otherwise a confirmed delete
                    // removes it from MusicManager and redraws the whole list.
                    if (MusicManager.getInstance().getCurIndex() == position) {
                        YToast.shortToast(VideoPlayerServerActivity.this.getContext(), "不能删除当前播放内容");
                        return;
                    }
                    ConfirmDialog confirmDialog = new ConfirmDialog(view.getContext());
                    confirmDialog.setTitle("删除");
                    confirmDialog.setContent("是否从列表删除《" + finalBean.getVideo_detail_title() + "》?");
                    confirmDialog.setConfirm("确定", view1 -> {
                        MusicManager.getInstance().deleteItem(position);
                        PlayerRightListdapter.this.notifyDataSetChanged();
                    });
                    confirmDialog.setCancel("取消", null);
                    confirmDialog.show();

                });


                viewBinding.tvName.setText(bean.getVideo_detail_title());
                // Shows a 1-based number; row 0 is labelled 1.
                viewBinding.tvNum.setText(position + 1 + "");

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
                VideoBean finalBean1 = bean;
                // Flips the row's favourite state. If the row is the current video, the top icon
                // and MusicManager's current item are updated too, and the change is written
                // through changeColl.
                viewBinding.ivColl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //收藏与取消
                        YLog.d(TAG, finalBean1.getId() + "=1111=" + videoBean.getId());
                        finalBean1.setColl(!finalBean1.isColl());
                        YLog.d(TAG, "=12211=" + finalBean1.isColl());
                        //收藏和取消是改变bean
                        if (finalBean1.getId().equals(videoBean.getId())) {
                            videoBean.setColl(finalBean1.isColl());
                            YLog.d(TAG, "=122311=" + videoBean.isColl());
                            if (videoBean.isColl()) {
                                setIvColl();
                            } else {
                                setIvUnColl();
                            }

                            ((VideoBean) MusicManager.getInstance().getCurItem()).setColl(videoBean.isColl());
                        }
                        playerRightListdapter.notifyDataSetChanged();

                        //加或者删除本地存储
                        DownloadDBHelper.getInstance(VideoPlayerServerActivity.this.getContext()).changeColl(2, finalBean1.getId(), finalBean1.isColl());
                    }
                });
                //播放切换
                viewBinding.tvName.setOnClickListener(view -> {
                    if (MusicManager.getInstance().getCurIndex() == position) {
                        YToast.shortToast(MyApplication.getInstance(), "已经选择当前歌曲");
                    } else {
                        MusicManager.getInstance().setCurIndex(position);
                        VideoPlayerServerActivity.this.setMedia((VideoBean) MusicManager.getInstance().getCurItem());
                        upPlay();
                    }
                    VideoPlayerServerActivity.this.playerRightListdapter.notifyDataSetChanged();
                });
            }
        }
    }

    /**
     * Audio/video sync offset, kept across dialog openings.
     */
    double mp_value = 0.0;

    /**
     * Cancels any running countdown, then ticks every second after a 1 s delay; on the 16th tick
     * (about 16 s) it hides the overlays on the UI thread and stops the timer.
     */
    private void startDownTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        class TimerTaskMy extends TimerTask {
            int count = 0;

            @Override
            public void run() {
                count++;
                if (count > 15) {
                    // run() executes on the Timer thread, so view changes are posted to the UI
                    // thread.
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
                Log.i(TAG, "onTick: " + count);
            }
        }

        // 每1秒回调一次，超过15次后隐藏控制栏
        timer.scheduleAtFixedRate(new TimerTaskMy(), 1000, 1000);
    }

    /**
     * True while a clock start is queued as message 1; cleared when it fires, when it is
     * cancelled, or by releaseSomeThing's message clear.
     */
    boolean isLock = false;
    /**
     * 0 selects the MusicManager queue in the adapter; any other value selects collected tasks.
     */
    private int listType;
}
