/*
 * Hosts a two-page tab screen and a local image import that runs through permission checks.
 * initView gives both pages one shared ClickTabListener, so they report taps by view id. The
 * import checks camera permission, then storage permission, and shows a PermissionDialog for the
 * first one missing. Its confirm listener reads goSetCamera or goSetFileStorage, and
 * onRequestPermissionsResult keeps those flags current. With both permissions granted,
 * PictureSelector opens the gallery and the picked images reach a PicSelectDialog.
 */
package com.norbenor.ui;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norbenor.ui.dialog.PermissionDialog;
import com.norbenor.ui.dialog.PicSelectDialog;
import com.norbenor.ui.fragment.PuLocalFragment;
import com.norbenor.ui.fragment.PuNetFragment;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.GlideEngine;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.norbenor.widget.tablayout.TabsPagerAdapter;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityMusicBinding;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PuActivity extends AppBaseActivity<ActivityMusicBinding> {

  boolean click;
  private List<String> titles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Position of the page shown; it starts at 0, which matches the first title set in initView.
   */
  int selectTab = 0;

  @Override protected void initData() {

  }
  /**
   * Set true when a request with code 101 ends without camera permission. The camera confirm
   * listener then opens app settings instead of asking again.
   */
  boolean goSetCamera   = false;
  boolean goSetFileStorage   = false;

  @Override protected void initView() {
    // tv_1 and tv_2 switch pages by position, and tv_3 starts the image import instead of
    // switching.
    ClickTabListener onClickTab = new ClickTabListener() {
      @Override public void onClickTab(int id) {
        switch (id) {
          case R.id.tv_1:
            changeTabTxt(0);
            break;
          case R.id.tv_2:
            changeTabTxt(1);
            break;
          case R.id.tv_3:
            loadLocalPic();
            break;
        }
      }
    };
    initTitle(viewBinding.title, "本地图谱");
    changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
    changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));
    titles.add("本地图谱");
    titles.add("在线图谱");
    titles.add("本地导入");
    fragments.add(new PuLocalFragment(onClickTab));
    fragments.add(new PuNetFragment(onClickTab));
    viewPageAdapter = new TabsPagerAdapter(getSupportFragmentManager(), titles, fragments);
    viewBinding.viewPager.setAdapter(viewPageAdapter);
    DensityUtil.dp2px(getContext(), 1);
    // With selectTab still 0, this call returns at once, so the title set above stays and page 0
    // is shown.
    changeTabTxt(selectTab);
  }

  private TabsPagerAdapter viewPageAdapter;

  @Override protected void onResume() {
    super.onResume();
    click = true;;
    // Landscape is requested again on every resume.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  public interface ClickTabListener {
    void onClickTab(int id);
  }

  private void loadLocalPic() {
    // A missing camera permission shows its dialog and returns, so the storage check and gallery
    // run only once camera is granted.
    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      new PermissionDialog(this)
        .setTitle("权限申请")
        .setContent("我们需要您允许相机的使用权限，实现图谱库图片拍摄功能。")
        .setInfo("权限申请")
        .setConfirm("", new CameraSettingClickListener(this))
        .setCancel("", new View.OnClickListener() {
          @Override public void onClick(View view) {
          }
        })
        .show();
      return;
    }
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      new PermissionDialog(this)
        .setTitle("权限申请")
        .setContent("我们需要您提供文件控制权限，实现图谱库图片文件的读取和加载的存储功能")
        .setInfo("权限申请")
        .setConfirm("", new StorageSettingClickListener(this))
        .setCancel("", new View.OnClickListener() {
          @Override public void onClick(View view) {
          }
        })
        .show();
      return;
    }
    PictureSelector.create(this)
      .openGallery(SelectMimeType.ofImage())
      .setMaxSelectNum(9)
      .setMinSelectNum(1)
      .setImageEngine(GlideEngine.createGlideEngine())
      .forResult(new OnResultCallbackListener<LocalMedia>() {
        @Override public void onResult(ArrayList<LocalMedia> result) {
          // A no-argument Handler posts to the current thread's looper; the dialog opens 500 ms
          // later with the picked list.
          Handler handler = new Handler();
          // 延迟500毫秒后弹出图片选择弹框
          handler.postDelayed(() -> showNameDialog(result), 500);
        }

        @Override public void onCancel() {
        }
      });

  }

  /**
   * Re-reads the permission instead of using grantResults, so each flag shows whether the
   * permission is held right now; other request codes change nothing.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 101 belongs to camera and 100 to storage. For example, a denied camera request sets
    // goSetCamera, so the next camera confirm opens settings.
    if (requestCode == 101
      && ContextCompat.checkSelfPermission(PuActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      goSetCamera = true;
    }
    if (requestCode == 101
      && ContextCompat.checkSelfPermission(PuActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      goSetCamera = false;
    }
    if (requestCode == 100
      && ContextCompat.checkSelfPermission(PuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      goSetFileStorage = true;
    }
    if (requestCode == 100
      && ContextCompat.checkSelfPermission(PuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      goSetFileStorage = false;
    }
  }



  private void showNameDialog(ArrayList<LocalMedia> path) {
    // If ListUtils.isValid rejects the list, a toast is shown instead of the dialog.
    if (ListUtils.isValid(path)) {
      PicSelectDialog picSelectDialog = new PicSelectDialog(PuActivity.this);
      picSelectDialog.setPath(path).show();
    } else {
      YToast.shortToast(getContext(), "获取图片路径失败");
    }

  }

  private void changeTabTxt(int position) {
    // Returns early when the position is already selected, so a tap on the current tab does
    // nothing.
    if (selectTab == position) {
      return;
    }
    selectTab = position;
    initTitle(viewBinding.title, titles.get(selectTab));
    // Passing false switches pages without the scroll animation.
    viewBinding.viewPager.setCurrentItem(selectTab, false);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

  }

}
