/*
 * Plays a video on a client screen that waits for a host: the screen is kept on and shielded from
 * capture, a wait dialog shows, and playback starts only when the control manager delivers the
 * message "200". initView builds the player, its listeners and the control manager. initData then
 * reads the VideoBean from the intent, and setMedia points the player and a BufferByteStream at
 * its path, so it needs the player from initView. Once the surface exists, initSuccess applies
 * pitch, speed and source and prepares; the byte callback reads from the stream and XORs each byte
 * with a fixed value. Back press and destroy both release the player and the USB file manager.
 */
package com.norbenor.ui;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norbenor.base.BaseActivity;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.usb.UsbFileManager;
import com.norbenor.utils.BufferByteStream;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YLog;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityVideoPlayerClientBinding;
import com.gyf.immersionbar.BarHide;
import com.hy.phone.server.control.ClientControlManager;
import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.enums.WlSourceType;
import com.ywl5320.wlmedia.enums.WlTrackType;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;
import com.ywl5320.wlmedia.log.WlLog;
import com.ywl5320.wlmedia.widget.WlSurfaceView;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoPlayerClientActivity extends BaseActivity<ActivityVideoPlayerClientBinding> {

    private static final String TAG = "VideoPlayerActivity";

    private boolean isDemo = false;

    private WlPlayer wlMedia;

    private VideoBean videoBean;

    /**
     * Speed and pitch are applied each time the surface reports initSuccess; 1.0 leaves both
     * unchanged.
     */
    private double speed_value = 1.0;
    private double pitch_value = 1;

    private String video_title = null;
    private String video_path = null;
    private boolean isEncrypt = false;
    private long length;

    private WlSurfaceView WLSurface_view_player;

    private ClientControlManager slaveControlManager;
    @Override
    protected void initView() {
        immersionBar.fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //防截屏和录屏
        WLSurface_view_player = findViewById(R.id.WLSurface_view_player);
        if (WLSurface_view_player != null) {
            WLSurface_view_player.setSecure(true);
        }
        // The window flag extends capture blocking beyond the surface view to the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        slaveControlManager = new ClientControlManager();

        // The dialog stays up until onReceiveMessage gets "200".
        DialogUtils.showWaitDialog(this,"等待房主开播。。。");

        // Full display size in pixels is the starting video scale for the surface.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        int width = dm.widthPixels;
        int height = dm.heightPixels;

        wlMedia = new WlPlayer();
        // The surface's hashCode is the key the player uses for this view; the same key is passed
        // again on the next calls.
        wlMedia.setVideoScale(WLSurface_view_player.hashCode(), width, height);
        wlMedia.setSampleRate(WlSampleRate.WL_SAMPLE_RATE_44100);
        wlMedia.setBufferSize(0.0, 480.0);
        wlMedia.setClearLastVideoFrame(WLSurface_view_player.hashCode(), false);
        WLSurface_view_player.setOnVideoViewListener(new WlOnVideoViewListener() {
            @Override
            public void onSurfaceChange(int width, int height) {
                YLog.d(TAG, "onSurfaceChange");
            }

            @Override
            public void initSuccess() {
                // 窗口创建成功
                YLog.d(TAG, "initSuccess, " + video_path);
                wlMedia.setPitch(pitch_value);
                wlMedia.setSpeed(speed_value);
                // prepare is only called here, once the surface exists, so this relies on setMedia
                // having set video_path by then.
                wlMedia.setSource(video_path);
                wlMedia.prepare();
            }

            @Override
            public void onSingleClick() {

            }

            @Override
            public void onDoubleClick() {

            }

            @Override
            public void moveLeft(double offset, int distanceX) {
            }

            @Override
            public void moveRight(double offset, int distanceX) {
            }

            @Override
            public void moveX(double offset, int distanceX) {
            }
        });

        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public long onBufferByteLength() {
                return 0;
            }

            @Override
            public byte[] onBufferByteData(long bufferPosition, long bufferSize) {
                // The long size is cast to int, so a request above the int range would be
                // truncated before the read.
                byte[] bytes = bufferByteStream.read((int)bufferSize, bufferPosition);
                if (null != bytes) {
                    for (int i = 0, l = bytes.length; i < l; ++i) {
                        // XOR with one fixed byte is its own inverse: applying it twice returns
                        // the original byte, so the same loop both encodes and decodes.
                        bytes[i] ^= (byte)0x58;
                    }

                    return bytes;
                }

                // When the stream returns no bytes, the player gets null.
                return null;
            }

            @Override
            public void onCurrentTime(double currentTime, double totalTime) {
            }

            @Override
            public void onLoad(WlLoadStatus status, int bufferPercentage, long netSpeed) {
                // Only exactly 1 and exactly 100 percent are logged; every other value passes
                // silently.
                if (bufferPercentage == 1) {
                    WlLog.d("加载中");
                } else if (bufferPercentage == 100) {
                    WlLog.d("加载完成");
                }
            }

            @Override
            public void onComplete(WlCompleteType completeType, String errorMsg) {
                // Skip logging once the activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    YLog.d(TAG, "-onComplete=" + completeType.getKey() + "--" + errorMsg);
                }
            }

            @Override
            public byte[] onDeEncryptData(WlTrackType trackType, byte[] encryptBuffer) {
                return new byte[0];
            }

            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onSeekFinish() {
            }
        });
        // Play type 0 is the value the mode listener labels as sequential play.
        MusicManager.getInstance().setPlayType(0);
        List<Object> list = MusicManager.getInstance().getList();
        // Only VideoBean entries from the shared queue are copied; other item types are skipped.
        for (int i = 0;i<list.size();i++){
            if(list.get(i) instanceof VideoBean){
                VideoBean bean = (VideoBean)list.get(i);
                allVideoList.add(bean);
            }
        }

        slaveControlManager.setControlManagerCallback(new ClientControlManager.SlaveControlManagerCallback() {
            @Override
            public void onConnectedMaster(String master_ip, Exception e) {

            }

            @Override
            public void onDisconnectMaster(String master_ip, Exception e) {

            }

            @Override
            public void onFoundMaster(String master_ip, JSONObject host_info) {

            }

            @Override
            public void onReceiveMessage(String message) {
                // Only the exact text "200" starts playback; empty or other messages are ignored.
                // It closes the wait dialog, then calls start and resume on the player.
                if(!TextUtils.isEmpty(message)){
                    if(message.equals("200")){
                        DialogUtils.dismissDialog();
                        wlMedia.start();
                        wlMedia.resume();
                    }
                }
            }
        });
        // Started after the callback is set, so the callback is in place before any message
        // arrives.
        slaveControlManager.start();
    }

    @Override
    protected void initData() {
        isFirst = true;
        // A missing "data" extra gives null, and setMedia would then throw on the first getter.
        videoBean = (VideoBean)getIntent().getSerializableExtra("data");
        setMedia(videoBean);
    }
    boolean isFirst;

    private void setMedia(VideoBean bean) {
        this.videoBean = bean;
        this.video_title = bean.getVideo_detail_title();
        video_path = bean.getVideo_detail_path();
        // A new stream is made on each call and replaces the one that onBufferByteData reads from.
        bufferByteStream = new BufferByteStream(this.video_path);

        length = bufferByteStream.getLength();

        isEncrypt = false;
        this.wlMedia.setPlayModel(WlPlayModel.WL_PLAY_MODEL_AUTO);
        this.wlMedia.setSourceType(WlSourceType.WL_SOURCE_NORMAL);
        this.wlMedia.setSource(this.video_path);
        YLog.d(TAG,"video_path=" + video_path);
        // Attaching the player to the surface comes last, after source type and source are set.
        this.WLSurface_view_player.setWlPlayer(this.wlMedia);
    }
    RandomAccessFile file = null;
    BufferByteStream bufferByteStream = null;

    private List<VideoBean> allVideoList = new ArrayList<>();

    /**
     * Back press is followed by destroy, so this can run twice; any exception is printed and
     * swallowed rather than thrown.
     */
    private void releaseSomeThing() {
        try {
            YLog.d(TAG, "releaseSomeThing");
            if (null != wlMedia) {
                wlMedia.stop();
                wlMedia.release();
            }
            // The exit flag is set only when the surface view was found, but clear runs in every
            // case.
            if (null != WLSurface_view_player) {
                UsbFileManager.getInstance().setExit(true);
            }
            UsbFileManager.getInstance().clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        YLog.d(TAG, "onBackPressed");
        releaseSomeThing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLog.d(TAG, "onDestroy");
        releaseSomeThing();
        // The control manager is stopped only on destroy, after the player is released.
        slaveControlManager.stop();
    }
}
