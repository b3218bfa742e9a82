/*
 * Shows a four-column grid of twenty drum rhythm tracks, downloads a track when its row is tapped
 * and no local file exists, and plays local tracks through one MediaPlayer at an adjustable speed.
 * Two parallel lists hold each row's label and file key. getIndex turns a key into a number from 1
 * to 20, and mSoundFileMap maps that number to the local path, so row position p looks up number p
 * + 1. initView builds the lists and the player, then initData registers files already on disk.
 * Download progress and completion arrive as DownloadInfo events on the main thread, and a
 * finished file is registered and then played. The submit button posts a PlayJpEvent with the
 * played path and speed, or with an empty path to clear the link, and closes the screen.
 */
package com.norbenor.ui;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.SingleClick;
import com.norbenor.net.ServerIpUtils;
import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.event.PlayJpEvent;
import com.norbenor.net.bean.Song;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityGusoundBinding;
import com.example.huoying.databinding.SoundItemListBinding;
import com.example.huoying.download.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//鼓音频
public class GuSoundActivity extends BaseActivity<ActivityGusoundBinding>{
    /**
     * Row labels; entry p pairs with entry p of listfile, and both must keep the order of the
     * numbers in getIndex.
     */
    List<String> listDatas = new ArrayList<>();
    /**
     * File keys used in download URLs and to find downloaded files; a finished download's file
     * name minus ".mp3" must equal one of these keys.
     */
    List<String> listfile = new ArrayList<>();
    RAdapter adapter;
    private SoundPool mSoundPool;
    private HashMap<Integer, Integer> mSoundMap;
    /**
     * Track number from getIndex to the absolute path of a file present on disk; a missing number
     * means the row still needs a download.
     */
    private HashMap<Integer, String> mSoundFileMap;
    /**
     * Stream ids returned by playSound_new.
     */
    private List<Integer> playMap_new=new ArrayList<>();
    /**
     * Playback rate reused by playSound on every start and sent with the link event.
     */
    float speed=1f;
    /**
     * Selected row position, or -1 before any tap, in which case the play button shows a toast
     * instead of playing.
     */
    int index=-1;
    /**
     * Playback flag as this screen sees it; the play button toggles on it and toPlay resets the
     * player first when it is set.
     */
    boolean isPlaying=false;
    boolean isCreat;
    MediaPlayer mediaPlayer;
    /**
     * Download progress dialog; set from a tap on a missing track and cleared by the delayed play
     * after that download finishes.
     */
    ProgressDialog dialog;
    boolean isFistPlay;
    /**
     * Incremented each time the player reaches the end of a track.
     */
    int okNum;
    /**
     * Number of loadSound calls, counting files found on disk and finished downloads.
     */
    int loadnum;
    /**
     * Path last handed to the player; the submit button posts it only when it is non-empty.
     */
    String path;

