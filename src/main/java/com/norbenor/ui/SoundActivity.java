/*
 * Runs a metronome screen: a 4-column grid picks how many beats make up a bar (1 to 16), three
 * tabs pick a sound set, and a slider with plus and minus buttons sets the tempo in beats per
 * minute. initData shows a wait dialog and loads twenty samples into a SoundPool; once loading
 * finishes, state saved earlier in SoundManager by onPause may be restored and playback resumed.
 * toPlay turns the bar into a list of sample IDs in playMap, and toPLaying replays that list with
 * an RxJava interval, one sample per tick, starting the next bar itself while isPlaying is true.
 * The submit button posts a PlayJpEvent through EventBus and closes the screen.
 */
package com.norbenor.ui;

import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.event.PlayJpEvent;
import com.norbenor.manager.SoundManager;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YLog;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivitySoundBinding;
import com.example.huoying.databinding.SoundItemListBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 节拍器
 */
public class SoundActivity extends BaseActivity<ActivitySoundBinding> {
    /**
     * Counts finished sample loads; compared with the size of listDatas in the load-complete
     * listener.
     */
    int okNum;
    /**
     * Labels for the grid, "1拍" to "16拍"; position p means a bar of p+1 beats.
     */
    List<String> listDatas = new ArrayList();
    RAdapter adapter;
    /**
     * Selected sound tab, 0 to 2, read by the switch in toPlay.
     */
    int selectTab;

