/*
 * Sets up an about screen: initView wires the title bar, the two legal-document rows, the
 * account-deletion row and two hidden toasts, and initData fills the name label with the app name
 * and version. Account deletion needs a logged-in user and a confirmation dialog before deleteUser
 * sends the request. On success, deleteUser logs out, blanks the saved account and password, and
 * returns to the main screen.
 */
package com.norbenor.ui;

import android.text.TextUtils;
import android.view.View;

import com.norbenor.manager.UserManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.dialog.AccountDeleDialog;
import com.norbenor.utils.AppUtils;
import com.norbenor.utils.MmkvManager;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityAboutBinding;

import okhttp3.Call;

public class AboutActivity extends AppBaseActivity<ActivityAboutBinding> {

    private String userUrl;
    private String privacyUrl;
    private String filingInfo;

    @Override
    protected void initView() {
        viewBinding.title.tvTitle.setText("关于");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));

        viewBinding.title.ivStart.setOnClickListener((v) -> {
            finish();
        });

        viewBinding.llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpWeb(AboutActivity.this,"用户协议", "https://docs.example/qupu/public/user.htm");

            }
        });

        viewBinding.llRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login there is no user id to delete, so the method shows a toast and
                // returns before any dialog is built.
                if(!UserManager.getInstance().isLogin()){
                    YToast.shortToast(AboutActivity.this, "请先登录账号");
                    return;
                }
                new AccountDeleDialog(AboutActivity.this)
                        .setContent("警告：注销用户将清除此账号下所有数据,且永远无法找回")
                        .setTitle("注销用户")
                        .setConfirm("注销", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The user id is read when the confirm button is tapped, not when
                                // the dialog was opened.
                                deleteUser(UserManager.getInstance().getAppUserId());
                            }
                        })
                        .setCancel("取消注销", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            }
        });

        viewBinding.llPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpWeb(AboutActivity.this,"隐私政策", "https://docs.example/qupu/public/private.htm");
            }
        });

        // Shows the value stored under "firstTime", if any
        viewBinding.ivLogo.setOnClickListener(view -> {
            String path = MmkvManager.get("firstTime", "");
            if(!TextUtils.isEmpty(path)){
                YToast.longToast(getContext(), path);
            }
        });

        viewBinding.tvAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads the current "paths" entry from the SPUtils store and shows it as
                // a long toast.
                YToast.longToast(AboutActivity.this, SPUtils.getInstance(AboutActivity.this).getString("paths"));
            }
        });
    }


    /**
     * Sends the delete request for the given id; its callbacks hold all follow-up work, so nothing
     * after the call here waits for the server.
     */
    final void deleteUser(String appUserId) {
        MusicApi.deleteUser(getContext(), appUserId, new IHttpCallBack<BaseBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                // On failure the session and saved credentials stay untouched; only this toast
                // appears.
                YToast.longToast(AboutActivity.this, "注销失败");
            }

            @Override
            public void onSuccess(Call call, BaseBean result) {
                // Local logout happens only after the server reports success, and it comes before
                // the credentials are blanked and the app jumps to the main screen.
                UserManager.getInstance().logout();
                YToast.longToast(AboutActivity.this, "注销成功");
                // The saved account and password are overwritten with empty strings rather than
                // removed.
                SPUtils.getInstance(AboutActivity.this).putString("account", "");
                SPUtils.getInstance(AboutActivity.this).putString("password", "");
                JumpUtils.jumpMain(AboutActivity.this);
            }
        });
    }




    @Override
    protected void initData() {
        // The app name and version are joined with " v"; for a name "Qupu" and a version name
        // "1.2.0" the label reads "Qupu v1.2.0".
        viewBinding.tvAppName.setText(getString(com.norbenor.R.string.app_name) + " v" + AppUtils.getVersionName(getContext()));
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.baseColor;
    }
}
