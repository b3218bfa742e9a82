/*
 * Builds a casting panel inside the given ViewGroup, lists the DLNA renderers found on the
 * network, connects to the one the user taps and pushes a local video to it. The constructor
 * inflates the panel and starts DLNAManager; only after the manager reports onConnected are the
 * player and the registry listener created. The listener's device callbacks arrive off the UI
 * thread and are posted to the main-looper handler, which updates DevicesAdapter. initCastFile
 * must run before a push: it copies the file through FileUtils into a "_d.mp4" cache file and
 * switches filePath to that copy once the copy finishes. A successful connection posts a type-1
 * PlayBean and calls startPush, and an ON_DESTROY event runs release.
 */
package com.gardelia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbenor.utils.YLog;
import com.gardelia.bean.PlayBean;
import com.gardelia.databinding.LayoutCastBinding;
import com.gardelia.dlna.DLNAManager;
import com.gardelia.dlna.DLNAPlayer;
import com.gardelia.dlna.RealtimeUpdatePositionInfo;
import com.gardelia.dlna.bean.DeviceInfo;
import com.gardelia.dlna.bean.MediaInfo;
import com.gardelia.dlna.listener.DLNAControlCallback;
import com.gardelia.dlna.listener.DLNADeviceConnectListener;
import com.gardelia.dlna.listener.DLNARegistryListener;
import com.gardelia.dlna.listener.DLNAStateCallback;
import com.gardelia.dlna.utils.LogUtil;

import java.io.File;
import java.util.List;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.greenrobot.eventbus.EventBus;

public class CastHelper implements LifecycleEventObserver, DLNADeviceConnectListener {
    private static final String TAG = "CastHelper";
    private static final int MSG_WHAT_TOAST = 1001;
    private static final int MSG_WHAT_LIST = 1002;
    /**
     * Main-looper handler: toasts and list replacements go through it, so view work runs on the UI
     * thread whichever thread asked for it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_WHAT_TOAST:
                    // activity is null after release, so a toast still queued at that point is
                    // dropped instead of touching a destroyed context.
                    if (activity == null) {
                        return;
                    }
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case MSG_WHAT_LIST:
                    if (adapter != null) {
                        // The unchecked cast holds because updateBrowseAdapter is the only sender
                        // of MSG_WHAT_LIST and always sends a List of Device.
                        adapter.update((List<Device>) msg.obj);
                    }
                    break;
            }
        }
    };
    /**
     * Package-private so CastHelperRefreshClickListener can clear it directly.
     */
    DevicesAdapter adapter;
    private AppCompatActivity activity;
    private ViewGroup rootView;
    private DLNARegistryListener mDLNARegistryListener;
    private DLNAPlayer mDLNAPlayer;
    private NetworkReceiver mNetworkReceiver;
    private DeviceInfo mDeviceInfo;
    /**
     * Connection state: set by onConnect on success and cleared by onDisconnect; isConnected and
     * startPush read it.
     */
    private DeviceInfo connectDeviceInfo;
    private RealtimeUpdatePositionInfo realtimeUpdatePositionInfo;
    private LayoutCastBinding viewBinding;
    /**
     * Media type passed to MediaInfo on every push; it starts at 2 and nothing here changes it.
     */
    private int curItemType = 2;
    private String fileName;
    /**
     * Starts as the caller's path and is replaced by the decoded cache copy when the background
     * copy in checkDecodeFile ends.
     */
    private String filePath;

    /**
     * initUI runs first so that adapter already exists before any SDK callback posts work that
     * uses it.
     */
    public CastHelper(AppCompatActivity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initUI();
        initSDK();
    }

    private void initSDK() {
        // init is asynchronous: mDLNAPlayer and the registry listener exist only after onConnected
        // fires, so connect and startPush depend on that callback having happened.
        DLNAManager.getInstance().init(activity, new DLNAStateCallback() {
            @Override
            public void onConnected() {
                //connected
                Log.d(TAG, "DLNAManager ,onConnected");
                initDlna();
            }

            @Override
            public void onDisconnected() {
                Log.d(TAG, "DLNAManager ,onDisconnected");
                //disconnected
            }
        });
    }

