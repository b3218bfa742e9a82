/*
 * Plays one song at a time through WlPlayer in audio-only mode, with a seek bar, a play/pause
 * button, previous/next, a play-mode switch, pitch and speed dialogs and two song-list pages in a
 * pager. initData takes the Song from the intent, and setMedia stops the player, chooses a
 * downloaded local file over the song's URL and prepares it. onPrepared then applies the kept
 * speed and pitch and starts playback, and onComplete picks what plays next from MusicManager's
 * play type. The static musicStatus drives the play button, and stopSelf makes onComplete ignore
 * the completion that a song switch causes.
 */
package com.norbenor.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.dialog.PlayerPitchDialog;
import com.norbenor.ui.dialog.PlayerSpeedDialog;
import com.norbenor.ui.fragment.MusicListFragment;
import com.norbenor.utils.PitchValueUtil;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.norbenor.widget.tablayout.TabsPagerAdapter;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityMusicPlayerBinding;
import com.example.huoying.databinding.ItemPlayerrightlistBinding;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlTrackType;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;
import com.ywl5320.wlmedia.util.WlTimeUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//Activity播放音乐界面
@IEventBus
public class MusicPlayerActivity extends BaseActivity<ActivityMusicPlayerBinding> implements View.OnClickListener {

    /**
     * Source last handed to the player; start() prepares it again after playback has ended.
     */
    private String music_path;
    /**
     * Indices picked in the two pitch lists; PitchValueUtil.getPitchValue turns the pair into a
     * pitch factor.
     */
    int pitch_i = 0;
    int pitch_j = 0;
    PlayerRightListdapter playerRightListdapter;
    private ImageView ivStatus;
    private TextView tv_title;
    private TextView tvNowTime;
    private TextView tvTotalTime;
    private SeekBar seekBar;
    private WlPlayer wlMedia;
    /**
     * Set before every stop() in setMedia and cleared in onPrepared, so a completion fired between
     * the two is ignored.
     */
    private boolean stopSelf;
    /**
     * True while the user drags the seek bar, so onCurrentTime does not move the thumb under the
     * finger.
     */
    private boolean seekTouching;
    /**
     * Speed kept across songs; onPrepared applies it to every newly prepared source.
     */
    private double speed_value = 1;
    /**
     * Both flags must be true before a pitch can be computed; each is set by its own list in the
     * pitch dialog.
     */
    Boolean is_selected_pitch_original = false;
    Boolean is_selected_pitch_new = false;
    /**
     * Seek target derived from the bar's 0–100 progress and the media duration.
     */
    private int position = 0;
    private TabsPagerAdapter tabsPagerAdapter;
    private Song songBean;
    /**
     * Pitch kept across songs and applied in onPrepared; it is the key-derived value plus
     * lastPitchAdd.
     */
    private double pitch_value = 1f;
    private String music_title;
    private int pitch_progress = 20;//音调进度条初始值
    private int speed_progress = 10;//速度进度条初始值
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Button states: START means nothing is loaded to resume, so a tap prepares again; PLAYING and
     * PAUSE toggle between pause and resume.
     */
    public static final int PLAY_STATUS_START = -1;
    public static final int PLAY_STATUS_PLAYING = 0;
    public static final int PLAY_STATUS_PAUSE = 1;
    public static final int PLAY_STATUS_REPLAY = 2;
    /**
     * Static, so the value outlives this activity and is shared by every instance.
     */
    public static int musicStatus = PLAY_STATUS_START;

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tvNowTime = findViewById(R.id.tv_nowtime);
        tvTotalTime = findViewById(R.id.tv_totaltime);
        seekBar = findViewById(R.id.seek_bar);
        ivStatus = findViewById(R.id.iv_status);
        ivStatus.setOnClickListener(this);

