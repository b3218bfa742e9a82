/*
 * Lists the .mp4 videos on an attached USB mass-storage stick and copies a chosen one to local
 * storage. initData registers usbReceiver for USB and media broadcasts, then either scans the
 * first connected device or asks for permission to use it. checkUsb opens the first partition's
 * file system on a worker thread, and loadVideoList walks it recursively through getAllVideoFile
 * and checkIsVideo to fill the parallel lists videoBeans and videoFiles that RAdapter shows. A
 * tap, or a confirmed long press, runs copyFile, which copies the file and posts the updated bean
 * on EventBus, and after a tap also opens playback.
 */
package com.norbenor.ui.fragment;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.VideoActivity;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.usb.UsbFileManager;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.databinding.FragmentVideoUserBinding;
import com.example.huoying.databinding.ItemUsbFileBinding;
import com.example.huoying.download.Constant;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileInputStream;
import com.github.mjdev.libaums.partition.Partition;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Its USB state fields are shared between the broadcast receiver, the scan thread and the list
 * rows.
 */
public class VideoUSBFragment extends BaseFragment<FragmentVideoUserBinding> {
    /**
     * Set in initData before the receiver is registered, so onReceive can always use it; checkUsb
     * fetches it again on its worker thread.
     */
    private UsbManager usbManager;
    /**
     * The device last opened by checkUsb, which onRequestPermissionsResult checks before
     * rescanning.
     */
    private UsbDevice usbDevice;
    /**
     * File system of the first partition of the opened device; loadVideoList scans from its root
     * directory.
     */
    private FileSystem currentFs;
    private String usbPath = "";
    /**
     * Action of the permission PendingIntent; the receiver's filter includes it, so the user's
     * answer arrives in onReceive.
     */
    private String usb_permission="com.android.usb.USB_PERMISSION";
    private VideoActivity.ClickTabListener clickTabListener;
    /**
     * An attach leads to a scan or a permission request, and a permission answer leads to a scan
     * or a toast. Every other registered action (detach and all four media actions, MEDIA_MOUNTED
     * included) shows the empty view.
     */
    BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            YLog.d(TAG, "usbReceiver action " + action);
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // The newly attached device is checked directly, while a later scan in checkUsb
                // enumerates mass-storage devices itself.
                UsbDevice attached_device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (!usbManager.hasPermission(attached_device)) {
                    requestUsbPer(attached_device);
                } else {
                    checkUsb();
                }
            } else if (usb_permission.equals(action)) {
                // A missing extra defaults to false, so the request is then treated as denied.
                boolean reqPer = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if (reqPer) {
                    checkUsb();
                } else {
                    YToast.shortToast(getActivity(), "权限拒绝，无法获取");
                }
            } else {
                showEmptyView();
            }

        }
    };

    public void setClickTabListener(VideoActivity.ClickTabListener clickTabListener) {
        this.clickTabListener = clickTabListener;
    }

    @Override
    protected void initView() {
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter field is assigned inline here, which loadVideoList's onComplete depends on
        // when it refreshes the list.
        viewBinding.rv.setAdapter(adapter = new RAdapter());
    }

    private RAdapter adapter;
    /**
     * Each row binds one position, which indexes both videoBeans and videoFiles, so the two lists
     * must stay the same length and order.
     */
    private class ItemVH extends BaseVH2<ItemUsbFileBinding> {

        public ItemVH(ItemUsbFileBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            VideoBean videoBean = videoBeans.get(position);
            viewBinding.tvName.setText(videoBean.getVideo_detail_title());
            viewBinding.tvPath.setText(videoBean.getVideo_detail_path());
            // On tap, the whole bean list and this index go to MusicManager, and the file list
            // goes to UsbFileManager. The file is then copied with jumpPlay true, so the player
            // opens once the copy finishes.
            viewBinding.getRoot().setOnClickListener(v -> {
                MusicManager.getInstance().setMusicList(videoBeans);
                MusicManager.getInstance().setCurIndex(position);
                MusicManager.getInstance().setMusicType(5);
                UsbFileManager.getInstance().setUsbFiles(videoFiles);
                // videoFiles is read when the click happens, so it uses the list from the latest
                // completed scan.
                copyFile(videoFiles.get(position), videoBean, true);
            });
            viewBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showCopyDialog(position);
                    // Returning true consumes the event, so the normal click does not run after
                    // the long press.
                    return true;
                }
            });
            // The size comes from the length recorded on the stick, not from any local copy.
            String size = StringUtils.getFormatSize(videoFiles.get(position).getLength());
            viewBinding.tvSize.setText(size);
        }
    }

    // Ignores repeated clicks on the same view within 650 ms
    private boolean isSingleClick(View view) {
        YLog.d("aroundJoinPoint");
        // A null view counts as not a single click.
        return view != null && !XClickUtil.isFastDoubleClick(view, 650L);
    }

    /**
     * Asks for confirmation before copying a row's file without opening playback. The copy runs
     * only from the confirm button.
     */
    private void showCopyDialog(final int position) {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("复制");
        dialog.setContent("是否复制到内部存储");
        dialog.setCancel("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSingleClick(v);
            }
        });
        dialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce stops a quick double tap from starting two copies of the same file.
                if (isSingleClick(v)) {
                    copyFile(videoFiles.get(position), videoBeans.get(position), false);
                }
            }
        });
        dialog.show();
    }

    private class RAdapter extends RecyclerView.Adapter<ItemVH> {

        @Override
        public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemVH(ItemUsbFileBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ItemVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            // With no scan done yet, the list is empty and the count is zero.
            return videoBeans == null ? 0 : videoBeans.size();
        }
    }

    /**
     * Cleared and refilled in place by loadVideoList, so the adapter keeps reading the same list
     * object.
     */
    List<VideoBean> videoBeans = new ArrayList<>();
    /**
     * Replaced as a whole by loadVideoList in the same callback that refills videoBeans.
     */
    List<UsbFile> videoFiles = new ArrayList<>();

    @Override
    protected void initData() {
        usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // The media and detach actions only switch the fragment to its empty view.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(usb_permission);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered on the activity, and onDestroy unregisters it from the activity as well.
        getActivity().registerReceiver(usbReceiver, filter);
        // Only the first entry is considered, and it can be any kind of USB device. With no
        // devices nothing happens until an attach broadcast arrives.
        Iterator<String> iterator = deviceList.keySet().iterator();
        if (iterator.hasNext()) {
            UsbDevice usbDevice = deviceList.get(iterator.next());
            if (usbManager.hasPermission(usbDevice)) {
                checkUsb();
            } else {
                // The answer comes back as a broadcast with the usb_permission action, which
                // usbReceiver handles.
                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(getContext(), 0, new Intent(usb_permission), 0);
                usbManager.requestPermission(usbDevice, mPermissionIntent);
            }
        }

    }

    private void hideEmptyView() {
        viewBinding.rv.setVisibility(View.VISIBLE);
        viewBinding.tvNull.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        viewBinding.rv.setVisibility(View.GONE);
        viewBinding.tvNull.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a wait dialog and then works on a new thread. The first device that does not throw
     * ends the loop: it is either scanned, or the dialog closes and permission is requested. A
     * device that throws is reported, a toast is shown, and the next device is tried.
     */
    private void checkUsb() {
        DialogUtils.showWaitDialog(getContext(), "加载视频文件列表");
        new Thread(() -> {
            UsbMassStorageDevice[] devices = UsbMassStorageDevice.getMassStorageDevices(getContext());
            for (UsbMassStorageDevice device : devices) {
                try {
                    // A failed init is only printed; the partition access below then fails in the
                    // second catch, which reports it.
                    device.init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    usbDevice = device.getUsbDevice();
                    usbManager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
                    if (usbManager.hasPermission(usbDevice)) {
                        // Only the first partition is used; an empty partition list throws, and
                        // the catch below handles it.
                        Partition partition = device.getPartitions().get(0);
                        currentFs = partition.getFileSystem();
                        // This returns as soon as the scan is subscribed; the scan's observer
                        // closes the wait dialog.
                        loadVideoList();
                    } else {
                        DialogUtils.dismissDialog();
                        requestUsbPer(device.getUsbDevice());
                    }
                    break;
                } catch (Exception e) {
                    // Reports the exception to the crash reporter, even though it was caught.
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                    DialogUtils.dismissDialog();
                    // getActivity is null once the fragment is detached, and the toast is then
                    // skipped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            YToast.shortToast(getActivity(), "加载失败");

                        });
                    }
                }
            }
            // With no devices the loop never ran, so this is the only place the dialog gets
            // closed.
            if (devices.length == 0) {
                DialogUtils.dismissDialog();
            }
        }).start();
    }

    /**
     * Rescans when the device last opened by checkUsb now has permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YLog.d(TAG, "onRequestPermissionsResult");
        if (usbManager.hasPermission(usbDevice)) {
            checkUsb();
        }
    }

    private void requestUsbPer(final UsbDevice usbDevice) {
        // The action literal matches usb_permission, so the answer reaches usbReceiver just like
        // the request made in initData.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(getActivity(), 0, new Intent("com.android.usb.USB_PERMISSION"), 0);
        usbManager.requestPermission(usbDevice, permissionIntent);
    }

    /**
     * Scans the whole stick off the main thread and swaps the results into the visible list only
     * when the scan completes.
     */
    private void loadVideoList() {
        // Old beans are replaced on the main thread when the rescan completes, so a reconnect does
        // not show entries twice.
        final List<VideoBean> scannedBeans = new ArrayList<>();
        final List<UsbFile> scannedFiles = new ArrayList<>();

        // getRootDirectory runs right away on the calling thread, which is checkUsb's worker
        // thread. The recursive scan in map runs on the io scheduler.
        Observable.just(currentFs.getRootDirectory())
                .map(new Function<UsbFile, List<UsbFile>>() {
                    @Override
                    public List<UsbFile> apply(UsbFile usbFile) throws Exception {
                        return getAllVideoFile(usbFile);

                    }
                }).flatMapIterable(new Function<List<UsbFile>, Iterable<VideoBean>>() {
            @Override
            public Iterable<VideoBean> apply(List<UsbFile> usbFiles) throws Exception {
                // The scanned files replace videoFiles in onComplete. The beans are built from the
                // same list in the same order, so index i in both lists refers to the same file,
                // and the click handlers rely on that.
                scannedFiles.addAll(usbFiles);
                List<VideoBean> list = new ArrayList<>();
                for (UsbFile videoFile : usbFiles) {
                    VideoBean videoBean = new VideoBean();
                    videoBean.setVideo_detail_title(videoFile.getName());
                    videoBean.setVideo_detail_path(videoFile.getAbsolutePath());
                    videoBean.setVideo_detail_type("USB缓存文件");
                    // The id joins a fixed prefix with the hash code of the UsbFile object.
                    videoBean.setId("-1-" + videoFile.hashCode());
                    // copyFile sets the same type again after the copy.
                    videoBean.setType(2);

                    list.add(videoBean);
                }
                // The beans are handed to onNext on the main thread, and onComplete moves them
                // into videoBeans and refreshes the adapter.
                return list;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<VideoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoBean videoBean) {
                        YLog.d("onNext");
                        // Beans collect in a temporary list, so the visible list does not change
                        // partway through a scan.
                        scannedBeans.add(videoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the wait dialog closes and the list from the previous scan
                        // stays as it was.
                        DialogUtils.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        videoBeans.clear();
                        videoBeans.addAll(scannedBeans);
                        videoFiles = scannedFiles;
                        DialogUtils.dismissDialog();
                        // The list is made visible even when the scan found nothing.
                        hideEmptyView();
                        YLog.d("onComplete");
                        if (!ListUtils.isValid(videoBeans)) {
                            YToast.shortToast(getContext(), "未找到外部存储的视频");
                        }
                        // One full refresh follows the swap of both lists.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Walks the tree depth first and returns videos in listing order, with each subdirectory's
     * videos placed where that directory appears. For example, root [a.mp4, d/, b.MP4] with d
     * holding c.mp4 gives [a.mp4, c.mp4, b.MP4]. A non-directory argument gives an empty list. A
     * directory that fails to list contributes nothing from that point on, and the rest of the
     * walk continues.
     */
    private List<UsbFile> getAllVideoFile(UsbFile file) {
        // The root is logged as "/" and not by its absolute path.
        YLog.d(TAG, "start getAllVideoFile, " + (file.isRoot() ? "/" : file.getAbsolutePath()));
        List<UsbFile> list = new ArrayList<>();

        if (file.isDirectory()) {
            try {
                UsbFile[] usbFiles = file.listFiles();
                for (int i = 0, usbFilesLength = usbFiles.length; i < usbFilesLength; i++) {
                    UsbFile usbFile = usbFiles[i];
                    if (usbFile.isDirectory()) {
                        list.addAll(getAllVideoFile(usbFile));

                    } else {
                        if (checkIsVideo(usbFile)) {
                            list.add(usbFile);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        YLog.d(TAG, "end getAllVideoFile, " + usbPath);
        return list;
    }

    private boolean checkIsVideo(UsbFile f) {
        // The name is lower-cased first, so the suffix check ignores case.
        String name = f.getName().toLowerCase();

        // Names starting with a dot are hidden files and are skipped, for example "._clip.mp4" and
        // ".mp4".
        if (name.startsWith(".")) {
            return false;
        }
        // Only the .mp4 suffix counts; "Clip.MP4" passes, while "clip.mkv" does not.
        if (name.endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        getActivity().unregisterReceiver(usbReceiver);
    }


    /**
     * Opens a stream on the stick file, copies it under Constant.USB_FILE_PATH on the io
     * scheduler, and returns the local path. On the main thread the bean is then pointed at that
     * path and posted on EventBus, and playback opens when jumpPlay is true. An error closes the
     * dialog and shows a toast.
     */
    final void copyFile(UsbFile file, VideoBean videoBean, boolean jumpPlay) {
        DialogUtils.showWaitDialog(getContext(), "加载中...");
        Observable.just(file)
                .map(new Function<UsbFile, InputStream>() {
                    @Override
                    public InputStream apply(UsbFile usbFile) throws Exception {
                        return new UsbFileInputStream(usbFile);
                    }
                }).map(new Function<InputStream, String>() {
            @Override
            public String apply(InputStream inputStream) throws Exception {
                // The stick path is kept under the base directory; for example "/movies/a.mp4"
                // becomes USB_FILE_PATH/movies/a.mp4.
                String outPath = new File(Constant.USB_FILE_PATH, file.getAbsolutePath()).getPath();
                try {
                    // An existing copy is reused without copying. It keeps the stick's folders, so
                    // videos with the same file name in different folders get their own copies.
                    if (new File(outPath).exists()) {
                        YLog.d("目的文件已存在");
                    } else {
                        // This local variable shadows the file parameter and holds the target's
                        // parent directory.
                        File file = new File(outPath).getParentFile();
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(outPath);
                        // The data is copied in 10 KiB chunks until read returns -1 at the end of
                        // the stream.
                        byte[] bytes = new byte[1024 * 10];
                        int len = 0;
                        while ((len = inputStream.read(bytes)) != -1) {
                            fileOutputStream.write(bytes, 0, len);
                        }
                        fileOutputStream.close();
                        inputStream.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A partial file is deleted so a later attempt does not take it for a finished
                    // copy, and the error is then rethrown to onError.
                    new File(outPath).delete();
                    throw e;
                }
                // outPath is returned only when the copy finished, so the bean gets the local path
                // of a complete file.
                return outPath;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        YLog.d(TAG, ">>> " + s);
                        // From here on, the bean's path is the local copy and not the path on the
                        // stick.
                        videoBean.setVideo_detail_path(s);
                        videoBean.setType(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissDialog();
                        YToast.shortToast(getContext(), "加载失败");
                    }

                    @Override
                    public void onComplete() {
                        // Subscribers receive the bean after its path already points to the local
                        // file.
                        EventBus.getDefault().post(videoBean);
                        DialogUtils.dismissDialog();
                        if (jumpPlay) {
                            // Only taps pass jumpPlay true, so a copy from the long-press dialog
                            // never opens playback.
                            JumpUtils.jumpVideoPlay(getContext(), videoBean);
                        }
                    }
                });

    }
}