    private void initDlna() {
        mDLNAPlayer = new DLNAPlayer(activity.getApplicationContext());
        // Connection results come back to this object's onConnect and onDisconnect.
        mDLNAPlayer.setConnectListener(this);

        mDLNARegistryListener = new DLNARegistryListener() {

            @Override
            public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
                YLog.d(TAG, "搜索状态：开始搜索");
            }

            @Override
            public void remoteDeviceDiscoveryFailed(Registry registry, RemoteDevice device, Exception ex) {
                YLog.d("搜索状态：搜索结束");
            }

            @Override
            public void afterShutdown() {
                super.afterShutdown();
                YLog.d("搜索状态：关闭");
            }

            @Override
            public void onDeviceChanged(final List<DeviceInfo> deviceInfoList) {
                // Called off the main thread by the registry, so the adapter is updated via the
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(deviceInfoList);
                    }
                });
            }

            @Override
            public void onDeviceAdded(Registry registry, final Device device) {
                // The super call runs first, and only then is the UI update posted; the adapter
                // ignores a device whose UDN it already holds.
                super.onDeviceAdded(registry, device);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.add(device);
                    }
                });
            }

            @Override
            public void onDeviceRemoved(Registry registry, final Device device) {
                super.onDeviceRemoved(registry, device);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.remove(device);
                    }
                });
            }

            @Override
            public void remoteDeviceUpdated(Registry registry, final RemoteDevice device) {
                // The posted update replaces the row in place when a device with the same UDN is
                // listed, and appends it otherwise.
                super.remoteDeviceUpdated(registry, device);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int position = adapter.getPosition(device);
                        if (position >= 0) {
                            adapter.replace(device, position);
                        } else {
                            adapter.add(device);
                        }
                    }
                });
            }
        };
        DLNAManager.getInstance().registerListener(mDLNARegistryListener);
    }

    /**
     * Empties the list at once; devices found by the new browse come back through the registry
     * listener callbacks.
     */
    final void searchDevices() {
        adapter.getDatas().clear();
        adapter.notifyDataSetChanged();
        DLNAManager.getInstance().startBrowser();
    }

    public void setVisibleTag(View textView) {
        textView.setVisibility(View.VISIBLE);
    }

    public boolean isConnected() {
        return connectDeviceInfo != null;
    }

    private void startPush() {
        if (connectDeviceInfo == null) {
            toast("请选择接设备");
            return;
        }
        // A push proceeds only on the decoded copy. For example, after initCastFile("clip",
        // "/x/clip.mp4"), filePath stays "/x/clip.mp4" until the copy thread finishes, so this
        // returns without a toast; afterwards filePath ends in "clip_d.mp4" and the push goes on.
        if (filePath != null && !filePath.endsWith("_d.mp4")) {
            return;
        }

        String localPath = filePath;
        if (TextUtils.isEmpty(localPath)) {
            toast("请输入投屏地址");
            return;
        }
        String localName = new File(localPath).getName();
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setMediaName(localName);
        if (!TextUtils.isEmpty(localPath)) {
            // The media id is the path's bytes in Base64 without line breaks, so the same path
            // always yields the same id.
            mediaInfo.setMediaId(Base64.encodeToString(localPath.getBytes(), Base64.NO_WRAP));
            mediaInfo.setUri(localPath);
        }
        mediaInfo.setMediaType(curItemType);
        mDLNAPlayer.setDataSource(mediaInfo, false, localPath);
        mDLNAPlayer.start(new DLNAControlCallback() {

            @Override
            public void onSuccess(ActionInvocation invocation) {
                Toast.makeText(activity, "投屏成功", Toast.LENGTH_SHORT).show();
                LogUtil.d(TAG, "DLNAControlCallback onSuccess " + invocation.toString());
            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... extra) {
                LogUtil.d(TAG, "DLNAControlCallback onReceived " + invocation.toString());
            }

            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                Toast.makeText(activity, "投屏失败", Toast.LENGTH_SHORT).show();
                LogUtil.d(TAG, "DLNAControlCallback onFailure errorCode = " + errorCode + " , errorMsg = " + errorMsg);
            }
        });
        toast("开始投屏" + fileName);
        Logger.i("CastHelper", "startPlay startPlayMedia end:");
    }

    private void toast(String s) {
        Message message = new Message();
        message.obj = s;
        message.what = MSG_WHAT_TOAST;
        // Dropping a queued toast first means only the latest message is shown when several arrive
        // before the handler runs.
        handler.removeMessages(MSG_WHAT_TOAST);
        handler.sendMessage(message);
    }

    /**
     * Synchronized, and pending list messages are removed first, so when calls come from several
     * threads only the newest list reaches the adapter.
     */
    private synchronized void updateBrowseAdapter(final List<Device> list) {
        Log.d(TAG, "updateBrowseAdapter");
        handler.removeMessages(MSG_WHAT_LIST);
        Message message = new Message();
        message.what = MSG_WHAT_LIST;
        message.obj = list;
        handler.sendMessage(message);
    }

    private String getString(int id) {
        return activity.getResources().getString(id);
    }

    public void initUI() {
        viewBinding = LayoutCastBinding.inflate(LayoutInflater.from(activity));
        rootView.addView(viewBinding.getRoot());
        viewBinding.tvRefresh.setOnClickListener(new CastHelperRefreshClickListener(this));
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is assigned inline here, before the item click listener below refers to it.
        viewBinding.rv.setAdapter(adapter = new DevicesAdapter(LayoutInflater.from(activity)));
        adapter.setItemClickListener(new DevicesAdapter.OnItemClickListener() {

            @Override
            public void onClick(View v, int position) {
                // Wraps the tapped row's Device in a DeviceInfo and asks the player to connect;
                // the outcome arrives in onConnect or onDisconnect.
                connect(new DeviceInfo(adapter.getDatas().get(position)));
            }
        });
        viewBinding.tvClose.setOnClickListener(new CastHelperCloseClickListener(this));
    }

    private void connect(DeviceInfo deviceInfo) {
        mDLNAPlayer.connect(deviceInfo);
    }

    public void switchVisible() {
        if (viewBinding.getRoot().getVisibility() == View.GONE) {
            viewBinding.getRoot().setVisibility(View.VISIBLE);
        } else {
            viewBinding.getRoot().setVisibility(View.GONE);
        }
    }

    public void hide() {
        viewBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Releasing on ON_DESTROY clears pending handler work, stops device reports and drops
            // the activity reference.
            release();
        }
    }

    private void release() {
        // Pending messages are cleared first so that queued posts never touch the adapter or
        // activity. activity is nulled last because removeObserver still needs it.
        handler.removeCallbacksAndMessages(null);
        DLNAManager.getInstance().unregisterListener(mDLNARegistryListener);
        activity.getLifecycle().removeObserver(this);
        activity = null;
    }

    /**
     * Stores the name and path, then starts preparing the decoded copy that startPush requires.
     */
    public void initCastFile(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
        checkDecodeFile();
    }

    /***
     * 需要先对文件进行解码。
     */
    private void checkDecodeFile() {
        // If the source file is missing, nothing is posted or copied and filePath keeps the given
        // path.
        if (!new File(filePath).exists())
            return;
        // A name ending in _d.mp4 counts as already decoded: type 2 is posted at once and no copy
        // is made.
        if (filePath.endsWith("_d.mp4")) {
            PlayBean bean = new PlayBean();
            bean.setType(2);
            EventBus.getDefault().post(bean);
            return;
        }
        // The copy goes to <cacheDir>/MVVCursor/video_d/<fileName>_d.mp4; for example, fileName
        // "clip" gives ".../video_d/clip_d.mp4".
        String cachePath = activity.getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d" + File.separator;
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists())
            cacheFile.mkdirs();
        String newPath = cachePath + fileName + "_d.mp4";
        File file = new File(newPath);
        // An older copy is deleted so the file is always rewritten from the current source.
        if (file.exists()) {
            file.delete();
        }
        // Write the decoded copy in the background; afterwards filePath points at the copy
        new Thread(new Runnable() {
            @Override
            public void run() {
                // copyFile posts its own type-2 PlayBean on success and catches its own
                // exceptions, so filePath is switched to newPath whether or not the copy worked.
                FileUtils.copyFile(filePath, newPath);
                filePath = newPath;
            }
        }).start();

    }

    /**
     * Builds the same cache path that checkDecodeFile uses without checking that the file exists;
     * it needs activity, so it must not be called after release.
     */
    public String getDeCodeFilePath() {
        String cachePath = activity.getCacheDir() + File.separator + "MVVCursor" + File.separator + "video_d" + File.separator;
        String newPath = cachePath + fileName + "_d.mp4";
        return newPath;
    }

    @Override
    public void onConnect(DeviceInfo deviceInfo, int errorCode) {
        LogUtil.d(TAG, "onConnect deviceInfo = " + deviceInfo.toString() + " , errorCode = " + errorCode);
        // Only errorCode 100000 counts as success; any other code leaves the connection state, the
        // selection and the push untouched.
        if (errorCode == 100000) {
            mDeviceInfo = deviceInfo;
            adapter.setSelectedDevice(deviceInfo.getDevice());
            Toast.makeText(activity, "连接设备成功", Toast.LENGTH_SHORT).show();
            connectDeviceInfo = deviceInfo;
            PlayBean bean = new PlayBean();
            bean.setType(1);
            EventBus.getDefault().post(bean);
            // The push starts right after connecting, so it succeeds only if the decoded copy is
            // already in place.
            startPush();
        }
    }

    @Override
    public void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode) {
        // Only the connection is cleared; the adapter still marks the old device as selected until
        // another connect succeeds.
        connectDeviceInfo = null;
        LogUtil.d(TAG, "onDisconnect deviceInfo = " + deviceInfo.toString() + " , errorCode = " + errorCode);
        Toast.makeText(activity, "连接断开连接", Toast.LENGTH_SHORT).show();
    }
}
