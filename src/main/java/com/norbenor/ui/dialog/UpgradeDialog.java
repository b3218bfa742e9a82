/*
 * Shows the latest version, update time and notes from a VersionBean and lets the user start or
 * decline the upgrade. Confirm cancels the dialog and builds a DownloadUtils from the bean's URL
 * and a file name of CreateFileUtil.FirstFolder plus ".apk". In forced mode, back and outside
 * touches cannot dismiss the dialog, and declining pops every activity through
 * ActivityStackManager.
 */
package com.norbenor.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.norbenor.base.BaseDialog;
import com.norbenor.net.bean.VersionBean;
import com.norbenor.utils.ActivityStackManager;
import com.example.huoying.databinding.DialogUpgradeBinding;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadUtils;

public class UpgradeDialog extends BaseDialog<DialogUpgradeBinding> {
    private Context context;
    private VersionBean versionBean;
    /**
     * Set only by setForcedUpgrade. Once onInit reads it, it also decides what declining does.
     */
    private boolean forced = false;

    public UpgradeDialog(Context context) {
        super(context);
        // The context is kept here because confirm casts it to AppCompatActivity, so it must be an
        // activity of that type.
        this.context=context;
    }
    public UpgradeDialog setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
        return this;
    }

    @Override
    protected void onInit() {
        // Without a bean the three text views keep their layout text.
        if(versionBean!=null){
            viewBinding.tvVersion.setText("最新版本："+versionBean.getVersion());
            viewBinding.tvUpdateTime.setText("更新时间："+versionBean.getCreateTime());
            viewBinding.tvContent.setText("更新说明："+versionBean.getRemark());
        }

        viewBinding.cancel.setOnClickListener(v -> doBack());

        viewBinding.confirm.setOnClickListener(v -> {
            cancel();

            String path = versionBean.getUrl();
            String newApk = CreateFileUtil.FirstFolder + ".apk";
            DownloadUtils downloadUtils = new DownloadUtils((AppCompatActivity) context, path, newApk);

        });

        // Relabels decline so that, in forced mode, declining clearly leaves the app instead of
        // skipping the update.
        if (forced) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            viewBinding.cancel.setText("退出");
        }
    }

    private void doBack() {
        cancel();
        // A non-forced decline just closes the dialog.
        if(forced){
            ActivityStackManager.getInstance().popAllActivity();
        }
    }

    public UpgradeDialog setForcedUpgrade() {
        forced = true;
        return this;
    }


    @Override
    public void show() {
        super.show();

    }
}
