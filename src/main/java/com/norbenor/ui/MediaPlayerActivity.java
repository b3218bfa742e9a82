/*
 * Plays one local video file on a SurfaceView and lets the user start, pause, stop and switch
 * between its tracks. bindViews creates the MediaPlayer and wires the buttons. surfaceCreated then
 * loads the file named by the intent's "path" extra, prepares the player and stores the track
 * count in chanelsNum. Each click on this activity, or on the track-panel trigger, builds an
 * AspectJ join point and passes it to an onClickAdvice method. That method drops clicks XClickUtil
 * flags as fast repeats and hands the rest to an onClickAction. The stopped flag, shared by the
 * button cases, records whether prepare() must run before the next start().
 */
package com.norbenor.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseActivity;
import com.norbenor.utils.YLog;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityPlayerMediaBinding;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class MediaPlayerActivity extends BaseActivity<ActivityPlayerMediaBinding> implements View.OnClickListener, SurfaceHolder.Callback {

    /**
     * Created in bindViews and released in onDestroy; surfaceCreated and every click case rely on
     * it being non-null.
     */
    private MediaPlayer mPlayer = null;
    private TextView btn_start;
    private TextView btn_pause;
    private TextView btn_stop;
    private SurfaceView sfv_show;
    private SurfaceHolder surfaceHolder;
    /**
     * Track count read from getTrackInfo after prepare; it stays 0 until then, so before the
     * surface exists every track choice shows its toast.
     */
    int chanelsNum;
    private String path;
    /**
     * Set once a data source is attached, so a recreated surface only reattaches the display;
     * MediaPlayer rejects setDataSource outside its idle state.
     */
    private boolean dataSourceSet;
    /**
     * True after btn_stop: a stopped MediaPlayer must be prepared again before start, and pause is
     * not valid in that state.
     */
    private boolean stopped;

    /**
     * Static description of the activity's onClick, filled once by the static initializer and
     * combined with each click's arguments in onClick.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    //点击播放音轨
    @Override
    public void onClick(View v) {
        // The activity is both this and target, and the clicked view is the only argument;
        // onClickAdvice later reads the view back out of those arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        onClickAdvice(this, v, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }


    @Override
    protected void initView() {
        bindViews();
    }

    private void bindViews(){
        sfv_show = (SurfaceView) findViewById(R.id.sfv_show);
        btn_start = (TextView) findViewById(R.id.btn_start);
        btn_pause = (TextView) findViewById(R.id.btn_pause);
        btn_stop = (TextView) findViewById(R.id.btn_stop);

        btn_start.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_stop.setOnClickListener(this);


        // The player exists before the surface callback is added, so surfaceCreated never sees it
        // null.
        mPlayer = new MediaPlayer();
        //初始化surfaceHolder
        surfaceHolder = sfv_show.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("zw==","00");
            }
        });
        //显示音轨切换
        viewBinding.videoPlayTrack.setOnClickListener(new View.OnClickListener(){

            // Shadows the outer static field: this listener keeps its own description of its own
            // onClick, built by the instance initializer when the listener is constructed.
            private JoinPoint.StaticPart onClickJoinPoint = null;

            {
                initJoinPoints();
            }
            private void initJoinPoints() {
                Factory factory = new Factory("MediaPlayerActivity.java", getClass());
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.MediaPlayerActivity$2", "android.view.View", "v", "", "void"), 70);
            }
            //显示音轨切换
            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this,this,v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The listener is this and target of its join point, so the activity is passed
                // separately to give onClickAction access to viewBinding.
                onClickAdvice(MediaPlayerActivity.this,v,joinPoint,aspect, (ProceedingJoinPoint) joinPoint);
            }
            // Same throttling rule as the activity's static onClickAdvice, but the action only
            // opens the track-choice panel.
            private final void onClickAdvice(MediaPlayerActivity activity, View v,JoinPoint joinPoint,SingleClickAspect aspect,ProceedingJoinPoint proceedingJoinPoint){
                YLog.d("aroundJoinPoint");
                Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
                // A DoubleClick annotation on the signature's method skips throttling, so the
                // action runs on every click.
                if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
                    onClickAction(activity,v,proceedingJoinPoint);
                    return;
                }
                View view = null;

                for (Object arg : proceedingJoinPoint.getArgs()) {
                    if (arg instanceof View) {
                        view = (View) arg;
                        break;
                    }
                }
                // Without a View argument there is nothing to throttle against, and the click is
                // dropped rather than run.
                if (view == null) {
                    return;
                }
                if (!XClickUtil.isFastDoubleClick(view, 650)) {
                    onClickAction(activity,v,proceedingJoinPoint);
                }
            }
            private final void onClickAction(MediaPlayerActivity activity,View view,JoinPoint joinPoint) {
                // Opening the panel is the only effect; each track case in the static
                // onClickAction hides it again.
                viewBinding.rlAltPlayTrack.setVisibility(View.VISIBLE);
            }

        });
        //选择音轨
        viewBinding.tvTrackOne.setOnClickListener(this);
        viewBinding.tvTrackTwo.setOnClickListener(this);
        viewBinding.tvTrackThree.setOnClickListener(this);
        viewBinding.tvTrackFour.setOnClickListener(this);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts playback once the player reports it is prepared, so the first play needs
                // no button press.
                mPlayer.start();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // On a later surfaceCreated only the display is reattached, because a second
            // setDataSource would throw.
            if (dataSourceSet) {
                mPlayer.setDisplay(surfaceHolder);
                return;
            }

            // The path extra must be present: new File throws NullPointerException for null. An
            // IOException from opening or preparing is only printed, which leaves chanelsNum at 0.
            mPlayer.setDataSource(this, Uri.fromFile(new File(getIntent().getStringExtra("path"))));
            // Set before prepare, so even when prepare fails a later surfaceCreated does not call
            // setDataSource again.
            dataSourceSet = true;
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setDisplay(surfaceHolder);
            mPlayer.prepare();
            // Counts every track getTrackInfo reports; each track case compares its own index
            // against this number.
            chanelsNum = mPlayer.getTrackInfo().length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    static {
        // Runs when the class loads, so onClickJoinPoint is set before any onClick can use it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MediaPlayerActivity.java", MediaPlayerActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.MediaPlayerActivity", "android.view.View", "v", "", "void"), 103);
    }

    /**
     * Clicks from a method carrying DoubleClick always run, clicks with no View argument are
     * dropped, and the rest run only when XClickUtil does not flag them as fast repeats on that
     * view.
     */
    private static final void onClickAdvice(MediaPlayerActivity activity,View v,JoinPoint joinPoint,SingleClickAspect aspect,ProceedingJoinPoint proceedingJoinPoint){
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClickAction(activity,v,proceedingJoinPoint);
            return;
        }
        View view = null;

        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(view, 650)) {
            onClickAction(activity,v,proceedingJoinPoint);
        }
    }
    /**
     * Static, so it reaches the player, the flags and the binding through the activity argument;
     * it dispatches on the clicked view's id.
     */
    private static final void onClickAction(MediaPlayerActivity activity,View view,JoinPoint joinPoint) {
        switch (view.getId()) {
            //播放
            case R.id.btn_start:
                // After a stop the player must be prepared again; if prepare fails, the case
                // breaks out with stopped still true and start is not called.
                if (activity.stopped) {
                    try {
                        activity.mPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                    activity.stopped = false;
                }
                activity.mPlayer.start();
                break;
            //暂停
            case R.id.btn_pause:
                // Pausing a stopped player is not a valid MediaPlayer transition, so pause is
                // skipped in that state.
                if (!activity.stopped) {
                    activity.mPlayer.pause();
                }
                break;
            //停止
            case R.id.btn_stop:
                activity.mPlayer.stop();
                // The next start press now prepares first, and pause does nothing until then.
                activity.stopped = true;
                break;
            case R.id.tv_track_one: //伴奏
                // Each track button needs chanelsNum to be greater than the index it selects. This
                // one selects index 0, so it needs at least one track.
                if(activity.chanelsNum> 0)
                {
                    // The chosen label gets this fixed ARGB colour and the other three go back to
                    // color_9B4520, so only the chosen label stays highlighted.
                    activity.viewBinding.tvTrackOne.setTextColor(0xffec4c48);
                    activity.viewBinding.tvTrackTwo.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackThree.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackFour.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.mPlayer.selectTrack(0);
                }else{
                    Toast.makeText(activity,"该视频无伴奏",Toast.LENGTH_SHORT).show();
                }
                // The panel is hidden whether or not the track existed.
                activity.viewBinding.rlAltPlayTrack.setVisibility(View.GONE);


                break;
            case R.id.tv_track_two://示范
                // Selects index 1, so it needs at least two tracks.
                if(activity.chanelsNum> 1)
                {
                    activity.viewBinding.tvTrackTwo.setTextColor(0xffec4c48);
                    activity.viewBinding.tvTrackOne.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackThree.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackFour.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.mPlayer.selectTrack(1);
                }else{
                    Toast.makeText(activity,"该视频无示范",Toast.LENGTH_SHORT).show();
                }
                activity.viewBinding.rlAltPlayTrack.setVisibility(View.GONE);//隐藏操作按钮

                break;
            case R.id.tv_track_three: //原唱
                // Selects index 3 and needs more than three tracks. For a file reporting three
                // tracks, buttons one, two and four work, while this one shows its toast.
                if(activity.chanelsNum> 3)
                {
                    activity.viewBinding.tvTrackThree.setTextColor(0xffec4c48);
                    activity.viewBinding.tvTrackTwo.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackOne.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackFour.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.mPlayer.selectTrack(3);
                }else{
                    Toast.makeText(activity,"该视频无原唱",Toast.LENGTH_SHORT).show();
                }
                activity.viewBinding.rlAltPlayTrack.setVisibility(View.GONE);//隐藏操作按钮
                break;

            case R.id.tv_track_four://唱谱
                // Selects index 2, so it needs more than two tracks.
                if(activity.chanelsNum> 2)
                {
                    activity.viewBinding.tvTrackFour.setTextColor(0xffec4c48);
                    activity.viewBinding.tvTrackTwo.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackThree.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.viewBinding.tvTrackOne.setTextColor(activity.getResources().getColor(R.color.color_9B4520));
                    activity.mPlayer.selectTrack(2);
                }else{
                    Toast.makeText(activity,"该视频无唱谱",Toast.LENGTH_SHORT).show();
                }
                activity.viewBinding.rlAltPlayTrack.setVisibility(View.GONE);//隐藏操作按钮
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped only while it is playing, then released in every case; mPlayer
        // must not be used after this.
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mPlayer.release();
    }
}