    /**
     * Maps the sequence numbers 1 to 20 given to loadSound to the sample IDs that SoundPool.load
     * returned.
     */
    private HashMap<Integer, Integer> mSoundMap;
    SoundPool mSoundPool;
    /**
     * Sets up the header, the beat grid and the submit button; the "type" extra only chooses the
     * button's starting label, and the click handler later branches on that label text.
     */
    @Override
    protected void initView() {
        viewBinding.rootHead.setBackgroundResource(R.drawable.ic_normal_top_bg);
        viewBinding.tvTitle.setTextColor(getResources().getColor(com.norbenor.R.color.black));
        viewBinding.tvTitle.setText("节拍器");
        viewBinding.ivStart.setOnClickListener(v -> {
            finish();
        });

        // Four columns, so the 16 entries form a 4 × 4 grid.
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        for (int i = 0; i < 16; i++) {
            listDatas.add((i+1)+"拍");
        }
        adapter = new RAdapter();
        viewBinding.recycler.setAdapter(adapter);
        // One dp in pixels, so each cell gets 4 dp above and below whatever the screen density.
        int dp = DensityUtil.dp2px(getContext(), 1);
        viewBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = dp*4;
                outRect.bottom = dp*4;
            }
        });
        int type = getIntent().getIntExtra("type", 0);
        if (type != 1){
            viewBinding.tvSubmit.setText("关联");
        }else {
            viewBinding.tvSubmit.setText("取消关联");
        }
        viewBinding.tvSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PlayJpEvent event = new PlayJpEvent();
                // Branches on the label currently shown, so the text chosen from the type extra
                // decides which event is sent.
                if (viewBinding.tvSubmit.getText().toString().equals("关联")){
                    event.setIndex(index);
                    event.setCode(1);
                    event.setTabIndex(selectTab);
                    // speedNum is the rounded beat length in milliseconds from setProgressBar, for
                    // example 1000 at 60 beats per minute.
                    event.setSoundNum(speedNum);
                    EventBus.getDefault().post(event);
                    finish();
                }else {
                    // This branch posts the same index and code but the fixed values 1000 and
                    // 10001 in place of the current tab and beat length.
                    viewBinding.tvSubmit.setText("关联");
                    event.setIndex(index);
                    event.setCode(1);
                    event.setTabIndex(1000);
                    event.setSoundNum(10001);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
    }

    /**
     * Wires the tab, play and tempo controls, starts at tab 0 and 60 beats per minute, then starts
     * loading sounds; the wait dialog stays up until the load listener dismisses it.
     */
    @Override
    protected void initData() {
        // Each tab first updates selectTab and its highlight, then toPlay rebuilds the bar from
        // the new sound set and starts it from the first beat.
        viewBinding.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(0);
                toPlay();
            }
        });
        viewBinding.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(1);
                toPlay();
            }
        });
        viewBinding.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(2);
                toPlay();
            }
        });
        // Only highlights and stores the tab; nothing plays yet, since isPlaying is still false.
        changeTabTxt(0);
        viewBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing calls autoPause on the pool and clears isPlaying, so the running
                // interval ignores its remaining ticks and does not start another bar. Resuming
                // goes through toPlay, which starts again at the first beat.
                if (isPlaying){
                    viewBinding.ivPlay.setImageResource(R.drawable.ic_myplayer_paly);
                    mSoundPool.autoPause();
                    isPlaying = false;
                }else {
                    viewBinding.ivPlay.setImageResource(R.drawable.play_selector);
                    toPlay();
                }
            }
        });
        // The buttons step the tempo by one beat per minute; setProgressBar keeps it at one or
        // more.
        viewBinding.tvSpeedAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressBar(viewBinding.progressBarSpeed.getProgress() + 1);
            }
        });
        viewBinding.tvSpeedReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressBar(viewBinding.progressBarSpeed.getProgress() - 1);
            }
        });
        // Runs before the SeekBar listener is attached and while isPlaying is false, so it only
        // sets the slider, speedNum and the tempo label.
        setProgressBar(60);
        viewBinding.mProgress.setProgress(0);
        viewBinding.tvBarProgress.setText(viewBinding.mProgress.getProgress() + "");
        viewBinding.progressBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for user drags and for setProgress calls alike; setProgressBar then sets
                // the same progress on the slider again.
                setProgressBar(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Dismissed in the load-complete listener once okNum reaches listDatas.size().
        DialogUtils.showWaitDialog(this);
        initSound();
    }

    /**
     * Milliseconds between beats, read by toPLaying each time it starts a bar; 1000 matches 60
     * beats per minute.
     */
    long speedNum = 1000;
    /**
     * Beat length before rounding, for example 666.666… ms at 90 beats per minute.
     */
    double speedBase;//速度
    final void setProgressBar(int progress) {
        // The tempo is at least one beat per minute, from the slider as from the buttons.
        progress = Math.max(1, progress);
        viewBinding.progressBarSpeed.setProgress(progress);
        // Beats per minute to milliseconds per beat: 60 gives 1000.0 ms, 90 gives 666.66… ms.
        double round = 60000.0 / progress;
        speedBase = round;
        // Rounds to one decimal and then truncates: 90 gives 666.666…, changeDouble gives 666.7,
        // the float cast keeps about 666.7, and the long cast below yields 666 ms.
        double b = (float) changeDouble(round);
        speedNum = (long) b;
        Log.e("zw==jp",""+speedNum);
        viewBinding.tvBarSpeed.setText(progress + "拍");
        YLog.d(TAG,speedBase+"-speedBase-"+b+"b="+speedNum);
        // While playing, a tempo change cancels the current interval and starts a new one at the
        // new beat length; the new run counts from tick 0, the first beat of the bar.
        if (isPlaying){
            isPlaying = false;
            if (disposable != null){
                disposable.dispose();
            }
            toPLaying();
        }
    }

    /**
     * Rounds to one decimal place by formatting with the pattern "0.0" and parsing the text back;
     * DecimalFormat rounds half-even by default, so 2.25 becomes 2.2. If formatting or parsing
     * throws, the input value is returned unchanged.
     */
    public double changeDouble(Double d){
        NumberFormat nf = new DecimalFormat("0.0");
        // 格式化以后的字符串
        try {
            String yd = nf.format(d);
            d = Double.parseDouble(yd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Grid position of the selected beat count, 0-based; set by a grid click or restored from
     * SoundManager.
     */
    int index;

    /**
     * True while the bar loop should keep running; checked on every tick and at the end of each
     * bar.
     */
    boolean isPlaying = false;

    /**
     * Rebuilds the bar and plays it from the first beat. Tab 0 queues sample 1 then sample 2 index
     * times, tab 1 queues sample 3 then sample 4 index times, and tab 2 queues samples 5 through
     * 5+index. With index 3 on tab 0 the bar is samples 1, 2, 2, 2, four beats.
     */
    final void toPlay() {
        // Stops each stream already started, using the stream IDs that playSound_new collected, so
        // old beats do not overlap the new bar.
        if (isPlaying){
            for (int i = 0; i < playMap_new.size(); i++) {
                mSoundPool.stop(playMap_new.get(i));
            }
        }
        playMap.clear();
        playMap_new.clear();
        switch (selectTab){
            case 0:
                playSound(1);
                for (int i = 0; i < index; i++) {
                    playSound(2);
                }
                break;
            case 1:
                playSound(3);
                for (int i = 0; i < index; i++) {
                    playSound(4);
                }
                break;
            case 2:
                for (int i = 0; i < index+1; i++) {
                    playSound(i + 5);
                }
                break;
        }
        viewBinding.ivPlay.setImageResource(R.drawable.play_selector);
        isFistPlay = true;
        isPlaying = true;
        // Any interval still running is cancelled, so only the one created by toPLaying below
        // drives playback.
        if (disposable != null){
            disposable.dispose();
        }
        // The progress bar counts beats, so its maximum is the bar length.
        viewBinding.mProgress.setMax(playMap.size());
        viewBinding.mProgress.post(new Runnable() {
            @Override
            public void run() {
                viewBinding.mProgress.setProgress(0);
                viewBinding.tvBarProgress.setText(viewBinding.mProgress.getProgress() + "");
            }
        });
        toPLaying();
    }

    boolean isFistPlay;
    Disposable disposable;
    /**
     * Plays one bar: interval emits 0, 1, 2 and so on, the first value after one full speedNum
     * delay, and take limits it to playMap.size() values. Each tick plays the sample at that
     * position and moves the progress to tick+1. On completion the progress is set full and, if
     * isPlaying is still true, the next bar starts, which makes the loop. Ticks are delivered on
     * the main thread.
     */
    private void toPLaying() {
        isPlaying = true;
        Observable.interval(speedNum, TimeUnit.MILLISECONDS)
                .take(playMap.size())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        YLog.d(TAG, "Disposable");
                        // Kept so setProgressBar, toPlay and onDestroy can cancel the running bar.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        YLog.d(TAG, "aLong=" + aLong);
                        // When paused, remaining ticks pass with no sound and no progress change.
                        if (isPlaying){
                            // Interval values are long; take keeps them below playMap.size(), so
                            // the converted index stays inside the list.
                            playSound_new(playMap.get(Math.toIntExact(aLong)));
                            viewBinding.mProgress.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewBinding.mProgress.setProgress(Math.toIntExact(aLong)+1);
                                    viewBinding.tvBarProgress.setText(viewBinding.mProgress.getProgress() + "");
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.d(TAG, "Throwable");
                    }

                    @Override
                    public void onComplete() {
                        YLog.d(TAG, "onComplete");
                        viewBinding.mProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                viewBinding.mProgress.setProgress(playMap.size());
                                viewBinding.tvBarProgress.setText(viewBinding.mProgress.getProgress() + "");
                            }
                        });
                        // Each new bar creates a fresh interval, so it reads speedNum again.
                        if (isPlaying){
                            toPLaying();
                        }
                    }
                });
    }

    /**
     * Resets all three tab labels to the normal color and weight, then shows the selected one in
     * white and bold; only 0, 1 and 2 highlight a label.
     */
    final void changeTabTxt(int selectPosition) {
        viewBinding.tv1.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tv1.getPaint().setFakeBoldText(false);
        viewBinding.tv2.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tv2.getPaint().setFakeBoldText(false);
        viewBinding.tv3.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tv3.getPaint().setFakeBoldText(false);
        if (selectPosition == 0) {
            viewBinding.tv1.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tv1.getPaint().setFakeBoldText(true);
        } else if (1 == selectPosition) {
            viewBinding.tv2.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tv2.getPaint().setFakeBoldText(true);
        } else if (2 == selectPosition) {
            viewBinding.tv3.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tv3.getPaint().setFakeBoldText(true);
        }
        if (selectTab == selectPosition) return;
        selectTab = selectPosition;
    }

    /**
     * Sample IDs for one bar in playing order, rebuilt by toPlay.
     */
    private List<Integer> playMap = new ArrayList<Integer>();
    /**
     * Stream IDs returned by SoundPool.play for beats started since the last toPlay; toPlay stops
     * those streams and then clears the list.
     */
    private List<Integer> playMap_new = new ArrayList<Integer>();

    /**
     * Creates the pool with the builder on API 21 and later and the older constructor before that;
     * both allow 16 simultaneous streams on the music stream. Each load finishes asynchronously
     * and reports to the listener.
     */
    private void initSound() {
        mSoundMap = new HashMap<Integer, Integer>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            YLog.e("SoundPool", "onFalling: SDK_INT>=21");
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(16);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            YLog.e("SoundPool", "onFalling: SDK_INT<21");
            mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
        }
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                YLog.d(TAG, "onLoadComplete");
                okNum++;
                // Equality holds only once, when the 16th load finishes, since okNum keeps
                // counting past it for the remaining samples.
                if (okNum == listDatas.size()) {
                    DialogUtils.dismissDialog();
                    SoundManager.getInstance().release();
                    DialogUtils.dismissDialog();
                    // Restores the saved beat count, tempo and tab and restarts playback only when
                    // SoundManager reports music type 2, the value onPause stores, and reports
                    // that it was playing.
                    if (SoundManager.getInstance().getMusicType() == 2&& SoundManager.getInstance().isPlaying()){
                        isPlaying = SoundManager.getInstance().isPlaying();
                        if (isPlaying){
                            viewBinding.ivPlay.setImageResource(R.drawable.ic_myplayer_paly);
                        }else {
                            viewBinding.ivPlay.setImageResource(R.drawable.play_selector);
                        }
                        index = SoundManager.getInstance().getCurIndex();
                        // Redraws the grid so the restored beat count is highlighted.
                        adapter.notifyDataSetChanged();
                        setProgressBar(SoundManager.getInstance().getSpeed());
                        changeTabTxt(SoundManager.getInstance().getSelectTab());
                        toPlay();
                    }
                }
            }
        });
        //需要播放的声音的顺序
        loadSound(1, R.raw.b1);
        loadSound(2, R.raw.b2);
        loadSound(3, R.raw.g1);
        loadSound(4, R.raw.g2);
        // Samples 5 to 20 are the sixteen beats that tab 2 plays in order, one per beat of the
        // bar.
        loadSound(5, R.raw.c1);
        loadSound(6, R.raw.c2);
        loadSound(7, R.raw.c3);
        loadSound(8, R.raw.c4);
        loadSound(9, R.raw.c5);
        loadSound(10, R.raw.c6);
        loadSound(11, R.raw.c7);
        loadSound(12, R.raw.c8);
        loadSound(13, R.raw.c9);
        loadSound(14, R.raw.c10);
        loadSound(15, R.raw.c11);
        loadSound(16, R.raw.c12);
        loadSound(17, R.raw.c13);
        loadSound(18, R.raw.c14);
        loadSound(19, R.raw.c15);
        loadSound(20, R.raw.c16);
    }

    /**
     * Starts an asynchronous load with priority 1 and records the returned sample ID under seq.
     */
    private void loadSound(int seq, int resId) {
        int load = mSoundPool.load(this, resId, 1);
        mSoundMap.put(seq, load);
    }

    /**
     * Plays nothing: it only appends the sample for seq to the bar in playMap. A seq not loaded by
     * initSound makes get return null, and unboxing it throws.
     */
    private void playSound(int seq) {
        int soundId = mSoundMap.get(seq);
        playMap.add(soundId);
    }

    /**
     * Plays once at full volume on both channels, priority 1, no loop, normal rate, and records
     * the stream ID so toPlay can stop it; does nothing once onDestroy has released the pool and
     * set it to null.
     */
    private void playSound_new(int soundId) {
        if (mSoundPool != null) {
            int play = mSoundPool.play(soundId, 1, 1, 1, 0, 1.0f);
            playMap_new.add(play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isPlaying and disposing the interval stop the bar loop before the pool it plays
        // through is released.
        isPlaying = false;
        if (disposable != null) {
            disposable.dispose();
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Saves tempo, beat count, tab, playing flag, the pool and the collected stream IDs into the
     * SoundManager singleton with music type 2; the load-complete listener reads these back when
     * the screen is opened again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SoundManager.getInstance().setSpeed(viewBinding.progressBarSpeed.getProgress());
        SoundManager.getInstance().setCurIndex(index);
        SoundManager.getInstance().setSelectTab(selectTab);
        SoundManager.getInstance().setMusicType(2);
        SoundManager.getInstance().setmSoundPool(mSoundPool);
        SoundManager.getInstance().setPlayMap_new(playMap_new);
        SoundManager.getInstance().setPlaying(isPlaying);
    }

    /**
     * One item per entry in listDatas; each binding calls ItemVH.update with the position.
     */
    private class RAdapter extends RecyclerView.Adapter<ItemVH> {

        @NonNull
        @Override
        public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemVH(SoundItemListBinding.inflate(LayoutInflater.from(getContext())));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return listDatas.size();
        }
    }

    private class ItemVH extends BaseVH2<SoundItemListBinding> {
        public ItemVH(SoundItemListBinding viewBinding) {
            super(viewBinding);
        }

        /**
         * Shows the label in the base color, with the highlighted background only for the selected
         * position.
         */
        @Override
        public void update(int position) {
            viewBinding.tvPitchValue.setText(listDatas.get(position));
            viewBinding.tvPitchValue.setTextColor(getResources().getColor(R.color.baseColor));
            if (index == position) {
                viewBinding.tvPitchValue.setBackgroundResource(R.drawable.background_around_radius);
            } else {
                viewBinding.tvPitchValue.setBackgroundResource(R.drawable.background_around_radius_new);
            }
            viewBinding.getRoot().setOnClickListener(v -> {
                // A click selects this beat count, redraws every item so the highlight moves, and
                // restarts playback with the new bar length.
                index = position;
                adapter.notifyDataSetChanged();
                toPlay();
            });
        }
    }
}