    @Override
    protected void initView() {
        viewBinding.title.setBackgroundResource(R.drawable.ic_normal_top_bg);
        viewBinding.tvTitle.setTextColor(getResources().getColor(com.norbenor.R.color.black));
        isCreat=true;
        // Needed for the DownloadInfo events handled in onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        viewBinding.tvTitle.setText("节奏鼓");
        viewBinding.ivStart.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Each label is added together with its key so the two lists grow in step; a new track
        // needs a pair here and a case with the next number in getIndex.
        listDatas.add("摇滚节奏一");
        listfile.add("y1");
        listDatas.add("摇滚节奏二");
        listfile.add("y2");
        listDatas.add("摇滚节奏三");
        listfile.add("y3");
        listDatas.add("摇滚节奏四");
        listfile.add("y4");
        listDatas.add("乡村节奏一");
        listfile.add("x1");
        listDatas.add("乡村节奏二");
        listfile.add("x2");
        listDatas.add("布鲁斯节奏");
        listfile.add("bls");
        listDatas.add("流行节奏一");
        listfile.add("l1");
        listDatas.add("流行节奏二");
        listfile.add("l2");
        listDatas.add("流行节奏三");
        listfile.add("l3");
        listDatas.add("流行节奏四");
        listfile.add("l4");
        listDatas.add("流行节奏五");
        listfile.add("l5");
        listDatas.add("流行节奏六");
        listfile.add("l6");
        listDatas.add("流行节奏七");
        listfile.add("l7");
        listDatas.add("流行节奏八");
        listfile.add("l8");
        listDatas.add("44拍节奏一");
        listfile.add("j44");
        listDatas.add("44拍节奏二");
        listfile.add("j442");
        listDatas.add("86拍节奏一");
        listfile.add("j86");
        listDatas.add("43拍节奏");
        listfile.add("j43");
        listDatas.add("42拍节奏");
        listfile.add("j42");
        adapter = new RAdapter();
        viewBinding.recycler.setAdapter(adapter);
        // One dp in pixels, so each cell gets 4dp of space above and below.
        int px = DensityUtil.dp2px(getContext(), 1);
        viewBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = px * 4;
                outRect.bottom = px * 4;
            }
        });

        // One player is reused for every track; playSound sets a new data source for each play.
        mediaPlayer=new MediaPlayer();
        /*设置声音效果*/
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        // Intent extra type 1 switches the button to the unlink label, which selects the clearing
        // branch of its click handler.
        if(getIntent().getIntExtra("type",0)==1){
            viewBinding.tvSubmit.setText("取消关联");
        }else{
            viewBinding.tvSubmit.setText("关联");
        }
        viewBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Stops the preview, since finish follows on both branches.
                if (null!=mediaPlayer&&mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
                // The branch is chosen by comparing the button text, so the labels set in initView
                // must stay identical to the strings compared here.
                if(viewBinding.tvSubmit.getText().toString().equals("关联")){
                    // With no track played, path is still null, so nothing is posted and the
                    // screen still closes.
                    if(!TextUtils.isEmpty(path)){
                        PlayJpEvent jpEvent = new PlayJpEvent();
                        jpEvent.setCode(2);
                        jpEvent.setSpeed(speed);
                        jpEvent.setPath(path);
                        EventBus.getDefault().post(jpEvent);
                    }
                }else{
                    viewBinding.tvSubmit.setText("关联");
                    // Code 2 with an empty path asks the receiver to drop the link; the current
                    // speed is sent unchanged.
                    PlayJpEvent jpEvent = new PlayJpEvent();
                    jpEvent.setCode(2);
                    jpEvent.setSpeed(speed);
                    jpEvent.setPath("");
                    EventBus.getDefault().post(jpEvent);
                }
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        viewBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (index==-1){
                    YToast.shortToast(MyApplication.getInstance(),"请先下载资源");
                    return;
                }
                // Stopping uses reset rather than pause, so the next play reloads the file from
                // its start.
                if (isPlaying){
                    viewBinding.ivPlay.setImageResource(R.drawable.ic_myplayer_paly);
                    mediaPlayer.reset();
                    isPlaying=false;
                }else{
                    viewBinding.ivPlay.setImageResource(R.drawable.play_selector);
                    toPlay();
                }
            }
        });
        viewBinding.tvSpeedAdd.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // One step changes the rate by 0.1, as computed in setProgressBar.
                setProgressBar(viewBinding.progressBarSpeed.getProgress()+1);
            }
        });
        viewBinding.tvSpeedReduce.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                setProgressBar(viewBinding.progressBarSpeed.getProgress()-1);
            }
        });
        // Fills mSoundFileMap from files already on disk before any row can be played.
        initSound();
        // initSound already dismissed the wait dialog; this repeats it when no file was found.
        if (loadnum==0){
            DialogUtils.dismissDialog();
        }
    }
    /**
     * Maps a bar position to a rate as position × 0.1 + 0.5, so position 5 gives 1.0 and position
     * 10 gives 1.5. On API levels below 23 only the bar and label change. speed is updated only
     * when getPlaybackParams does not throw.
     */
    final void setProgressBar(int i) {
        viewBinding.progressBarSpeed.setProgress(i);
        double value = i * 0.1 + 0.5;
        // 7 × 0.1 + 0.5 evaluates to 1.2000000000000002, which changeDouble rounds to 1.2 before
        // it is shown and applied.
        float newSpeed = (float)changeDouble(value);
        viewBinding.tvBarSpeed.setText(changeDouble(value)+"倍");
        YLog.d(TAG, newSpeed+"b=");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = null;
            try {
                params = mediaPlayer.getPlaybackParams();
                params.setSpeed(newSpeed);
                // Saved before setPlaybackParams, so playSound reapplies it on the next start even
                // if this call throws.
                speed=newSpeed;
                mediaPlayer.setPlaybackParams(params);
            } catch (IllegalStateException e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Rounds to one decimal with a US-locale DecimalFormat, so the decimal separator is a point
     * that parseDouble can read back.
     */
    public double changeDouble(Double dou){
        DecimalFormat df = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(Double.parseDouble(df.format(dou)));
    }

    /**
     * Plays the selected row if its file is registered; otherwise it resets the icon and the flag.
     * The check uses getIndex of the row's key while playSound looks up index + 1; both give the
     * same number because listfile and getIndex share their order.
     */
    final void toPlay(){
        YLog.d(TAG,"toPlay-"+index);
        if (!mSoundFileMap.containsKey(getIndex(listfile.get(index)))){
            isPlaying=false;
            viewBinding.ivPlay.setImageResource(R.drawable.ic_myplayer_paly);
            return;
        }
        if (isPlaying){
            mediaPlayer.reset();
        }
        playSound(index);
        viewBinding.ivPlay.setImageResource(R.drawable.play_selector);
        isFistPlay=true;
        isPlaying=true;
    }
    /**
     * Shows a wait dialog, creates empty maps, hooks the completion counter and registers each
     * track whose file exists. The scan runs synchronously, so the dialog is dismissed right after
     * it.
     */
    private void initSound() {
        DialogUtils.showWaitDialog(this,"正在加载音频资源");
        mSoundMap = new HashMap<>();
        mSoundFileMap = new HashMap<>();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                YLog.d(TAG, "onLoadComplete");
                okNum++;
            }
        });
        for (int i = 0; i <listfile.size() ; i++) {
            // A track counts as present only when the File returned by isGUDownload exists.
            File fb=DownloadManager.getInstance().isGUDownload(listfile.get(i));
            if (fb.exists()){
                loadSound(getIndex(listfile.get(i)),fb.getAbsolutePath());
            }
        }
        DialogUtils.dismissDialog();
    }

    /**
     * Stores a path under its track number; a repeated number replaces the earlier path while
     * loadnum still grows.
     */
    private void loadSound(int index, String resid) {
        loadnum++;
        mSoundFileMap.put(index, resid);
    }

    /**
     * Loads the track for row position index, which is stored as number index + 1. It prepares the
     * file on the calling thread, starts it, then applies the stored speed on API 23 and above.
     * I/O and state errors are only printed.
     */
    private void playSound(int index) {
        Log.d(TAG, "playSound: "+mSoundFileMap.get(index+1));
        if (mediaPlayer!=null) {
            try {
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.reset();
                }
                // Recorded before loading, so the submit button can post it even if preparing
                // fails.
                path=mSoundFileMap.get(index+1);
                mediaPlayer.setDataSource(mSoundFileMap.get(index+1));
                mediaPlayer.prepare();
                mediaPlayer.start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays a SoundPool sound id at full volume on both channels, looping without end (loop -1) at
     * normal rate, and keeps the returned stream id.
     */
    private void playSound_new(int index) {
        int id=mSoundPool.play(index, 1, 1, 1, -1, 1);
        playMap_new.add(id);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DownloadInfo downloadInfo) {
        // Only type 4 updates are handled here.
        switch (downloadInfo.getType()) {
            case 4:
                if (dialog!=null){
                    // Percent from the reported amounts: progress 512 of total 2048 gives 512 ×
                    // 100 / 2048 = 25.
                    dialog.setMessage("正在下载资源中...当前进度"+(int)(downloadInfo.getProgress()*100/downloadInfo.getTotal())+"%");
                }
                if ("over".equals(downloadInfo.getDownloadStatus())){
                    try {
                        // The saved name minus ".mp3" is the file key: "l3.mp3" becomes "l3", and
                        // getIndex gives 10.
                        String name=downloadInfo.getFileName().replace(".mp3","");
                        YLog.d(TAG,"name="+name);
                        File fb= DownloadManager.getInstance().isGUDownload(name);
                        if (fb.exists()){
                            loadSound(getIndex(name),fb.getAbsolutePath());
                        }
                        dialog.setMessage("正在解析资源中...");
                        // After two seconds it plays whichever row is selected at that moment,
                        // then closes the dialog and clears the field, so later progress events
                        // skip the message update.
                        viewBinding.ivPlay.postDelayed(() -> {
                            toPlay();
                            if (dialog!=null){
                                dialog.dismiss();
                                dialog = null;
                            }
                        },2000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Unregisters from events and nulls each player after releasing it, so the null checks in
        // playSound and the submit handler skip it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mSoundPool) {
            mSoundPool.release();
            mSoundPool = null;
        }
        if(null!=mediaPlayer){
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * One row per label; each row binds its text and click handling from its position.
     */
    private class RAdapter extends RecyclerView.Adapter<ItemVH> {
        @Override
        public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemVH(SoundItemListBinding.inflate(LayoutInflater.from(getContext())));
        }

        @Override
        public void onBindViewHolder(ItemVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return listDatas.size();
        }

    }

    private class ItemVH extends BaseVH2<SoundItemListBinding> {
        public ItemVH(@NonNull SoundItemListBinding viewBinding) {
            super(viewBinding);
        }
        @Override
        public void update(final int position) {
            viewBinding.tvPitchValue.setText(listDatas.get(position));
            // The selected row is drawn red on the highlighted background, and the others are
            // drawn blue.
            if (index==position){
                viewBinding.tvPitchValue.setBackgroundResource(R.drawable.background_around_radius);
                viewBinding.tvPitchValue.setTextColor(getResources().getColor(com.norbenor.R.color.red));
            }else{
                viewBinding.tvPitchValue.setBackgroundResource(R.drawable.background_around_radius_new);
                viewBinding.tvPitchValue.setTextColor(getResources().getColor(R.color.blue));
            }
            // A tap selects the row and redraws the list so the highlight moves; a track without a
            // registered file is downloaded, otherwise it plays at once.
            viewBinding.getRoot().setOnClickListener(view -> {
                index=position;
                adapter.notifyDataSetChanged();
                if (!mSoundFileMap.containsKey(getIndex(listfile.get(index)))){
                    Song song = new Song();
                    // The URL is built from the key, and the song id is the track number as text,
                    // for example "7" for "bls".
                    song.setHqurl(ServerIpUtils.redirect("http://203.0.113.10/mp3/"+listfile.get(index)+".mp3"));
                    song.setSongName(listfile.get(index));
                    song.setSongId(getIndex(listfile.get(index))+"");
                    // Playback stops while the download runs.
                    if (isPlaying){
                        mediaPlayer.reset();
                    }
                    dialog = new ProgressDialog(GuSoundActivity.this);
                    dialog.setMessage("正在下载资源中...当前进度0");
                    // Not cancelable, so no other row can be tapped until onEvent closes it.
                    dialog.setCancelable(false);
                    dialog.show();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // Width is the screen width minus 65dp, and the height wraps the message.
                    lp.width = ScreenUtils.getScreenSize(GuSoundActivity.this)[0] - DensityUtil.dp2px(GuSoundActivity.this, 65);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(lp);
                    DownloadManager.getInstance().downloadGuMusic(song);
                }
                else{
                    toPlay();
                }
            });
        }
    }
    /**
     * Turns a file key or its label into the track number 1 to 20. The numbers follow listfile's
     * order, so the key at position p yields p + 1, which playSound relies on; "y1" and its label
     * both give 1.
     */
    public int getIndex(String name){
        int index=-1;
        switch (name){
            case "y1"://摇滚节奏一
            case "摇滚节奏一":
                index=1;
                break;
            case "y2"://摇滚节奏二
            case "摇滚节奏二":
                index=2;
                break;
            case "y3"://摇滚节奏三
            case "摇滚节奏三":
                index=3;
                break;
            case "y4"://摇滚节奏四
            case "摇滚节奏四":
                index=4;
                break;
            case "x1"://乡村节奏一
            case "乡村节奏一":
                index=5;
                break;
            case "x2"://乡村节奏二
            case "乡村节奏二":
                index=6;
                break;
            case "bls"://布鲁斯节奏
            case "布鲁斯节奏":
                index=7;
                break;
            case "l1"://流行节奏一
            case "流行节奏一":
                index=8;
                break;
            case "l2"://流行节奏二
            case "流行节奏二":
                index=9;
                break;
            case "l3"://流行节奏三
            case "流行节奏三":
                index=10;
                break;
            case "l4"://流行节奏四
            case "流行节奏四":
                index=11;
                break;
            case "l5"://流行节奏五
            case "流行节奏五":
                index=12;
                break;
            case "l6"://流行节奏六
            case "流行节奏六":
                index=13;
                break;
            case "l7"://流行节奏七
            case "流行节奏七":
                index=14;
                break;
            case "l8"://流行节奏八
            case "流行节奏八":
                index=15;
                break;
            case "j44"://44拍节奏一
            case "44拍节奏一":
                index=16;
                break;
            case "j442"://44拍节奏二
            case "44拍节奏二":
                index=17;
                break;
            case "j86"://86拍节奏一
            case "86拍节奏一":
                index=18;
                break;
            case "j43"://43拍节奏
            case "43拍节奏":
                index=19;
                break;
            case "j42"://42拍节奏
            case "42拍节奏":
                index=20;
                break;
            // An unknown name yields -1, so a finished download with an unexpected file name is
            // stored under -1, where no row looks.
            default:
                break;

        }
        return index;
    }
}
