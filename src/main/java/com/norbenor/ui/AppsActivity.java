/*
 * Lists the device's installed non-system apps as a six-column icon grid and launches an app when
 * it is tapped. initData shows a wait dialog, and 300 ms later handler message 1 starts getList,
 * which scans packages on a background thread. The result is posted back to the main thread, where
 * listDatas is replaced and message 0 dismisses the dialog and refreshes the adapter. listDatas is
 * shared by the adapter and view holders and is only reassigned on the main thread.
 */
package com.norbenor.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.DialogUtils;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityAppsBinding;
import com.example.huoying.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.List;

public class AppsActivity extends BaseActivity<ActivityAppsBinding> {

    private List<AppInfo> listDatas = new ArrayList<>();
    private RAdapter adapter;

    /**
     * Main-looper handler: message 1 starts loading, and message 0 ends it by dismissing the wait
     * dialog and redrawing the grid; other values are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive once the screen is finishing or destroyed, or before initView
            // creates the adapter, are dropped, so no dialog or view is touched after teardown.
            if (isFinishing() || isDestroyed() || adapter == null) {
                return;
            }
            switch (msg.what){
                case 0:
                    DialogUtils.dismissDialog();
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    getList();
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        viewBinding.title.tvTitle.setText("应用列表");
        viewBinding.title.rootHead.setBackgroundResource(R.drawable.ic_normal_top_bg);
        viewBinding.title.tvTitle.setTextColor(getResources().getColor(com.norbenor.R.color.black));
        viewBinding.title.ivStart.setOnClickListener(view -> {
            finish();
        });
        // One dp in pixels. Each item gets 4 dp on every side, so neighbours sit 8 dp apart; for
        // example, 24 px at a density of 3.
        int dp = DensityUtil.dp2px(getContext(), 1);
        viewBinding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = dp * 4;
                outRect.left = dp * 4;
                outRect.bottom = dp * 4;
                outRect.right = dp * 4;
            }
        });
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(),6));
        viewBinding.rv.setAdapter(adapter = new RAdapter());
    }

    @Override
    protected void initData() {
        DialogUtils.showWaitDialog(this,"加载中...");
        // Loading starts through message 1 after 300 ms instead of a direct getList call, so the
        // scan begins only when the handler processes it on the main thread.
        handler.sendEmptyMessageDelayed(1,300);
    }

    private void getList(){
        // The scan, which loads an icon and a label for every installed package, runs on a new
        // thread for each call.
        new Thread(()->{
            final List<AppInfo> apps = getInstallApps(this);
            if (handler != null){
                // listDatas is swapped inside a posted runnable so it never changes off the main
                // thread. Message 0 is queued after this runnable, so the refresh always sees the
                // new list.
                handler.post(() -> {
                    listDatas = apps;
                    handler.sendEmptyMessage(0);
                });
            }
        }).start();
    }

    //获取已安装的非系统应用
    private List<AppInfo> getInstallApps(Context context) {
        ArrayList<AppInfo> appList = new ArrayList<>(); //用来存储获取的应用信息数据
        PackageManager pm = getPackageManager();
        // Flags of 0 request only basic package data; the system flag on each ApplicationInfo
        // decides which entries are kept.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            AppInfo appInfo = new AppInfo();
            appInfo.icon = packageInfo.applicationInfo.loadIcon(pm);
            appInfo.name = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
            appInfo.packageName = packageInfo.applicationInfo.packageName;
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appInfo.isSystem = true;
            } else {
                appInfo.isSystem = false;
                //过滤掉系统应用
                appList.add(appInfo);
            }
            // This may be null for a package with no launcher activity. The object is already in
            // the list, so the list entry still receives this intent.
            appInfo.intent = pm.getLaunchIntentForPackage(appInfo.packageName);
        }
        return appList;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.baseColor;
    }

    private class ItemVH extends BaseVH2<ItemAppBinding>{

        public ItemVH(ItemAppBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            AppInfo appInfo = listDatas.get(position);
            viewBinding.ivLogo.setImageDrawable(appInfo.icon);
            viewBinding.tvName.setText(appInfo.name);
            // The listener is set again on every bind because holders are reused, and it must
            // capture the app at the current position. Launch exceptions are caught and only
            // logged.
            viewBinding.getRoot().setOnClickListener(view -> {
                try {
                    JumpUtils.startActivity(view.getContext(), appInfo.intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private class RAdapter extends RecyclerView.Adapter<ItemVH> {

        @NonNull
        @Override
        public ItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemVH(ItemAppBinding.inflate(LayoutInflater.from(getContext())));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            // Reads the current listDatas on each call, so after the swap notifyDataSetChanged
            // picks up the new size.
            return listDatas.size();
        }
    }

    private class AppInfo {
        private String name;
        private Drawable icon;
        private String packageName;
        private String mainName;
        private Intent intent;
        private boolean isSystem;

        /**
         * 应用信息 用于存储应用名称，包名，图标信息
         */
        public AppInfo setAppInfo(ResolveInfo resolveInfo, PackageManager packageManager) {
            // Builds the entry from a ResolveInfo with an explicit component intent for that
            // activity. If the package can no longer be found, the label lookup fails and name
            // keeps its previous value.
            this.mainName = resolveInfo.activityInfo.name;
            this.packageName = resolveInfo.activityInfo.packageName;
            this.icon = resolveInfo.loadIcon(packageManager);
            intent = new Intent();
            intent.setComponent(new ComponentName(packageName, mainName));
            if ((resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                this.isSystem = false;
            } else {
                this.isSystem = true;
            }
            try {
                //通过包名，得到应用名称
                this.name = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
