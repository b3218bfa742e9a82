/*
 * Runs a three-tab video screen (local, online, USB) and imports videos chosen from device storage
 * into the app's own storage. initView builds the three fragments in a fixed order and routes tab
 * clicks through one shared ClickTabListener; changeTabTxt keeps the tab highlight and the shown
 * fragment in step using selectTab. Import starts from the listener's tvUSB branch: loadLocalVideo
 * checks read permission, then opens a video picker. Picked files, and file-picker results that
 * arrive in onActivityResult, all pass through trySave, which copies each one, records it and
 * posts UpDataEvent.
 */
package com.norbenor.ui;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.adapter.FragmentTabAdapter;
import com.norbenor.ui.dialog.PermissionDialog;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.ui.fragment.VideoNetFragment;
import com.norbenor.ui.fragment.VideoUSBFragment;
import com.norbenor.utils.FileUtils;
import com.norbenor.utils.GlideEngine;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityVideoBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.UpDataEvent;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.valtalia.file.util.FilePickerResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends AppBaseActivity, which supplies viewBinding, the title helpers, TAG, getContext and
 * requestFileWRPermission used here.
 */
public class VideoActivity extends AppBaseActivity<ActivityVideoBinding> {


    private FragmentTabAdapter tabAdapter;
    /**
     * Index order is fixed by initView: 0 local, 1 net, 2 USB. Both changeTabTxt and the
     * listener's cast of get(0) to VideoLocalFragment rely on this order.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Index of the fragment last handed to tabAdapter. It starts at 0 to match the first fragment
     * added.
     */
    int selectTab = 0;
    private ClickTabListener tabListener;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the base activity restores no saved
        // fragment state, so initView's freshly built fragments are the only ones in use.
        super.onCreate(null);
    }

    @Override
    protected void initView() {
        // One listener shared by the activity's tab views and by the local and net fragments. The
        // tvUSB branch starts an import rather than switching tabs. Only callers of this listener
        // reach it, because the tvUSB view's own click below only switches tabs.
        tabListener = new ClickTabListener() {
            @Override
            public void onClickTab(int id) {
                if (id == R.id.ll_local_dynamic_spectrum) {
                    initTitle(viewBinding.title, "本地乐谱");
                    changeTabTxt(0);
                    // The cast holds only while index 0 is the VideoLocalFragment added below.
                    VideoLocalFragment f = (VideoLocalFragment) fragments.get(0);
                    f.showLoc();
                } else if (id == R.id.ll_net_dynamic_spectrum) {
                    changeTabTxt(1);
                    initTitle(viewBinding.title, "在线乐谱");
                } else if (id == R.id.tvUSB) {
                    loadLocalVideo();
                }
            }
        };

        initTitle(viewBinding.title, "本地乐谱");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));

        fragments = new ArrayList<>();
        VideoLocalFragment localFragment = VideoLocalFragment.newInstance(1);
        VideoNetFragment netFragment = new VideoNetFragment(tabListener);
        Bundle bundle = new Bundle();
        // Forwards the launching intent's "from" extra, defaulting to 0, to the net fragment as
        // its argument.
        bundle.putInt("from", getIntent().getIntExtra("from", 0));
        netFragment.setArguments(bundle);
        localFragment.setClickTabListener(tabListener);
        viewBinding.llLocalDynamicSpectrum.setOnClickListener(v -> tabListener.onClickTab(R.id.ll_local_dynamic_spectrum));
        viewBinding.llNetDynamicSpectrum.setOnClickListener(v -> tabListener.onClickTab(R.id.ll_net_dynamic_spectrum));
        // This only switches to the USB tab. It does not go through tabListener, so a tap here
        // starts no import.
        viewBinding.tvUSB.setOnClickListener(v -> changeTabTxt(2));
        VideoUSBFragment usbFragment = new VideoUSBFragment();
        fragments.add(localFragment);
        fragments.add(netFragment);
        fragments.add(usbFragment);
        // The adapter takes the list and the container id; indexes passed to setCurrentFragment
        // refer to this list.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.fl_dynamic_spectrum);
        // selectTab is already 0, so this call only applies the highlight. It returns before
        // calling the adapter, which leaves the first fragment shown to FragmentTabAdapter's own
        // setup.
        changeTabTxt(0);
    }

    @Override
    protected void initData() {

    }

    /**
     * Callback carrying a clicked view id. The activity's implementation handles three ids and
     * ignores any other.
     */
    public interface ClickTabListener {

        void onClickTab(int id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("zwd", "222220");
    }

    /**
     * Lets other code replace the title shown in the activity's title bar.
     */
    public void setNewTitle(String title){
        initTitle(viewBinding.title, title);
    }

    /**
     * Resets all three tab labels, bolds and whitens the one for type, then swaps fragments only
     * on a real change. Example: with selectTab 0, changeTabTxt(1) sets selectTab to 1 and shows
     * fragments.get(1). Calling it again with 1 reapplies the style and returns. A type outside 0
     * to 2 leaves no tab highlighted, yet still reaches setCurrentFragment if it differs from
     * selectTab.
     */
    private void changeTabTxt(int type) {
        viewBinding.llLocalDynamicSpectrum.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.llLocalDynamicSpectrum.getPaint().setFakeBoldText(false);
        viewBinding.llNetDynamicSpectrum.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.llNetDynamicSpectrum.getPaint().setFakeBoldText(false);
        viewBinding.tvUSB.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tvUSB.getPaint().setFakeBoldText(false);


        if (type == 0) {
            viewBinding.llLocalDynamicSpectrum.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.llLocalDynamicSpectrum.getPaint().setFakeBoldText(true);
        } else if (1 == type) {
            viewBinding.llNetDynamicSpectrum.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.llNetDynamicSpectrum.getPaint().setFakeBoldText(true);
        } else if (2 == type) {
            viewBinding.tvUSB.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tvUSB.getPaint().setFakeBoldText(true);
        }


        if (selectTab == type) {
            return;
        }
        selectTab = type;
        tabAdapter.setCurrentFragment(type);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a result for request code 100, goSetFileStorage ends false whether or not read
        // permission was granted. The dialog's confirm button therefore goes back to a runtime
        // request rather than to app settings.
        if (requestCode == 100 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
            goSetFileStorage = false;
        }
        if (requestCode == 100 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            goSetFileStorage = false;
        }
    }


    /**
     * Set from the request-code-1024 result on Android 11 and above, true when all-files access
     * was not granted.
     */
    private boolean isRefuse = false;
    /**
     * When true, the permission dialog's confirm opens this app's system settings page instead of
     * asking again.
     */
    boolean goSetFileStorage = false;

    private void loadLocalVideo() {
        // Without read permission, this shows the dialog and returns. The picker does not open
        // afterwards by itself, so the user must trigger the import again once permission is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            new PermissionDialog(this)
                    .setTitle("权限申请")
                    .setContent("我们需要您提供文件控制权限，实现本地视频文件的读取使用和对应的网络文件下载到本地的存储功能")
                    .setInfo("权限申请")
                    .setConfirm("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (goSetFileStorage) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                requestFileWRPermission();
                            }
                        }
                    }).setCancel("", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
            return;
        }

        // Opens a video-only gallery limited to 1 to 9 items, with no camera entry.
        PictureSelector.create(VideoActivity.this)
                .openGallery(SelectMimeType.ofVideo())
                .setMaxSelectNum(9)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectVideoList) {
                        // The handler uses the looper of the thread delivering the result. Each
                        // selected file is then saved after a 500 ms delay, one after another in
                        // list order.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            for (int i = 0; i < selectVideoList.size(); i++) {
                                trySave(new File(selectVideoList.get(i).getRealPath()));
                            }
                        }, 500);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1024 is the all-files-access check. The result is recorded only on Android
        // 11 and above, where Environment.isExternalStorageManager exists.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                //Android 11 及以上
                if (Environment.isExternalStorageManager()) {
                    isRefuse = false;
                } else {
                    isRefuse = true;
                }
            }
        }

        // -1 is the value of RESULT_OK. On Android 11 and above the picker returns a
        // FilePickerResult under "result" holding several files; below that, a single Uri is
        // turned into a path.
        if (requestCode == 100 && resultCode == -1) {
            File selectFile;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                //Android 11 及以上
                FilePickerResult filePickerResult = (FilePickerResult) data.getSerializableExtra("result");
                Log.i(TAG, "filePickerResult 选中个数 : " + filePickerResult.getFileList().size());
                for (int i = 0; i < filePickerResult.getFileList().size(); i++) {
                    Log.i(TAG, "filePickerResult 文件路径 : " + filePickerResult.getFileList().get(i).getAbsolutePath());
                    trySave(filePickerResult.getFileList().get(i));
                }
            } else {
                Uri uri = data.getData();
                String path = "";
                // Above API 24 the content-Uri conversion is tried first, and FileUtils.getPath is
                // the fallback when it yields an empty path.
                if (Build.VERSION.SDK_INT > 24) {
                    path = FileUtils.getFileFromContentUri(uri, getContext()).getPath();
                    if (TextUtils.isEmpty(path)) {
                        path = FileUtils.getPath(getContext(), uri);
                    }
                } else {
                    path = FileUtils.getPath(getContext(), uri);
                }
                selectFile = new File(path);
                trySave(selectFile);
            }

        }
    }

    /**
     * Rejects a missing file, an empty name, or a name already present in the local-import folder,
     * each with a toast. Otherwise it copies the file there, registers a VideoBean, and notifies
     * listeners.
     */
    private void trySave(File selectFile) {
        if (selectFile == null || !selectFile.exists()) {
            YToast.shortToast(this, "文件不存在");
            return;
        }
        String filename = selectFile.getName();
        if (TextUtils.isEmpty(filename)) {
            YToast.shortToast(this, "文件名为空");
            return;
        }
        File destFile;
        // Builds root/FirstFolder/SecondVideoFolder/. Only this level is created here; copyFile
        // creates the local-import subfolder as the parent of the destination.
        String path = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String target = path + CreateFileUtil.SecondVideoFolder + File.separator;
        File targetFile = new File(target);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        target += "本地导入" + File.separator;
        destFile = new File(target, filename);

        // The match is by file name only, so two different sources with the same name cannot both
        // be imported.
        if (destFile != null && destFile.exists()) {
            YToast.shortToast(this, "导入文件存在同名，请改名后重试");
            return;
        }
        VideoBean temp = new VideoBean();
        temp.setVideo_detail_title(filename);
        // Both this id and the one below are the current time in whole seconds, for example
        // 12345678 ms gives "12345". Two imports within the same second share the same value.
        temp.setVideo_type_id("" + System.currentTimeMillis() / 1000);
        temp.setVideo_detail_type("本地导入");
        temp.setVideo_detail_size(destFile.length());
        temp.setVideo_detail_path(destFile.getPath());
        temp.setType(2);
        temp.setColl(false);
        temp.setId("" + System.currentTimeMillis() / 1000);
        copyFile(selectFile.getPath(), destFile.getPath());
        // The download record keeps the source path passed here, while the bean holds the copied
        // destination path.
        DownloadInfo downloadInfo = DownloadManager.getInstance().createDownloadInfo_Video(temp, selectFile.getPath());
        DownloadDBHelper.getInstance(getContext()).insert(downloadInfo);
        // Progress and status are set on the in-memory record after its row has been inserted.
        downloadInfo.setProgress(100);
        downloadInfo.setDownloadStatus("over");
        // the local list recounts from the app-wide list on UpDataEvent
        MyApplication.getInstance().getAllVideoList().add(temp);
        EventBus.getDefault().post(new UpDataEvent());
    }


    /**
     * Copies in 1 KB chunks until read returns -1. For example, a 2500-byte file is written as
     * 1024, 1024 and 452 bytes. If the source is missing, nothing is written. Any exception is
     * printed and swallowed, so the caller receives no failure signal.
     */
    private void copyFile(String oldPath, String newPath) {
        try {
            File file = new File(oldPath);
            if (file.exists()) {
                File targetFile = new File(newPath);

                // Creates the destination's parent folders, which for trySave includes the
                // local-import folder.
                File parFile = targetFile.getParentFile();
                if (!parFile.exists()) {
                    parFile.mkdirs();
                }


                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int byteread;
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
