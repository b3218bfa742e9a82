/*
 * Drives the user-center screen: it wires each row and button to login, purchase, settings,
 * upgrade, sign-in and training-video actions, and it repaints the login and VIP area from
 * UserManager. Two training videos are built from embedded JSON in initView into the fields bean
 * and bean1. Download progress events are matched to those fields by URL, and a finished download
 * opens the player. Each onResume re-requests the server config, whose pay flag sets openPay and
 * the buy button's visibility. Login, bind and download changes arrive as EventBus events handled
 * by the onEvent overloads.
 */
package com.norbenor.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norbenor.R;
import com.norbenor.annotation.CheckLogin;
import com.norbenor.annotation.SingleClick;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.event.BindEvent;
import com.norbenor.event.LoginEvent;
import com.norbenor.manager.UserManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.VersionBean;
import com.norbenor.net.bean.VideoAlbumDetailsBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.net2.CallBack;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.dialog.CDKDialog;
import com.norbenor.ui.dialog.ConfirmDialog;
import com.norbenor.ui.dialog.PermissionDialog;
import com.norbenor.ui.dialog.SelActivationDialog;
import com.norbenor.ui.dialog.TrainVideoDialog;
import com.norbenor.ui.dialog.UpgradeDialog;
import com.norbenor.ui.dialog.VipHistoryDialog;
import com.norbenor.utils.AppUtils;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.MainActivity;
import com.example.huoying.databinding.ActivityUserCenterBinding;
import com.example.huoying.download.Constant;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.SendReqCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@IEventBus
public class UserCenterActivity extends BaseActivity<ActivityUserCenterBinding> {

    /**
     * Gson result of train2 from changeClassTrainTwo; its fields feed bean.
     */
    VideoAlbumDetailsBean.RowsBean rowsBean;
    /**
     * Gson result of train1 from changeClassTrainOne; its fields feed bean1.
     */
    VideoAlbumDetailsBean.RowsBean rowsBean1;
    /**
     * Written by checkPermissions and its dialog callbacks; checkPermissions returns whatever
     * value it holds when that method returns.
     */
    boolean hasPermission = false;
    /**
     * Read only in the pre-R branch of the permission dialog, where true sends the user to the app
     * details screen instead of asking again.
     */
    boolean goSetFileStorage = false;
    /**
     * JSON for the second training entry, parsed into a RowsBean; fileLength must be a decimal
     * string because Long.parseLong reads it.
     */
    private String train2 = "{\"id\":12935,\"name\":\"画你 - bE调（双）\",\"typeId\":\"1745319523127504898\",\"typeName\":\"热门金曲\",\"musicSize\":\"17701304\",\"fileLength\":\"17701304\",\"integral\":\"0\",\"musicUrl\":\"12935\",\"downCount\":2827,\"status\":\"0\",\"remark\":null,\"mode\":\"全调\",\"number\":0,\"down\":false}";
    /**
     * JSON for the first training entry; like train2, its id, name, typeName, typeId and
     * fileLength are copied into a VideoBean.
     */
    private String train1 = "{\"id\":19861,\"name\":\"牧羊曲 - F调(电吹管) (双)\",\"typeId\":\"1779704298670919681\",\"typeName\":\"电吹管技巧谱\",\"fileLength\":\"17701304\",\"integral\":\"0\",\"musicSize\":\"18878428\",\"musicUrl\":\"19861\",\"downCount\":4970,\"status\":\"0\",\"remark\":null,\"mode\":\"全调\",\"number\":2,\"down\":true}";
    /**
     * Training entry built from train2; it is the only item the training dialog shows, and the
     * first URL that onEvent(DownloadInfo) checks.
     */
    VideoBean bean;
    /**
     * Training entry built from train1; onEvent(DownloadInfo) checks it only when the event URL
     * does not match bean.
     */
    VideoBean bean1;
    /**
     * Rebuilt on each tap of the training button with just bean, then handed to TrainVideoDialog.
     */
    List<VideoBean> beanList;
    /**
     * Set by config() from the server's pay flag; the voice-feature dialog adds its open button
     * only when this is true.
     */
    boolean openPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewBinding.llAbout.setOnClickListener(v->{
            JumpUtils.jumpAbout(v.getContext());
        });