        wlMedia = new WlPlayer();
        wlMedia.setPlayModel(WlPlayModel.WL_PLAY_MODEL_ONLY_AUDIO);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is a percentage of the duration: for a 200 duration and progress 25,
                // position = 200 * 25 / 100.0 = 50.
                position = (int) (wlMedia.getDuration() * progress / 100.0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Seeks as soon as the drag starts, then again at release with the final position.
                seekTouching = true;
                wlMedia.seek(position);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                wlMedia.seek(position);
                seekTouching = false;
            }
        });

        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {

                // Reapplied on each prepare, so a new song keeps the user's speed and pitch.
                wlMedia.setSpeed(speed_value);
                wlMedia.setPitch(pitch_value);

                // The total time is shown only once a positive duration is known.
                if (wlMedia.getDuration() > 0) {
                    tvTotalTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(wlMedia.getDuration())));

                }

                wlMedia.start();
                // Cleared only after the new source has started, which re-enables the completion
                // handling.
                stopSelf = false;
            }

            @Override
            public void onLoad(WlLoadStatus status, int progress, long bytes) {
            }

            @Override
            public void onCurrentTime(double currTime, double totalTime) {

                tvNowTime.setText(WlTimeUtil.secondToTimeFormat((int) Math.floor(currTime)));
                // The thumb follows playback as a whole-second percentage: at 45.7 of 180.2, floor
                // gives 45 * 100 / 180 = 25.
                if (wlMedia.getDuration() > 0 && !seekTouching) {
                    //  扩大100倍完成，如需精确到小数点后两位可以*10000
                    seekBar.setProgress(((int) Math.floor(currTime)) * 100 / (int) Math.floor(wlMedia.getDuration()));
                }
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onComplete(WlCompleteType type, String mediaurl) {
                // No follow-up playback once the activity is closing.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (stopSelf) {
                    return;
                }
                // Type 1 replays the current song, type 2 stops with the play icon shown, and any
                // other type advances to the next list item.
                if (MusicManager.getInstance().getPlayType() == 1) {
                    setMedia(songBean);
                    upPlay();
                } else if (MusicManager.getInstance().getPlayType() == 2) {
                    ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
                    // START makes the next button tap call start(), which prepares the same source
                    // again.
                    musicStatus = PLAY_STATUS_START;
                } else {
                    if (MusicManager.getInstance().nextItem()) {
                        Song song = (Song) MusicManager.getInstance().getCurItem();
                        setMedia(song);
                        upPlay();
                    } else {
                        // At the end of the list the bar is pinned at full and the button goes
                        // back to its start state.
                        seekBar.setProgress(100);
                        ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
                        musicStatus = PLAY_STATUS_START;
                    }
                }
            }

            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public long onBufferByteLength() {
                return 0;
            }

            @Override
            public byte[] onBufferByteData(long t, long t1) {
                return new byte[0];
            }

            @Override
            public byte[] onDeEncryptData(WlTrackType type, byte[] data) {
                return new byte[0];
            }

        });

        // Shown as playing from the outset, because initData prepares the song and onPrepared
        // starts it without a tap.
        ivStatus.setImageResource(R.drawable.play_selector);
        musicStatus = PLAY_STATUS_PLAYING;

        /*
        设置音调数值的Click事件
         */
        viewBinding.tvPitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused, so the pitch_i and pitch_j it receives are
                // the values at first opening.
                if (playerPitchDialog == null) {
                    playerPitchDialog = new PlayerPitchDialog(MusicPlayerActivity.this, pitch_i, pitch_j, new PlayerPitchDialog.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            // The first listener serves the original-key list and the second the
                            // new-key list; each records its index, marks its side as chosen and
                            // recomputes the pitch.
                            is_selected_pitch_original = true;
                            pitch_i = position;
                            set_pitch_value();
                        }

                        @Override
                        public boolean onAdd(float add_value) {
                            // Fine steps go through setPitchValue, whose result tells the dialog
                            // whether the step was accepted.
                            return setPitchValue(add_value);
                        }
                    }, new PlayerPitchDialog.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            is_selected_pitch_new = true;
                            pitch_j = position;
                            set_pitch_value();
                        }

                        @Override
                        public boolean onAdd(float add_value) {
                            return setPitchValue(add_value);
                        }

                    });
                }
                playerPitchDialog.show();
            }
        });


        viewBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextItem and preItem return false when the list cannot move, and the tap then
                // does nothing.
                if (MusicManager.getInstance().nextItem()) {
                    Song song = (Song) MusicManager.getInstance().getCurItem();
                    setMedia(song);
                    upPlay();
                }
            }
        });
        viewBinding.ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MusicManager.getInstance().preItem()) {
                    Song song = (Song) MusicManager.getInstance().getCurItem();
                    setMedia(song);
                    upPlay();
                }
            }
        });
        // Single-song loop is forced each time the screen is created.
        MusicManager.getInstance().setPlayType(1);//默认单曲循环
        viewBinding.tvXunhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is chosen after the type has advanced: 0 shows sequential, 2 shows
                // single play and any other value shows loop.
                MusicManager.getInstance().nextPlayType();
                if (MusicManager.getInstance().getPlayType() == 0) {
                    viewBinding.tvXunhuan.setText("顺序播放");
                } else if (MusicManager.getInstance().getPlayType() == 2) {
                    viewBinding.tvXunhuan.setText("单曲播放");
                } else {
                    viewBinding.tvXunhuan.setText("单曲循环");
                }
            }
        });


        List<String> titles = new ArrayList<>();
        titles.add("播放列表");
        // Two instances of the same fragment, told apart by the "tag" argument: "list" at page 0
        // and "coll" at page 1.
        MusicListFragment musicListFragment = new MusicListFragment();

        MusicListFragment musicListFragment1 = new MusicListFragment();
        Bundle bundleList = new Bundle();
        bundleList.putString("tag", "list");
        musicListFragment.setArguments(bundleList);
        Bundle bundleColl = new Bundle();
        bundleColl.putString("tag", "coll");
        musicListFragment1.setArguments(bundleColl);
        fragments.add(musicListFragment);
        fragments.add(musicListFragment1);
        viewBinding.vpMusicList.setAdapter(tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), titles, fragments));
        viewBinding.ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The two list titles act as tabs that switch the pager between pages 0 and 1.
        changeTabListener();

        viewBinding.tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSpeed();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra makes song null; setMedia's catch then reports a playback error instead
        // of crashing.
        Song song = (Song) getIntent().getSerializableExtra("data");
        songBean = song;
        setMedia(song);
    }

    /**
     * Running fine pitch offset added to the key-derived pitch; a new key choice resets it to 0.
     */
    private float lastPitchAdd = 0;

    /**
     * 设置音调
     */
    final boolean setPitchValue(float add_value) {
        // Steps are rejected, with a false result, until both keys are chosen.
        if (is_selected_pitch_original && is_selected_pitch_new) {
            float newPitchAdd = lastPitchAdd + add_value;
            // The total offset stays within ±0.25: with 0.2 already applied, a step of 0.1 gives
            // 0.3, which shows the out-of-range toast and leaves the pitch as it was.
            if (Math.abs(newPitchAdd) > 0.25) {
                YToast.shortToast(getContext(), "超出范围");
                return false;
            }
            lastPitchAdd = newPitchAdd;
            PitchValueUtil pitchValueUtil = new PitchValueUtil();
            double pitch = pitchValueUtil.getPitchValue(pitch_i, pitch_j);
            // The base is recomputed from the current key pair each time, so only the offset
            // builds up across steps.
            pitch_value = pitch + lastPitchAdd;
            wlMedia.setPitch(pitch_value);
            return true;
        }
        return false;
    }


    /**
     * An incoming Song event switches playback to that song and refreshes the list.
     */
    @Subscribe
    public void onEvent(Song song) {
        setMedia(song);
        upPlay();
    }

    final void setMedia(Song song) {
        try {
            this.songBean = song;
            // Must come before stop() so that onComplete ignores the completion the stop may
            // cause.
            stopSelf = true;
            wlMedia.stop();
            music_path = song.getHqurl();
            music_title = songBean.getSongName();
            // A downloaded copy, when its file exists, replaces the song's URL as the source.
            File localFile = DownloadManager.getInstance().getLocalFile(songBean);
            if (localFile.exists()) {
                music_path = localFile.getPath();
            }
            wlMedia.setSource(music_path);
            // Playback starts asynchronously in onPrepared, not here.
            wlMedia.prepare();
            tv_title.setText(music_title);
        } catch (Exception e) {
            e.printStackTrace();
            YToast.shortToast(MyApplication.getInstance(), "播放异常");
        }
    }

    //按所选原调和新调设置音调，未选全时提示
    final void set_pitch_value() {
        if (is_selected_pitch_original && is_selected_pitch_new) {
            PitchValueUtil pitchValueUtil = new PitchValueUtil();
            pitch_value = pitchValueUtil.getPitchValue(pitch_i, pitch_j);
            wlMedia.setPitch(pitch_value);
            lastPitchAdd = 0;
        } else if (is_selected_pitch_original == false && is_selected_pitch_new == true) {
            Toast.makeText(getApplicationContext(), "请选择原调", Toast.LENGTH_SHORT).show();
        } else if (is_selected_pitch_new == false && is_selected_pitch_original == true) {
            Toast.makeText(getApplicationContext(), "请选择新调", Toast.LENGTH_SHORT).show();
        } else if (is_selected_pitch_original == false && is_selected_pitch_new == false) {
            Toast.makeText(getApplicationContext(), "请选择原调和新调", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only updates the button and the first list; the audio itself starts in onPrepared once
     * setMedia's prepare finishes.
     */
    final void upPlay() {
        musicStatus = PLAY_STATUS_PLAYING;
        ivStatus.setImageResource(R.drawable.play_selector);

        // The list refresh is posted to run 30 ms later on the view's message queue.
        viewBinding.ivNext.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MusicListFragment) fragments.get(0)).notifyList();
            }
        }, 30);
    }


    /**
     * 开始
     */
    public void start() {
        // Used after playback has ended: it prepares music_path again, and onPrepared starts it.
        wlMedia.setSource(music_path);
        wlMedia.prepare();
    }

    /**
     * 暂停
     */
    public void pause() {
        wlMedia.pause();
    }

    /**
     * 播放
     */
    public void resume() {
        wlMedia.resume();
    }

    /**
     * 停止播放
     */
    public void stop() {
        wlMedia.stop();
    }

    //速度减
    private void speed_reduce(int progress) {
        // Lowers the speed by (20 - progress) * 0.05: from 1.0 with progress 15 it becomes 1.0 -
        // 0.25 = 0.75; progress 0 only shows a toast.
        if (progress > 0) {
            speed_value -= (float) (20 - progress) * 0.05f;
            speed_progress = progress;
            BigDecimal b = new BigDecimal(speed_value);
            // Rounds half-up to two decimals so float steps stay at values such as 0.75 rather
            // than 0.7499999.
            speed_value = (b.setScale(2, BigDecimal.ROUND_HALF_UP)).floatValue();
            System.out.println("pitch value" + speed_value);

            change_speed(speed_value);

        } else {
            Toast.makeText(this, "已调至最小值", Toast.LENGTH_LONG).show();
        }
    }

    //速度加
    private void speed_add(int progress) {
        // Raises the speed by (progress - 20) * 0.05: from 1.0 with progress 30 it becomes 1.5;
        // progress 40 or more only shows a toast.
        if (progress < 40) {
            speed_value += (float) (progress - 20) * 0.05f;
            speed_progress = progress;
            BigDecimal b = new BigDecimal(speed_value);
            speed_value = (b.setScale(2, BigDecimal.ROUND_HALF_UP)).floatValue();
            System.out.println("pitch value" + speed_value);
            change_speed(speed_value);

        } else {
            Toast.makeText(this, "已调至最大值", Toast.LENGTH_LONG).show();
        }
    }

    public void change_speed(double speed_value) {
        wlMedia.setSpeed(speed_value);
    }


    /**
     * A fresh speed dialog is created on every tap, seeded with the stored progress and speed.
     */
    final void setSpeed() {
        wlMedia.setSpeed(speed_value);
        new PlayerSpeedDialog(this, speed_progress, speed_value, new PlayerSpeedDialog.OnSpeedListener() {
            @Override
            public void onSpeedChangeListener(float speed) {
                // Stored as well as applied, so the next prepared song keeps this speed.
                speed_value = speed;
                YLog.e(TAG, speed + "onStopTrackingTouch=" + speed);
                wlMedia.setSpeed(speed_value);
            }
        }).show();
    }

    PlayerPitchDialog playerPitchDialog;

    @Override
    public void onClick(View view) {
        // Button state machine: START prepares again, PLAYING pauses, PAUSE resumes, and REPLAY
        // refreshes the UI and prepares again.
        if (view.getId() == R.id.iv_status) {
            if (musicStatus == PLAY_STATUS_START) {
                musicStatus = PLAY_STATUS_PLAYING;
                ivStatus.setImageResource(R.drawable.play_selector);
                this.start();
            } else if (musicStatus == PLAY_STATUS_PLAYING) {
                musicStatus = PLAY_STATUS_PAUSE;
                ivStatus.setImageResource(R.drawable.ic_myplayer_paly);
                this.pause();
            } else if (musicStatus == PLAY_STATUS_PAUSE) {
                musicStatus = PLAY_STATUS_PLAYING;
                ivStatus.setImageResource(R.drawable.play_selector);
                this.resume();
            } else if (musicStatus == PLAY_STATUS_REPLAY) {
                upPlay();

                wlMedia.prepare();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties MusicManager's shared song list and leaves the static status at PAUSE before the
        // player is released.
        MusicManager.getInstance().getList().clear();
        musicStatus = PLAY_STATUS_PAUSE;
        ivStatus.setImageResource(R.drawable.play_selector);
        wlMedia.release();

    }

    /**
     * Each tab tap highlights its own title in orange with white text, greys the other and moves
     * the pager to the matching page.
     */
    private void changeTabListener() {
        viewBinding.tvListTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.tvListTitle.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvListTitle.setBackgroundColor(0xffdf4301);
                viewBinding.tvListCollect.setTextColor(0xff516a77);
                viewBinding.tvListCollect.setBackgroundColor(0xffededee);
                viewBinding.vpMusicList.setCurrentItem(0);
            }
        });
        viewBinding.tvListCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.tvListCollect.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvListCollect.setBackgroundColor(0xffdf4301);
                viewBinding.tvListTitle.setTextColor(0xff516a77);
                viewBinding.tvListTitle.setBackgroundColor(0xffededee);
                viewBinding.vpMusicList.setCurrentItem(1);
            }
        });
    }

    /**
     * Lists the songs in MusicManager's shared list; the row count and each row's content come
     * from that same list.
     */
    public class PlayerRightListdapter extends RecyclerView.Adapter<PlayerRightListdapter.VH> {
        Context context;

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
            return MusicManager.getInstance().getList().size();
        }

        public class VH extends BaseVH2<ItemPlayerrightlistBinding> {

            public VH(ItemPlayerrightlistBinding binding) {
                super(binding);
            }

            @Override
            public void update(final int position) {
                Song item = (Song) MusicManager.getInstance().getList().get(position);
                viewBinding.tvName.setText(item.getSongName());
                // Rows are numbered from 1, and the play marker shows only on MusicManager's
                // current index.
                viewBinding.tvNum.setText("" + (position + 1));
                if (MusicManager.getInstance().getCurIndex() == position) {
                    viewBinding.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.ivPlay.setVisibility(View.INVISIBLE);
                }
                viewBinding.ivColl.setVisibility(View.GONE);
                viewBinding.getRoot().setOnClickListener( view -> {
                    // Tapping the current song only shows a toast; any other row becomes the
                    // current index and starts playing through setMedia.
                    if (MusicManager.getInstance().getCurIndex() == position) {
                        YToast.shortToast(MyApplication.getInstance(), "已经选择当前歌曲");
                    } else {
                        MusicManager.getInstance().setCurIndex(position);
                        Song song = (Song) MusicManager.getInstance().getCurItem();
                        setMedia(song);
                        upPlay();
                    }
                    playerRightListdapter.notifyDataSetChanged();
                });
            }
        }
    }
}
