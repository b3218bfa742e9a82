/*
 * Shows a score stored as page images in a local folder named after the score title, and plays an
 * associated audio track through WlPlayer in audio-only mode. In landscape the pages sit in one
 * auto-scrolling column; in portrait they sit in a ViewPager that turns to a page when the
 * playback second matches a time recorded for it in timeMap. Accelerometer readings switch between
 * the two layouts. PlayJpEvent messages from the event bus set up a repeating pattern of SoundPool
 * samples and a second file for a MediaPlayer. These side sounds start, pause and stop with the
 * main track according to the shared musicStatus value.
 */
package com.norbenor.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.event.PlayJpEvent;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.dialog.PlayerPitchDialog;
import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.ui.dialog.ScrollSpeedDialog;
import com.norbenor.ui.dialog.SelectMusicDialog;
import com.norbenor.utils.FileUtils;
import com.norbenor.utils.PitchValueUtil;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityPuPlayerBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.google.gson.Gson;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlTrackType;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;
import com.ywl5320.wlmedia.util.WlTimeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class PuPlayerActivity extends BaseActivity<ActivityPuPlayerBinding> implements View.OnClickListener, SensorEventListener {
    /**
     * Values of musicStatus. A tap on iv_status moves START to PLAYING, PLAYING to PAUSE, PAUSE to
     * PLAYING and REPLAY to PLAYING.
     */
    public static final int PLAY_STATUS_PAUSE = 1;
    public static final int PLAY_STATUS_PLAYING = 0;
    public static final int PLAY_STATUS_REPLAY = 2;
    public static final int PLAY_STATUS_START = -1;
    /**
     * Static, so the value outlives one activity instance. onDestroy leaves it at PAUSE, and
     * setMedia sets PLAYING only when it finds a music path.
     */
    public static int musicStatus = -1;

    private TextView tvNowTime;
    private TextView tvTotalTime;
    private SeekBar seekBar;
    private ImageView ivStatus;
    private LinearLayout llt_qupu_image_view;
    private TextView tv_title;
    private ScrollSpeedDialog scrollSpeedDialog;
    private GestureDetector gestureDetector;
    WlPlayer wlMedia;
    String qupu_title;
    /**
     * File path from the latest PlayJpEvent whose code is not 1; playSoundGu plays it through
     * mediaPlayer.
     */
    String path;
    /**
     * Main track path, taken from the stored relation in getRelationSong or from the music
     * selection dialog. While it is empty, taps on iv_status do nothing.
     */
    String music_path;
    public Song song;
    private QupuBean qupuBeans;
    private ProgressBar progress_bar_speed;

    /**
     * Key indices passed to PitchValueUtil. Both selected flags below must be true before
     * set_pitch_value or setPitchValue applies a pitch.
     */
    int pitch_i = 0;
    int pitch_j = 0;
    Boolean is_selected_pitch_original = false;
    Boolean is_selected_pitch_new = false;

    /**
     * True while the user drags the seek bar. onCurrentTime then skips its updates so playback
     * ticks do not move the thumb under the finger, and onProgressChanged shows the dragged time
     * instead.
     */
    private boolean seekBarInUserTouch = false;

    /**
     * Applied to the player in onPrepared on every prepare, together with speed_value.
     */
    private double pitch_value = 1.0;//读音高低
    /**
     * Current playback rate. speed_add and speed_reduce change it step by step, and onPrepared
     * applies it again whenever the track is re-prepared.
     */
    float speed_value = 1.0f;
    private int pitch_progress = 20;
    int speed_progress = 10;

    PlayerPitchDialog playerPitchDialog;

    /**
     * Twelve key names, one per semitone, starting from A.
     */
    private List<String> mPitchList = Arrays.asList("A", "#A/bB", "B",
            "C", "#C/bD", "D", "#D/bE",
            "E", "F", "#F/bG", "G", "bA/#G");

    /**
     * Sample ids queued by toPlay for one pass of the pattern; toPLayingJp plays them in order,
     * one per interval tick.
     */
    private List<Integer> playMap = new ArrayList<>();
    /**
     * Stream ids returned by SoundPool.play during the current pass, kept so toPlay can stop those
     * streams before building a new pattern.
     */
    private List<Integer> playMap_new=new ArrayList<>();
    private SoundPool mSoundJpPool;
    /**
     * Maps sequence numbers 1 to 20 to the sample ids that SoundPool.load returned.
     */
    private HashMap<Integer,Integer> mSoundJpMap;
    /**
     * Counts load-complete callbacks; the load status is not checked.
     */
    int okNum;
    boolean isFistPlay;
    /**
     * Last event with code 1. It is kept so the pattern can be rebuilt when playback starts or
     * resumes.
     */
    private PlayJpEvent jpEvent;
    private MediaPlayer mediaPlayer;
    /**
     * Gate for the sample pattern: ticks play only while it is true, and a pass restarts at
     * completion only while it is true.
     */
    boolean isPlayingJp=false;
    TimeAdapter timeAdapter;
    /**
     * Maps a 1-based page number to the playback seconds at which that page should be shown.
     */
    HashMap<Integer,List<Integer>> timeMap=new HashMap<>();
    /**
     * The list that the time editor rows show and change. It can be the same object as a value in
     * timeMap, so row edits then change the stored list directly.
     */
    List<Integer> timeList=new ArrayList<>();
    int lastScroll;
    int scrooly;

    @Override
    protected void initView() {
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        llt_qupu_image_view = findViewById(R.id.llt_qupu_image_view);
        tv_title = findViewById(R.id.tv_title);
        tvNowTime = findViewById(R.id.tv_nowtime);
        tvTotalTime = findViewById(R.id.tv_totaltime);
        seekBar = findViewById(R.id.seek_bar);
        ivStatus = findViewById(R.id.iv_status);
        viewBinding.ivMusic.setOnClickListener(this);
        progress_bar_speed = findViewById(R.id.progress_bar_speed);

        // The auto-scroll is stopped before the speed dialog opens; the dialog callback restarts
        // it at the chosen speed.
        viewBinding.tvAutoScroll.setOnClickListener(v -> {

            viewBinding.nestedScrollView.stopAutoScroll();
            showSpeedDialog();
        });
        // TimeAdapter reads the timeList field on every call, so it follows whichever list the
        // field holds.
        timeAdapter=new TimeAdapter();
        viewBinding.listTime.setAdapter(timeAdapter);
        viewBinding.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new time row starts at 0:00.
                timeList.add(0);
                timeAdapter.notifyDataSetChanged();
            }
        });
        viewBinding.tvPitch.setOnClickListener(new PuPlayerPitchClickListener(this));

        viewBinding.tvSpeed.setOnClickListener(new PuPlayerSpeedClickListener(this));

        ivStatus.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in whole seconds, because onCurrentTime sets the max to the floored
                // duration. A drag to 95 shows 95 seconds as a time label.
                if(seekBarInUserTouch) {
                    tvNowTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(progress)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarInUserTouch = true;
                // seekStart is called when the drag begins and seek only when the finger lifts, so
                // only the released position is sought.
                wlMedia.seekStart(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarInUserTouch = false;
                wlMedia.seek(seekBar.getProgress());
            }
        });

        // setMedia calls this player, so it must exist before initData runs.
        this.wlMedia = new WlPlayer();
        wlMedia.setPlayModel(WlPlayModel.WL_PLAY_MODEL_ONLY_AUDIO);
        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                // Speed and pitch are set again on every prepare, because both start() and the
                // replay path prepare the source anew. Playback then begins here rather than at
                // the call sites.
                wlMedia.setSpeed(speed_value);
                wlMedia.setPitch(pitch_value);
                // A duration of zero or less leaves the total time label as it was.
                if (wlMedia.getDuration() > 0) {
                    tvTotalTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(wlMedia.getDuration())));
                }
                wlMedia.start();
                wlMedia.resume();
                ivStatus.setImageResource(R.drawable.play_selector);
            }

            @Override
            public void onLoad(WlLoadStatus status, int wlThreadMode, long value) {

            }

            @Override
            public void onCurrentTime(double currentTime, double totalTime) {
                if(wlMedia == null) {
                    return;
                }
                if(seekBarInUserTouch) {
                    return;
                }

                // Page following runs only in portrait (orientation 1) and while the time editor
                // is hidden.
                if(viewBinding.layoutTime.getVisibility()==View.GONE&&orientation==1) {
                    // 当前时间命中某页记录的时间点时翻到该页
                    outer:
                    for (Map.Entry<Integer, List<Integer>> entry : timeMap.entrySet()) {
                        Integer key=entry.getKey();
                        List<Integer> list=entry.getValue();
                        for (int i = 0; i <list.size() ; i++) {
                            // Times are compared in whole seconds. At 12.8 s the floor is 12; if
                            // page 3 holds 12, the pager moves to index 2. HashMap order decides
                            // which page wins when two pages hold the same second.
                            if (list.get(i)==(int)Math.floor(currentTime)) {
                                viewBinding.viewPager.setCurrentItem(key-1);
                                break outer;
                            }
                        }
                    }
                }
                tvNowTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(currentTime)));
                if (wlMedia.getDuration() > 0) {
                    // The max is reset on every tick in whole seconds; a duration of 185.7 gives a
                    // max of 185.
                    seekBar.setMax((int) Math.floor(wlMedia.getDuration()));
                    seekBar.setProgress((int) Math.floor(currentTime));
                }

            }

            @Override
            public void onComplete(WlCompleteType wlCompleteType, String msg) {
                // REPLAY makes the next tap on iv_status prepare the track again. The sample
                // streams and the MediaPlayer file are paused together with the main track.
                ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
                musicStatus = PLAY_STATUS_REPLAY;
                if(mSoundJpPool!=null&&isPlayingJp) {
                    mSoundJpPool.autoPause();
                    isPlayingJp=false;
                }
                if(mediaPlayer!=null&&mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public byte[] onBufferByteData(long index, long length) {
                return new byte[0];
            }

            @Override
            public long onBufferByteLength() {
                return 0;
            }

            @Override
            public byte[] onDeEncryptData(WlTrackType wlTrackType, byte[] bytes) {
                return new byte[0];
            }
        });
        gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A vertical fling of more than 200 raw pixels in either direction is reported as
                // handled but does nothing else; every other gesture is left unhandled.
                if (e1.getRawY() - e2.getRawY() > 200) {
                    return true;
                }
                if (e2.getRawY() - e1.getRawY() > 200) {
                    return true;
                }

                return false;
            }
        });
        viewBinding.tvMusic.setOnClickListener(this);
        viewBinding.tvMeter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm button passes the tapped view to
                // PuPlayerMeterConfirmClickListener.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("说明")
                        .setMessage("一拍是1/4节拍，二拍是2/4节拍，三拍是3/4节拍，四拍是4/4节拍，五拍是5/4节拍，六拍是6/4节拍。\n" +
                                "二三拍子、四六拍子倍数：\n" +
                                "2×250=500毫秒（1秒钟=1000毫秒）\n" +
                                "2×222=444毫秒（1秒钟=1000毫秒）\n" +
                                "4×200=800毫秒（1分钟=60000毫秒）\n" +
                                "4×182=728毫秒（1分钟=60000毫秒）")
                        .setPositiveButton("确定", (dialog, which) -> new PuPlayerMeterConfirmClickListener(PuPlayerActivity.this).onClick(v))
                        .create();
                alertDialog.show();
            }
        });

        viewBinding.tvGu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As with the meter dialog, confirming hands the tapped view to
                // PuPlayerGuConfirmClickListener.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("谱面学习")
                        .setMessage("练习前，应先用2拍、3拍、4拍或6拍试玩键盘，或者用各种拍子聆听二胡声音，这对实际演奏起着很重要的作用。" +
                                "二拍、三拍、四拍和六拍的音乐，以8分音符居多，四拍多从弱拍入弦，其余多从强拍入弦。在练习速度上，应由慢到快，不可过快，避免养成节奏不稳的错误。")
                        .setPositiveButton("确定", (dialog, which) -> new PuPlayerGuConfirmClickListener(PuPlayerActivity.this).onClick(v))
                        .create();
                alertDialog.show();
            }
        });

        lastScroll = 0;
        // The accelerometer drives the layout switch. It is registered in onResume and
        // unregistered in onPause.
        manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);// 获取传感器管理服务
        orientationSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Auto-scroll starts one second after setup, the same delay showLand uses.
        viewBinding.nestedScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.nestedScrollView.startAutoScroll();
            }
        }, 1000);

        viewBinding.tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CarouselPu with the same score bean under the key "data".
                Intent intent = new Intent(PuPlayerActivity.this, CarouselPu.class);
                intent.putExtra("data", qupuBeans);
                startActivity(intent);
            }
        });
        viewBinding.ivFinish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the landscape layout and requests landscape orientation; the orientation
                // field is not changed here.
                showLand();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        viewBinding.editPage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a page number shows the add button and the time list; clearing the field
                // hides both.
                if (!TextUtils.isEmpty(editable.toString())) {
                    viewBinding.tvAdd.setVisibility(View.VISIBLE);
                    viewBinding.listTime.setVisibility(View.VISIBLE);
                    // A 0 is replaced with "1", which runs this watcher again for page 1.
                    if (Integer.valueOf(editable.toString())==0) {
                        viewBinding.editPage.setText("1");
                    }
                    // A page beyond the pager's count hides the add button and clears timeList.
                    // clear() acts on whichever list the field holds, and that can be one stored
                    // in timeMap.
                    if (Integer.valueOf(editable.toString()) > viewBinding.viewPager.getAdapter().getCount()) {
                        viewBinding.tvAdd.setVisibility(View.GONE);
                        timeList.clear();
                        timeAdapter.notifyDataSetChanged();
                    } else {
                        // A page with recorded times reuses its stored list, so edits write into
                        // timeMap at once. An empty stored list gets one 0:00 row. An unknown page
                        // gets a fresh one-row list that timeMap does not hold.
                        timeAdapter = new TimeAdapter();
                        if (timeMap.containsKey(Integer.valueOf(editable.toString()))) {
                            timeList = timeMap.get(Integer.valueOf(editable.toString()));
                            if (timeList!=null&&timeList.size()==0) {
                                timeList.add(0);
                            }
                        }else {
                            timeList = new ArrayList<>();
                            timeList.add(0);
                        }
                        viewBinding.listTime.setAdapter(timeAdapter);
                    }
                }else {
                    viewBinding.tvAdd.setVisibility(View.GONE);
                    viewBinding.listTime.setVisibility(View.GONE);
                }
            }
        });

        viewBinding.tvSure.setOnClickListener(new PuPlayerTimeSaveClickListener(this));

        viewBinding.tvTime.setOnClickListener(new PuPlayerTimeClickListener(this));

        viewBinding.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hides both time layouts, brings back the time button and resumes
                // auto-scroll.
                viewBinding.layoutTime.setVisibility(View.GONE);
                viewBinding.layoutTime1.setVisibility(View.GONE);
                viewBinding.tvTime.setVisibility(View.VISIBLE);
                viewBinding.nestedScrollView.startAutoScroll();
            }
        });
    }

    /**
     * animf is cancelled in onPause and started again in onResume when it is not null.
     */
    ValueAnimator anim;
    ValueAnimator animf;

    /**
     * Creates the dialog once and reuses it on later calls; show is skipped while the dialog is
     * already visible.
     */
    private void showSpeedDialog() {
        if (scrollSpeedDialog == null) {
            scrollSpeedDialog = new ScrollSpeedDialog(this);
            scrollSpeedDialog.setCallback(new ScrollSpeedDialog.ICallback() {
                @Override
                public void onCallback(int speed) {
                    viewBinding.nestedScrollView.setSpeedAndScroll(speed);
                }
            });
        }
        if (!scrollSpeedDialog.isShowing()) {
            scrollSpeedDialog.show();
        }
    }

    /**
     * 重写onTouchEvent使得手指触屏的时候触发手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // If setMedia finishes the activity because the score folder is missing, the sample pool
        // and the MediaPlayer below are still created.
        QupuBean qupuBean = (QupuBean) this.getIntent().getSerializableExtra("data");
        setMedia(qupuBean);
        initSoundJp();

        // Media-usage music attributes for the player that playSoundGu drives.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
    }

    private void setMedia(QupuBean qupuBean) {
        qupuBeans = qupuBean;
        qupu_title = qupuBeans.getQupu_detail_title();
        tv_title.setText(qupu_title);
        List<View> list = new ArrayList<>();
        //文件的存储路径
        String qupu_path = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator + "qupu" + File.separator;
        // Pages are read from root/FirstFolder/qupu/<title>/, one image file per page.
        File filepath = new File(qupu_path + qupuBeans.getQupu_detail_title());
        // Without the folder the activity finishes and no pages or audio are set up.
        if (!filepath.exists()) {
            finish();
            return;
        }
        File[] files = filepath.listFiles();
        // Files are put in page order before adding, so the order after sortPages is the page
        // order in both views.
        FileUtils.sortPages(files);
        for (int i = 0; i < files.length; i++) {
            // Each file is decoded once, and the same bitmap fills both the scroll column row and
            // the pager page. An unreadable file gives a null bitmap.
            Bitmap bitmap = PuPlayerActivity.getLocalBitmap(files[i].getPath());
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_of_pu_player, null);
            imageView.setImageBitmap(bitmap);
            llt_qupu_image_view.addView(imageView);
            list.add(getVpImg(bitmap));
        }
        VpAdapter adapter = new VpAdapter(list);
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The label is 1-based: index 2 of 5 pages shows "3/5".
                viewBinding.tvIndex.setText((i + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewBinding.tvIndex.setText("1/" + adapter.getCount());
        //设置音频的播放
        if (TextUtils.isEmpty(music_path)) {
            getRelationSong(qupuBeans.getQupu_detail_title());
        }
        // A blank or null path skips playback. Otherwise preparing leads to onPrepared, which
        // starts playback, so the state is set to PLAYING at once.
        if (music_path != null && !music_path.trim().equals("")) {

            wlMedia.setSource(music_path);
            wlMedia.prepare();
            musicStatus = PLAY_STATUS_PLAYING;
            ivStatus.setImageResource(R.drawable.play_selector);
        }
        initScrollImg();
    }

    private View getVpImg(Bitmap bitmap) {
        ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.vp_img, null);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * Queries the relation with the title and the value 3, the same value saveLocalRelation
     * writes. The Song JSON and the path are taken only when the path field is non-empty.
     */
    private void getRelationSong(String title) {
        DownloadTask localRelation = DownloadDBHelper.getInstance(this).getRelationMusicInfo(title, 3);
        if (localRelation != null && !TextUtils.isEmpty(localRelation.getExt())) {
            song = new Gson().fromJson(localRelation.getJson(), Song.class);
            music_path = localRelation.getExt();
        }
    }

    /**
     * With both keys chosen, the base pitch for the pair is applied and the fine offset is reset
     * to zero. Otherwise a toast names the key or keys still missing.
     */
    final void set_pitch_value() {
        if (is_selected_pitch_original == true && is_selected_pitch_new == true) {
            PitchValueUtil pitchValueUtil = new PitchValueUtil();
            double res = pitchValueUtil.getPitchValue(pitch_i, pitch_j);
            wlMedia.setPitch(res);
            lastPitchAdd = 0;
        } else if (is_selected_pitch_original == false && is_selected_pitch_new == true) {
            YToast.shortToast(getApplicationContext(), "请选择原调");
        } else if (is_selected_pitch_new == false && is_selected_pitch_original == true) {
            YToast.shortToast(getApplicationContext(), "请选择新调");
        } else if (is_selected_pitch_original == false && is_selected_pitch_new == false) {
            YToast.shortToast(getApplicationContext(), "请选择原调和新调");
        }
    }

    /**
     * Running fine offset added to the base pitch by setPitchValue, kept within ±0.25.
     */
    private float lastPitchAdd = 0;

    /**
     * Adds to the offset only if the total stays within 0.25. With base 1.0 and offset 0.2, adding
     * 0.1 gives 0.3, so a toast shows and the pitch stays unchanged; adding -0.1 gives 0.1 and the
     * pitch becomes 1.1. Returns false without a message when a key is missing.
     */
    final boolean setPitchValue(float add) {
        if (is_selected_pitch_original == true && is_selected_pitch_new == true) {
            float addV = lastPitchAdd + add;
            if (Math.abs(addV) > 0.25) {
                YToast.shortToast(getContext(), "超出范围");
                return false;
            }
            lastPitchAdd = addV;
            PitchValueUtil pitchValueUtil = new PitchValueUtil();
            double res = pitchValueUtil.getPitchValue(pitch_i, pitch_j);
            double lastPitch = res + lastPitchAdd;

            wlMedia.setPitch(lastPitch);

        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getLocalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Guarded so that a call made before initView binds tv_title does nothing.
     */
    public void setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music:
                showSelectMusicDialog();
                break;

            case R.id.iv_status:
                // With no track chosen, the play button is ignored.
                if (TextUtils.isEmpty(music_path)) {
                    return;
                }
                switch (musicStatus) {
                    // First start: the source is set and prepared, and the pattern is rebuilt from
                    // any stored event whatever its code.
                    case PLAY_STATUS_START:
                        musicStatus = PLAY_STATUS_PLAYING;
                        ivStatus.setImageResource(R.drawable.play_selector);
                        start();
                        if(mSoundJpPool!=null&&jpEvent!=null) {
                            toPlay(jpEvent.getTabIndex(), jpEvent.getIndex());
                        }
                        if (!TextUtils.isEmpty(path)) {
                            playSoundGu(path);
                        }
                        break;
                    case PLAY_STATUS_PLAYING:
                        musicStatus = PLAY_STATUS_PAUSE;
                        ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
                        pause();
                        break;
                    // Resuming restarts the side sounds through startSound, which rebuilds the
                    // pattern only for a code 1 event.
                    case PLAY_STATUS_PAUSE:
                        musicStatus = PLAY_STATUS_PLAYING;
                        ivStatus.setImageResource(R.drawable.play_selector);
                        resume();
                        startSound();
                        break;
                    // After completion the same source is prepared again; onPrepared starts it
                    // from the beginning.
                    case PLAY_STATUS_REPLAY:
                        musicStatus = PLAY_STATUS_PLAYING;
                        ivStatus.setImageResource(R.drawable.play_selector);
                        wlMedia.prepare();
                        startSound();
                        break;

                }
                break;
        }
    }

    private void showSelectMusicDialog() {
        // A song without a name takes the file name of the current path, so "/x/y/tune.mp3" gives
        // "tune.mp3".
        if (song != null) {
            if (TextUtils.isEmpty(song.getSongName())) {
                if(!TextUtils.isEmpty(music_path)) {
                    song.setSongName(new File(music_path).getName());
                }
            }
        }
        new SelectMusicDialog(getContext(), song)
                .setListener(new SelectMusicDialog.ISel() {
                    @Override
                    public void onSel(Song song1) {
                        song = song1;
                        YToast.shortToast(getApplicationContext(), song.getSongName());
                        // The chosen song's local file becomes the track. The relation saved below
                        // lets getRelationSong find it the next time this score opens.
                        music_path = DownloadManager.getInstance().getLocalFile(song).getPath();
                        wlMedia.setSource(music_path);
                        wlMedia.prepare();
                        startSound();
                        musicStatus = PLAY_STATUS_PLAYING;
                        ivStatus.setImageResource(R.drawable.play_selector);
                        saveLocalRelation(qupuBeans, music_path);

                    }
                })
                .show();
    }

    private void saveLocalRelation(QupuBean qupuBean, String path) {
        //将谱面与本地音频关联
        DownloadDBHelper.getInstance(this).updateLocalRelation(qupuBean.getQupu_detail_title(), 3, path);
    }


    /**
     * Subtracts (20 - progress) × 0.05 from the current speed, so changes add up across calls,
     * then rounds half-up to two decimals. From 1.0 with progress 18 the result is 0.90. Progress
     * must be above 0.
     */
    private void speed_reduce(int progress) {

        if (progress > 0) {
            speed_value -= (20 - progress) * 0.05f;
            speed_progress = progress;
            BigDecimal big = new BigDecimal(speed_value);
            speed_value = big.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            System.out.println("pitch value" + speed_value);
            change_speed(speed_value);

        } else {
            Toast.makeText(PuPlayerActivity.this, "已调至最小值", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Adds (progress - 20) × 0.05 to the current speed and rounds it the same way. From 1.0 with
     * progress 22 the result is 1.10. Progress must be below 40.
     */
    private void speed_add(int progress) {

        if (progress < 40) {
            speed_value += (progress - 20) * 0.05f;
            speed_progress = progress;
            BigDecimal big = new BigDecimal(speed_value);
            speed_value = big.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            System.out.println("pitch value" + speed_value);
            change_speed(speed_value);
        } else {
            Toast.makeText(PuPlayerActivity.this, "已调至最大值", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 2 selects the landscape layout; any other value selects portrait.
     */
    private void updateOrientation(int orientation) {
        YLog.d(TAG, "updateOrientation " + orientation);
        if (orientation == 2) {
            showLand();
        } else {
            showPort();
        }
    }

    final void showPort() {
        // Stops auto-scroll and swaps the scroll column for the pager and its index label, hiding
        // the landscape-only controls.
        viewBinding.nestedScrollView.stopAutoScroll();
        viewBinding.nestedScrollView.setVisibility(View.GONE);
        viewBinding.viewPager.setVisibility(View.VISIBLE);
        viewBinding.tvIndex.setVisibility(View.VISIBLE);
        viewBinding.tvPitch.setVisibility(View.GONE);
        viewBinding.tvSpeed.setVisibility(View.GONE);
        viewBinding.tvAutoScroll.setVisibility(View.GONE);
        viewBinding.tvTitle.setVisibility(View.GONE);
    }

    final void showLand() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        viewBinding.tvTime.setVisibility(View.VISIBLE);
        viewBinding.viewPager.setVisibility(View.GONE);
        viewBinding.tvIndex.setVisibility(View.GONE);
        viewBinding.tvPitch.setVisibility(View.VISIBLE);
        viewBinding.tvSpeed.setVisibility(View.VISIBLE);
        viewBinding.tvAutoScroll.setVisibility(View.VISIBLE);
        viewBinding.tvTitle.setVisibility(View.VISIBLE);
        // The time editor is hidden, and auto-scroll resumes one second later.
        viewBinding.layoutTime.setVisibility(View.GONE);

        viewBinding.nestedScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.nestedScrollView.startAutoScroll();
            }
        }, 1000);
    }

    /**
     * Milliseconds between pattern sounds. It stays 10001 until a code 1 event sets it.
     */
    long speedNum=10001;
    /**
     * Playback rate for the MediaPlayer file, taken from events whose code is not 1.
     */
    private float speed=1f;
    public void change_speed(double speedValue) {

        this.wlMedia.setSpeed(speedValue);
    }

    /**
     * 播放
     */
    public void start() {
        // Playback itself begins in onPrepared once preparing completes.
        this.wlMedia.setSource(music_path);
        this.wlMedia.prepare();
    }

    /**
     * The pattern restarts only for a code 1 event. The MediaPlayer file restarts from its
     * beginning, because playSoundGu resets the player.
     */
    private void startSound() {
        if(mSoundJpPool!=null&&jpEvent!=null&&jpEvent.getCode()==1) {
            toPlay(jpEvent.getTabIndex(), jpEvent.getIndex());
        }
        if (!TextUtils.isEmpty(path)) {
            playSoundGu(path);
        }
    }

    /**
     * 继续播放
     */
    public void resume() {

        this.wlMedia.resume();
    }

    /**
     * 停止播放
     */
    public void stop() {

        this.wlMedia.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playSoundJp(PlayJpEvent event) {
        // Only stores the event data; nothing plays until the next start, resume or replay.
        switch (event.getCode()) {
            case 1:
                jpEvent=event;
                speedNum=event.getSoundNum();
                break;
            default:
                path=event.getPath();
                speed=event.getSpeed();
                break;
        }
    }

    private void initSoundJp() {
        mSoundJpMap=new HashMap<>();
        // Both branches give a pool of 16 streams on the music stream type.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            YLog.e("SoundPool","onFalling: SDK_INT>=21");
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(16);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundJpPool = builder.build();
        } else {
            YLog.e("SoundPool","onFalling: SDK_INT<21");
            mSoundJpPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
        }
        mSoundJpPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                YLog.d(TAG,"onLoadComplete");
                okNum++;
            }
        });
        // Sequence numbers 1 to 4 and 5 to 20 are the ones toPlay selects from.
        loadSoundJp(1, R.raw.b1);
        loadSoundJp(2, R.raw.b2);
        loadSoundJp(3, R.raw.g1);
        loadSoundJp(4, R.raw.g2);

        loadSoundJp(5, R.raw.c1);
        loadSoundJp(6, R.raw.c2);
        loadSoundJp(7, R.raw.c3);
        loadSoundJp(8, R.raw.c4);
        loadSoundJp(9, R.raw.c5);
        loadSoundJp(10, R.raw.c6);
        loadSoundJp(11, R.raw.c7);
        loadSoundJp(12, R.raw.c8);
        loadSoundJp(13, R.raw.c9);
        loadSoundJp(14, R.raw.c10);
        loadSoundJp(15, R.raw.c11);
        loadSoundJp(16, R.raw.c12);
        loadSoundJp(17, R.raw.c13);
        loadSoundJp(18, R.raw.c14);
        loadSoundJp(19, R.raw.c15);
        loadSoundJp(20, R.raw.c16);
    }

    private void loadSoundJp(int seq, int resid) {
        // Loading runs in the background; the id is stored at once, before the sample is ready.
        int soundId = mSoundJpPool.load(this, resid, 1);
        mSoundJpMap.put(seq,soundId);
    }

    /**
     * Only queues the sample id for the next pass. A sequence number without an entry fails on
     * unboxing.
     */
    private void playSoundJp(int seq) {
        int soundId = mSoundJpMap.get(seq);
        playMap.add(soundId);
    }

    //调用该方法，即可完成音频的播放
    private void playSound_new(int j) {
        if (this.mSoundJpPool != null) {

            // Plays at full left and right volume, priority 1, no loop, normal rate.
            int soundId =this.mSoundJpPool.play(j, 1, 1, 1, 0, 1);
            playMap_new.add(soundId);
        }
    }

    /**
     * Builds one pass. Tab 0 with index 3 queues seq 1 and then seq 2 three times (four sounds).
     * Tab 1 does the same with seq 3 and 4. Tab 2 with index 3 queues seq 5 to 8. Tabs above 2
     * queue nothing and start nothing.
     */
    private void toPlay(int tabIndex, int index) {
        // Streams from the previous pass are stopped only while the pattern is marked as playing.
        if(isPlayingJp) {
            for (int i = 0; i <playMap_new.size() ; i++) {
                mSoundJpPool.stop(playMap_new.get(i));
            }
        }
        playMap.clear();
        playMap_new.clear();
        switch (tabIndex) {
            case 0:
                playSoundJp(1);
                for (int i = 0; i <index ; i++) {
                    playSoundJp(2);
                }
                break;
            case 1:
                playSoundJp(3);
                for (int i = 0; i <index ; i++) {
                    playSoundJp(4);
                }
                break;
            case 2:
                for (int i = 0; i <=index ; i++) {
                    playSoundJp(5+i);
                }
                break;
            default:
                break;
        }
        if(tabIndex<=2) {
            isFistPlay = true;
            isPlayingJp=true;
            // The previous interval subscription is disposed so that two passes never run at once.
            if (disposable != null) {
                disposable.dispose();
            }
            toPLayingJp();
        }
    }

    Disposable disposable;
    private void toPLayingJp() {
        isPlayingJp=true;
        // Emits ticks 0, 1, 2… every speedNum ms and takes one per queued sound. At 500 ms with
        // four sounds they play at 500, 1000, 1500 and 2000 ms.
        Observable.interval(this.speedNum, TimeUnit.MILLISECONDS)
                .take(playMap.size())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        YLog.d(TAG,"Disposable");
                        // Replaced on every pass, so it always refers to the pass now running.
                        disposable=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        YLog.d(TAG, "aLong=" + aLong);
                        // After a pause, ticks play nothing.
                        if(isPlayingJp) {
                            playSound_new(playMap.get(Math.toIntExact(aLong)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.d(TAG,"Throwable");
                    }

                    @Override
                    public void onComplete() {
                        YLog.d(TAG,"onComplete");
                        // Loops the pattern by starting a new pass while playing continues; a
                        // pause ends the loop at this point.
                        if(isPlayingJp) {
                            toPLayingJp();
                        }
                    }
                });
    }

    private void playSoundGu(String path) {
        Log.d(TAG, "playSound: " + path);
        if (mediaPlayer != null) {
            try {
                // Reset allows a new source on each call. prepare blocks until the file is ready.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
                // On failure the speed is not applied and the player stays reset.
                return;
            }
            //对于Android 6.0以上的设备，设置播放速度
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                // The event's speed is set after start, on API 23 and later only.
                PlaybackParams params = mediaPlayer.getPlaybackParams();
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            }
        }
    }

    public void pause() {
        this.wlMedia.pause();
        // autoPause pauses every pool stream, and clearing the flag keeps later ticks silent and
        // ends the loop.
        if(mSoundJpPool!=null&&isPlayingJp) {
            mSoundJpPool.autoPause();
            isPlayingJp=false;
        }
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wlMedia != null) {
            // Leaving the screen always records PAUSE, so onResume does not restart the side
            // sounds and the user must tap play.
            ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
            musicStatus = PLAY_STATUS_PAUSE;
            pause();
        }
        if (animf!=null) {
            animf.cancel();
        }
        if(manager!=null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (animf!=null) {
            animf.start();
        }
        // Accompaniment and beat sounds restart on resume only while the main track is playing.
        if (musicStatus == PLAY_STATUS_PLAYING) {
            startSound();
        }
        if (orientationSensor != null) {
            //给系统的传感器注册上监听
            manager.registerListener(this,
                    orientationSensor, SensorManager.SENSOR_DELAY_NORMAL,SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the x axis and values[1] the y axis; the log labels do not follow that
        // order.
        float[] values = event.values;
//      x 轴方向的重力加速度，向右为正,一般在 +-9.81 之间
//      y 轴方向的重力加速度，向前为正
//      z 轴方向的重力加速度，向上为正
        String z = "z轴:" + values[0] + "\n";
        String x = "x轴:" + values[1] + "\n";
        String y = "y轴:" + values[2] + "\n";
        Log.e("zw==o", z + x + y);

        // y between 8 and 10 means the device is upright. The switch happens only from landscape,
        // so repeated readings do not re-apply the layout.
        if (values[1] < 10 && values[1] > 8) {
            if (orientation == 2) {
                orientation = 1;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                showPort();
            }

        }
        // x above 8 means the device lies on its side one way; negative x never triggers. Readings
        // between the thresholds change nothing.
        if (values[0] > 8) {
            if (orientation == 1) {
                orientation = 2;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                showLand();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Logs the names of all sensors on the device.
     */
    private void displaySensorList() {
        List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ALL);
        StringBuffer sb = new StringBuffer();
        for (Sensor sensor : sensors) {
            sb.append(sensor.getName()).append("\n");
        }
        Log.e("zw==oo", sb.toString());
    }


    /**
     * Null on a device without an accelerometer, and onResume then registers nothing. orientation
     * starts at 2, so the first upright reading switches to portrait.
     */
    Sensor orientationSensor;
    SensorManager manager;
    // 1 竖屏，2 横屏
    int orientation = 2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pool and the player are set to null after release so the null checks elsewhere skip
        // them.
        musicStatus = PLAY_STATUS_PAUSE;
        ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
        wlMedia.release();
        if (null != mSoundJpPool) {
            mSoundJpPool.release();
            mSoundJpPool = null;
        }
        if(null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    private void initScrollImg() {
    }

    /**
     * One row per entry of timeList, each entry a time in seconds edited as minute and second
     * fields.
     */
    class TimeAdapter extends BaseAdapter {
        final PuPlayerActivity activity = PuPlayerActivity.this;
        @Override
        public int getCount() {
            return timeList.size();
        }

        @Override
        public Object getItem(int position) {
            return timeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view==null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pu_time, null);
            }
            EditText editText = view.findViewById(R.id.tv_m);
            EditText s = view.findViewById(R.id.tv_s);
            TextView delete = view.findViewById(R.id.delete);
            // 125 seconds shows as 2 minutes and 5 seconds.
            int minute = timeList.get(position) / 60;
            int second = timeList.get(position) - minute * 60;
            // A recycled row still holds its old watchers in its tags. They are removed before
            // setText so that filling the fields does not write into timeList at an old position.
            if (editText.getTag()!=null&&editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            if (s.getTag()!=null&&s.getTag() instanceof TextWatcher) {
                s.removeTextChangedListener((TextWatcher) s.getTag());
            }
            editText.setText(""+minute);
            s.setText(""+second);
            TextWatcher textWatcher1=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(editable.toString())) {

                        // Minutes above 59 are shown as 59 and stored as 3540 plus the seconds.
                        // Minutes 3 with seconds 20 store 200; empty seconds count as 0.
                        int second = TextUtils.isEmpty(s.getText().toString())?0:Integer.valueOf(s.getText().toString());
                        if (Integer.valueOf(editable.toString())>59) {
                            editText.setText("59");
                            second+=3540;
                            timeList.set(position, second);
                        }else {
                            second+=Integer.valueOf(editable.toString())*60;
                            timeList.set(position, second);
                        }
                    }
                }
            };
            TextWatcher textWatcher2=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!TextUtils.isEmpty(editable.toString())) {

                        // Seconds above 59 are shown as 59. With minutes 2, a second field of 75
                        // stores 179, and empty minutes store the seconds alone.
                        if (Integer.valueOf(editable.toString())>59) {
                            s.setText("59");
                            if (TextUtils.isEmpty(editText.getText().toString())) {
                                timeList.set(position, 59);
                            }else {
                                timeList.set(position, 60*Integer.valueOf(editText.getText().toString())+59);
                            }
                        }else {
                            if (TextUtils.isEmpty(editText.getText().toString())) {
                                timeList.set(position, 0+Integer.valueOf(editable.toString()));
                            }else {
                                timeList.set(position, 60*Integer.valueOf(editText.getText().toString())+Integer.valueOf(editable.toString()));
                            }
                        }
                    }
                }
            };
            editText.addTextChangedListener(textWatcher1);
            editText.setTag(textWatcher1);
            s.addTextChangedListener(textWatcher2);
            s.setTag(textWatcher2);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the position captured when the row was bound; notifying rebinds
                    // every row with fresh positions.
                    timeList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    /**
     * Holds one prebuilt view per page and adds or removes it from the container directly.
     */
    private class VpAdapter extends PagerAdapter{
        private List<View> mViewList = new ArrayList<>();
        private VpAdapter(List<View> viewList){
            this.mViewList = viewList;
        }
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions are taken modulo the list size, so an index past the end wraps to an
            // earlier view.
            container.removeView(mViewList.get(position % mViewList.size()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position % mViewList.size());
            // A null container yields no page.
            if (container == null) {return null;}
            ((ViewPager) container).addView(mViewList.get(position % mViewList.size()));
            return mViewList.get(position % mViewList.size());
        }

    }
}