        // Help is reached only while logged in; otherwise a toast asks the user to log in first.
        viewBinding.llDelUser.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if(!UserManager.getInstance().isLogin())
                {
                    YToast.shortToast(UserCenterActivity.this,"请先登录账号");
                    return;
                }
                startActivity(new Intent(UserCenterActivity.this,HelpActivity.class));
            }
        });

        // Tapping the name area only starts login; once logged in, the same view shows the user's
        // name or masked phone and does nothing.
        viewBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    JumpUtils.jumpLogin(v.getContext());
                }
            }
        });

        viewBinding.ivUserCenterLogout.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // Logs out and shows a toast; the header is repainted only if a LoginEvent reaches
                // onEvent(LoginEvent).
                UserManager.getInstance().logout();
                YToast.longToast(getContext(), "退出登录");
            }
        });

        viewBinding.llUpdate.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Checks the download path first, then asks the server for the newest version.
                Constant.checkDownloadPath(UserCenterActivity.this);
                checkAppUpgrade();

            }
        });
        viewBinding.tvUserCenterServices.setOnClickListener(v->{
            startActivity(new Intent(this, WeiChatActivity.class));
        });
        viewBinding.ivUserCenterRedeemCode.setOnClickListener(v->{
            // tryPay opens the redeem-code dialog for a logged-in user, or the login screen
            // otherwise.
            tryPay();
        });
        viewBinding.ivUserCenterSignIn.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Sign-in for points needs a login; logged-out users are sent to the login screen
                // instead.
                if (UserManager.getInstance().isLogin()) {
                    integral();
                }else {
                    JumpUtils.jumpLogin(UserCenterActivity.this);
                }
            }
        });
        viewBinding.ivBuy.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    startActivity(new Intent(UserCenterActivity.this, GoBuyActivity.class));
                }else {
                    JumpUtils.jumpLogin(UserCenterActivity.this);
                }
            }
        });

        viewBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // Opens the system Settings app, not an in-app page.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        viewBinding.ivUserCenterVipRecharge.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UserCenterActivity.this, VipListActivity.class));
            }
        });

        viewBinding.llTextStyle.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                ConfirmDialog confirmDialog = new ConfirmDialog(UserCenterActivity.this);
                confirmDialog.setTitle("语音简介");
                confirmDialog.setContent("注：此功能由第三方提供服务，付费开通\n唤醒词： 小火小火\n播放：播放“北国之春”\n搜索：搜索“北国之春”\n比如：播放“北国之春”就喊小火小火   播放“北国之春”\n注意每次打开APP，先点击首页右上角蓝色麦克风才可激活语音功能");
                confirmDialog.setCancel("关闭", new View.OnClickListener() {
                    @SingleClick
                    @Override
                    public void onClick(View v) {
                    }
                });
                // openPay comes from the last successful config() response, so before that
                // response the dialog has only the close button.
                if (openPay) {
                    confirmDialog.setConfirm("去开通", getResources().getColor(R.color.red),new View.OnClickListener() {
                        @SingleClick
                        @Override
                        public void onClick(View view) {
                            // The purchase page is opened with type "2"; without a login the user
                            // goes to login instead.
                            if(UserManager.getInstance().isLogin()) {
                                Intent intent = new Intent(UserCenterActivity.this, GoBuyErCodeActivity.class);
                                intent.putExtra("type", "2");
                                UserCenterActivity.this.startActivity(intent);
                            }else {
                                JumpUtils.jumpLogin(UserCenterActivity.this);
                            }
                        }
                    });
                }
                confirmDialog.setCancelable(true);
                confirmDialog.show();
            }
        });
        viewBinding.llViewStyle.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                YToast.shortToast(UserCenterActivity.this, "开发中");
            }
        });
        // Both training VideoBeans must exist before the training button or a download event reads
        // bean and bean1.
        changeClassTrainOne();
        changeClassTrainTwo();
         viewBinding.tvTrain.setOnClickListener(new View.OnClickListener() {
             @SingleClick
             @Override
             public void onClick(View v) {
                 // Access check by platform: from Android 11 (R) all-files access is required;
                 // below it, READ_EXTERNAL_STORAGE. Without access, checkPermissions shows the
                 // request flow instead of the dialog.
                 if (!UserManager.getInstance().isLogin()) {
                     JumpUtils.jumpLogin(UserCenterActivity.this);
                 } else {
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                         if (Environment.isExternalStorageManager()) {
                             beanList=new ArrayList<>();
                             beanList.add(bean);
                             new TrainVideoDialog(UserCenterActivity.this).setListData(beanList).show();
                         } else {
                             checkPermissions();
                         }
                     } else {
                         if (ContextCompat.checkSelfPermission(
                                 UserCenterActivity.this,
                                 Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                             beanList=new ArrayList<>();
                             beanList.add(bean);
                             new TrainVideoDialog(UserCenterActivity.this).setListData(beanList).show();
                         } else {
                             checkPermissions();
                         }
                     }
                 }
             }
         });
         // The label is a fixed string; it is not read from the package, unlike the value
         // checkAppUpgrade compares.
         viewBinding.tvVersion.setText("版本号：v1.0.95");
    }

    //申请权限
    final boolean checkPermissions() {
        // The flag is reset here and changed only inside the permission callback, so the returned
        // value depends on whether that callback ran before the return.
        hasPermission = false;
        requestVideoPermissions(new RequestPermissionListener() {
            @Override
            public void result(boolean isHasPermission) {
                // The explanation dialog appears only when the base-class request reports no
                // permission; a granted result leaves the flag false.
                if (!isHasPermission) {
                    hasPermission = true;
                    new PermissionDialog(UserCenterActivity.this)
                            .setTitle("权限申请")
                            .setContent("我们需要您提供文件控制权限，实现本地视频、音频以及图片文件的读取使用和对应的网络文件下载到本地的存储功能。不授权将影响您无法使用APP。")
                            .setInfo("基础功能")
                            .setConfirm("", new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View v) {
                                    // On Android 11 and up, the confirm button opens this app's
                                    // all-files-access settings page with request code 1024,
                                    // unless access is already granted.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        if (!Environment.isExternalStorageManager()) {
                                            hasPermission = false;
                                            //申请MANAGE_EXTERNAL_STORAGE权限
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                            Uri uri = Uri.parse("package:" + getPackageName());
                                            intent.setData(uri);
                                            startActivityForResult(intent, 1024);
                                        } else {
                                            hasPermission = true;
                                        }
                                    }else {
                                        // Below Android 11, the app details page opens only when
                                        // goSetFileStorage is set and WRITE_EXTERNAL_STORAGE is
                                        // still denied; otherwise the runtime request is made
                                        // again.
                                        if (goSetFileStorage && ContextCompat.checkSelfPermission(UserCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }else {
                                            requestFileWRPermission();
                                        }

                                    }
                                }
                            })
                            .setCancel("", new View.OnClickListener() {
                                @SingleClick
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                }
            }
        });
        return hasPermission;
    }


    // Builds the training video entry from the embedded JSON
    public VideoBean changeClassTrainOne() {
        // Parses train1 with Gson, copies its fields into a new VideoBean of type 3 and sets a
        // fixed CDN path as the download URL that onEvent matches. A null parse returns null and
        // leaves bean1 as an empty bean.
        bean1 = new VideoBean();
        rowsBean1 = new Gson().fromJson(train1, VideoAlbumDetailsBean.RowsBean.class);
        if (rowsBean1 == null) {
            return null;
        }
        bean1.setId(rowsBean1.getId() + "");
        bean1.setColl(false);
        bean1.setVideo_detail_path("http://cdn.example/cms/videoen/" + "2229126846e44b822d81f88f6ba483e2");
        // fileLength "17701304" becomes the size 17701304L; a non-numeric value would throw
        // NumberFormatException.
        bean1.setVideo_detail_size(Long.parseLong(rowsBean1.getFileLength()));
        bean1.setVideo_detail_title(rowsBean1.getName());
        bean1.setVideo_detail_type(rowsBean1.getTypeName());
        // A missing typeId falls back to the current Unix time in seconds as a string; here typeId
        // is present and is used as is.
        bean1.setVideo_type_id(rowsBean1.getTypeId() == null ? System.currentTimeMillis() / 1000+"": rowsBean1.getTypeId() +"");
        bean1.setType(3);
        return bean1;
    }

    public VideoBean changeClassTrainTwo() {
        // Same steps as changeClassTrainOne but for train2, filling bean and rowsBean with a
        // different CDN path.
        bean = new VideoBean();
        rowsBean = new Gson().fromJson(train2, VideoAlbumDetailsBean.RowsBean.class);
        if (rowsBean == null) {
            return null;
        }
        bean.setId(rowsBean.getId() + "");
        bean.setColl(false);
        bean.setVideo_detail_path("http://cdn.example/cms/videoen/"+"c9bfeb09251a5d3dd0799e98959a51e0");
        bean.setVideo_detail_size(Long.parseLong(rowsBean.getFileLength()));
        bean.setVideo_detail_title(rowsBean.getName());
        bean.setVideo_detail_type(rowsBean.getTypeName());
        bean.setVideo_type_id(rowsBean.getTypeId() == null ? System.currentTimeMillis() / 1000+"" : rowsBean.getTypeId()+"");
        bean.setType(3);
        return bean;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        // Each download event, matched or not, schedules the shared dialog to close 1.5 seconds
        // later.
        viewBinding.tvTrain.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.dismissDialog();
            }
        }, 1500);
        // bean is checked first, then bean1, so a URL shared by both would update only bean.
        if (TextUtils.equals(bean.getVideo_detail_path(),downloadInfo.getUrl())) {
            // Percent as an integer: progress 50 of total 200 gives 50*100/200 = 25.
            bean.setProgress((int) (downloadInfo.getProgress() * 100 / downloadInfo.getTotal()));
            // Status "over" marks the entry downloaded (state 2) and opens the player with the
            // bean under "data"; any other status marks it downloading (state 1).
            if ("over".equals(downloadInfo.getDownloadStatus())) {
                bean.setDownState(2);
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            } else {
                bean.setDownState(1);
            }
        } else  if (TextUtils.equals(bean1.getVideo_detail_path(),downloadInfo.getUrl())) {
            // Same progress, state and player handling as for bean, applied to bean1.
            bean1.setProgress((int) (downloadInfo.getProgress() * 100 / downloadInfo.getTotal()));
            if ("over".equals(downloadInfo.getDownloadStatus())) {
                bean1.setDownState(2);
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("data", bean1);
                startActivity(intent);
            } else {
                bean1.setDownState(1);
            }
        }
    }


    @CheckLogin
    private void bindWX() {
        // Builds an Open SDK SendAuth request for the userinfo scope and sends it through
        // MainActivity's shared api; the callback only logs whether sending finished.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MainActivity.api.sendReq(req, new SendReqCallback() {
            @Override
            public void onSendFinish(boolean b) {
                Log.i(TAG, "onSendFinish: wx:" + b);
            }
        });
    }

    private void unBindWX() {
        // Sends the stored openId to the unbind endpoint; on code 200 it shows a toast and reruns
        // initData, and failures are ignored.
        MusicApi.deleteWx(this, UserManager.getInstance().getOpenId(), new IHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(Call call, BaseBean result) {
                if (result.getCode() == 200) {
                    YToast.shortToast(UserCenterActivity.this, "解绑成功");
                    initData();
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });

    }


    private void tryPay() {
        // The redeem-code dialog is for logged-in users; everyone else goes to the login screen.
        if (UserManager.getInstance().isLogin()) {
            new CDKDialog(this).show();
        } else {
            JumpUtils.jumpLogin(this);
        }
    }


    final void checkAppUpgrade() {

        // Fetches the latest version and compares it with the installed version name. A missing or
        // equal version means up to date; a greater version opens the upgrade dialog.
        MusicApi.getNewVersion(getContext(), new IHttpCallBack<BaseBean<VersionBean>>() {
            @Override
            public void onSuccess(Call call, BaseBean<VersionBean> result) {
                String nowVersion = AppUtils.getVersionName(getContext());
                // Versions are compared segment by segment as integers. For example,
                // "1.0.95" is read as 1, 0 and 95.
                try {
                    if (result.getData() == null
                            || result.getData().getVersion() == null
                            || result.getData().getVersion().equals(nowVersion)) {
                        YToast.shortToast(getContext(), "已是最新版本");
                    } else {
                        try {
                            // compareVersion throws on a non-numeric segment, which the inner
                            // catch reports as a bad version number instead of a failed check.
                            if (compareVersion(result.getData().getVersion(), nowVersion) > 0) {
                                showUpgradeDialog(result.getData());
                            } else {
                                YToast.shortToast(getContext(), "已是最新版本");
                            }
                        } catch (Exception e) {
                            YToast.shortToast(getContext(), "版本号异常");
                        }
                    }
                } catch (Exception e) {
                    YToast.shortToast(getContext(), "检测失败");
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "检测失败");
            }
        });

    }

    /**
     * Returns a positive, zero or negative number like Integer.compare. Missing segments count as
     * 0, so "1.0" equals "1.0.0". For "1.1" against "1.0.95", the second segment decides: 1 > 0
     * gives a positive result.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    final void integral() {

        // Daily sign-in: code 200 shows the +1 point toast and reloads user info; any other code
        // shows the server message, and a network failure a plain failure toast.
        MusicApi.integral(getContext(), new IHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(Call call, BaseBean result) {
                if (result.getCode() == 200) {
                    YToast.shortToast(UserCenterActivity.this, "签到成功 积分+1");
                    UserManager.getInstance().refreshUserInfo();
                } else {
                    YToast.shortToast(UserCenterActivity.this, "签到失败  " + result.getMsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

                YToast.shortToast(UserCenterActivity.this, "签到失败  ");
            }
        });
    }

    private void showUpgradeDialog(VersionBean versionBean) {
        // Exceptions while building or showing the upgrade dialog are swallowed, so a failure
        // leaves no dialog and no message.
        try {
            new UpgradeDialog(getContext())
                    .setVersionBean(versionBean)
                    .show();
        } catch (Exception e) {
        }
    }


    private void showSignInDialog() {



    }

    @CheckLogin
    private void showVerDialog() {
        // VIP users get a toast, lifetime or with their expiry time; others get the activation
        // choice dialog.
        if (UserManager.getInstance().isVip()) {
            if (UserManager.getInstance().isLifeVip()) {
                YToast.longToast(this, "终身会员");
            } else {
                YToast.longToast(this, "已激活至" + UserManager.getInstance().getVipTime());
            }
        } else {
        new SelActivationDialog(this).show();
        }

    }


    private void config() {
        // Reads the pay flag from the config payload's string form parsed as JSON; pay == 1 shows
        // the buy button and sets openPay, and any other value hides it and clears the flag. A
        // network failure keeps the previous state.
        MusicApi.config(getContext(), new IHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(Call call, BaseBean result) {
                if (result.getCode() == 200) {
                    Object data = result.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        int pay = jsonObject.getInt("pay");
                        if (pay == 1) {
                            openPay = true;
                            viewBinding.ivBuy.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.ivBuy.setVisibility(View.GONE);
                            openPay = false;
                        }
                    } catch (JSONException e) {
                        // A malformed config payload hides the buy button and disables paying.
                        viewBinding.ivBuy.setVisibility(View.GONE);
                        openPay = false;
                    }


                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a logged-in state is repainted here; the logged-out look is applied through
        // onEvent(LoginEvent). The config is fetched again on every resume.
        if (UserManager.getInstance().isLogin()) {
            updateLoginView(true);
            UserManager.getInstance().refreshUserInfo();
        }
        config();
    }

    @Override
    protected void initData() {
        // When logged in, the VIP label opens a dialog with one entry per VIP type: the type name,
        // then its expiry on a second line. When logged out, the tap does nothing.
        viewBinding.tvVipInfo.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    List<String> vipInfo = new ArrayList<>();
                    for (int i = 0 ;i < UserManager.getInstance().getUserInfoBean().getAppUserTypeVips().size(); i++ ) {
                        vipInfo.add(UserManager.getInstance().getUserInfoBean().getAppUserTypeVips().get(i).getTypeName() +"\n"+"到期日：["+ UserManager.getInstance().getUserInfoBean().getAppUserTypeVips().get(i).getVipTimeX() +"]");
                    }
                    new VipHistoryDialog(getContext(), vipInfo).show();
                }

            }
        });

    }


    private void updateLoginView(boolean isLogin) {
        if (isLogin) {
            viewBinding.tvLogin.setTextColor(getResources().getColor(R.color.black));
            // The activated label and badge depend on a non-empty CMS user name; otherwise the
            // view shows not activated.
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfoBean().getCmsUserName())) {
                String vipTime = UserManager.getInstance().getUserInfoBean().getLevelTime();
                if (!TextUtils.isEmpty(vipTime)) {
                    // Only the part before the first space is kept, so a "day time" value shows
                    // just the day.
                    vipTime = vipTime.split(" ")[0];
                }
                viewBinding.tvVipInfo.setText("已激活：" + UserManager.getInstance().getUserInfoBean().getCmsVipLevel().getName() + " " + vipTime);
                viewBinding.ivUserCenterVipBiaoshi.setVisibility(View.VISIBLE);
            } else {

                viewBinding.tvVipInfo.setText("未激活");
                viewBinding.ivUserCenterVipBiaoshi.setVisibility(View.INVISIBLE);
            }
            String phoneNumber = UserManager.getInstance().getUserInfoBean().getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // Masks the phone number by keeping the first four characters and everything from
                // index 7: "13812345678" becomes "1381***5678".
                String disposePhone1 = phoneNumber.substring(0, 4);
                String disposePhone2 = phoneNumber.substring(7);
                viewBinding.tvLogin.setText(disposePhone1 + "***" + disposePhone2);
            }else {
                viewBinding.tvLogin.setText(UserManager.getInstance().getUserInfoBean().getUserName());
            }
            viewBinding.tvIntegral.setText("积分：" + UserManager.getInstance().getUserInfoBean().getIntegral());

            viewBinding.tvLogin.setBackgroundResource(0);
            // Level 2 and level 3 each show their own badge image; any other level hides the
            // badge.
            if (UserManager.getInstance().getUserInfoBean().getCmsVipLevel().getLevelX() == 2) {
                viewBinding.imageVip.setVisibility(View.VISIBLE);
                viewBinding.imageVip.setImageResource(com.example.huoying.R.drawable.glod_vip);
            } else if (UserManager.getInstance().getUserInfoBean().getCmsVipLevel().getLevelX() == 3) {
                viewBinding.imageVip.setVisibility(View.VISIBLE);
                viewBinding.imageVip.setImageResource(com.example.huoying.R.drawable.three_vip);
            } else {
                viewBinding.imageVip.setVisibility(View.GONE);
            }

        } else {
            // Resets every header field to its logged-out look, with points shown as 0.
            viewBinding.imageVip.setVisibility(View.GONE);
            viewBinding.tvVipInfo.setText("未激活");
            viewBinding.tvLogin.setText("点击登录");
            viewBinding.tvLogin.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tvLogin.setBackgroundResource(com.example.huoying.R.drawable.shape_vip_text_integral);
            viewBinding.tvIntegral.setText("积分：0");
            viewBinding.ivUserCenterVipBiaoshi.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getStatusBarColor() {
        return com.example.huoying.R.color.baseColor;
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        updateLoginView(UserManager.getInstance().isLogin());
    }

    @Subscribe
    public void onEvent(BindEvent event) {
        // A bind code is used only while logged in; it is logged either way.
        if (UserManager.getInstance().isLogin()) {
            getOpenId(event.getCode());
        }
        Log.i(TAG, "onEvent: getCode" + event.getCode());
    }

    private void getOpenId(String code) {
        // Exchanges the bind code for an openId, taken as the string form of the response data,
        // then binds it through wxBind; a failure shows a toast with the server response.
        MusicApi.getOpenId(getContext(), code, new CallBack<BaseBean>() {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (result.isSuccess()) {
                    wxBind(result.getData() + "");
                } else {
                    YToast.shortToast(UserCenterActivity.this, "获取授权失败  " + result.toString());
                    Log.i(TAG, "onResultOk: result:" + result.toString());
                }
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(UserCenterActivity.this, result.getMsg() + "");
            }
        });
    }

    private void wxBind(String openId) {
        // Sends the openId to the bind endpoint and shows either a success toast or the server
        // message.
        MusicApi.wxBind(getContext(), openId, new CallBack<BaseBean>() {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if (result.isSuccess()) {
                    YToast.shortToast(UserCenterActivity.this, "绑定成功");
                } else {
                    YToast.shortToast(UserCenterActivity.this, result.getMsg());
                }
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(UserCenterActivity.this, result.getMsg() + "");
            }
        });
    }
}
