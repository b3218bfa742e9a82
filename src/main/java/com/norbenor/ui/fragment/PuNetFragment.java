/*
 * Shows sheet-music search results in a four-column grid, loads further pages as the list reaches
 * its end, and tracks each entry's download state. getSearchResult fetches the page in pageNum,
 * marks entries already downloaded, and fills datas, which RAdapter and QupuBeanVH render.
 * EventBus handlers on the main thread update progress and state from download and delete events.
 * A download click either starts DownloadManager at once or, without storage permission, keeps the
 * entry in tempDownloadQupuBean until the permission result arrives.
 */
package com.norbenor.ui.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.SearchPuBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.PuActivity;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentPuNetBinding;
import com.example.huoying.databinding.ItemNetMusicBinding;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class PuNetFragment extends BaseFragment<FragmentPuNetBinding> implements View.OnClickListener {
    private RAdapter adapter;

    /**
     * Backing list shared by the adapter, both event handlers and the view holder; positions in it
     * are the adapter positions used by notifyItemChanged.
     */
    private List<QupuBean> datas = new ArrayList<>();
    /**
     * One-based page index sent to the search call; page 1 replaces the list and later pages
     * append.
     */
    private int pageNum = 1;

    @Override
    protected void initData() {

    }

    private String lastSearchText = "";
    /**
     * Gates tryLoadMore; it is cleared when a request starts and set again only by a successful
     * full page.
     */
    private boolean hasMore = false;
    /**
     * Receives the ids of the three tab views so the hosting activity can switch tabs.
     */
    private PuActivity.ClickTabListener tabListener;

    public PuNetFragment(PuActivity.ClickTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    protected void initView() {
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        TextView emptyTV = viewBinding.emptyLayout.getRoot().findViewById(R.id.tv);
        emptyTV.setText("请输入想要搜索的歌名并点击搜索");
        // The empty layout, with its prompt text, shows while datas is empty.
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        viewBinding.btn2.setOnClickListener(v -> {
            openWeb();
        });
        viewBinding.rv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                tryLoadMore();
            }
        });

        viewBinding.tv1.setOnClickListener(this);
        viewBinding.tv2.setOnClickListener(this);
        viewBinding.tv3.setOnClickListener(this);

    }


    private void openWeb() {
        JumpUtils.jumpWeb2(getContext(), "在线曲谱", "https://www.music-scores.example/");
    }

    /**
     * Called by the recycler view's load-more hook; the page number advances only when the last
     * page was full, so a short or failed page stops paging.
     */
    private void tryLoadMore() {
        if (hasMore()) {
            pageNum++;
            getSearchResult();
        }
    }

    private boolean hasMore() {
        return hasMore;
    }

    private void trySearch() {

    }

    private void getSearchResult() {
        // Clearing the flag before the request means scroll events during the request cannot start
        // a second load of the same next page.
        hasMore = false;
        MusicApi.searchPu(getActivity(), lastSearchText, String.valueOf(pageNum), new IHttpCallBack<SearchPuBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                hasMore = false;
                YToast.shortToast(getContext(), "搜索失败");
            }

            @Override
            public void onSuccess(Call call, SearchPuBean music) {
                if (music != null && ListUtils.isValid(music.getData())) {
                    List<QupuBean> dataList = music.getData();

                    List<QupuBean> listData = checkDownloadState(dataList);
                    // A first page replaces earlier results; later pages are appended after them.
                    if (pageNum == 1) {
                        datas.clear();
                    }
                    datas.addAll(listData);

                    // More pages are assumed only when the page just loaded holds exactly 20
                    // items.
                    hasMore = (listData.size() == 20);
                    adapter.notifyDataSetChanged();
                } else {
                    hasMore = false;
                }
            }
        });
    }

    /**
     * Marks each entry that DownloadManager already reports as downloaded with state 2, so the row
     * shows the play label instead of download; the same list is returned, changed in place.
     */
    private List<QupuBean> checkDownloadState(List<QupuBean> listData) {
        if (ListUtils.isValid(listData)) {
            for (int i = 0; i < listData.size(); i++) {
                QupuBean b = listData.get(i);
                if (DownloadManager.getInstance().isDownload(b)) {
                    b.setDownState(2);
                }
            }
        }
        return listData;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        // Only download events of type 3 concern this list; other types are ignored.
        if (downloadInfo.getType() != 3) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            QupuBean bean = datas.get(i);
            // Entries are matched by their detail path against the download URL, and the loop
            // stops at the first match.
            if (TextUtils.equals(bean.getQupu_detail_path(), downloadInfo.getUrl())) {
                // The product is computed in long before the cast; for example progress 512 of
                // total 2048 gives 512 * 100 / 2048 = 25 percent.
                bean.setProgress((int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal()));
                // A status of "over" marks the entry as downloaded and registers the file with the
                // media store; any other status keeps it in state 1, shown as a percentage.
                if ("over".equals(downloadInfo.getDownloadStatus())) {
                    bean.setDownState(2);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, downloadInfo.getPath());
                    values.put(MediaStore.MediaColumns.TITLE, downloadInfo.getFileName());
                    try {
                        // Insertion failures are caught and printed so a media-store error does
                        // not undo the state change shown in the row.
                        getActivity().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bean.setDownState(1);
                }
                adapter.notifyItemChanged(i);

                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // Only delete events of type 3 apply; entries whose title equals the event id go back to
        // state 0, and only rows that actually changed are redrawn.
        if (event.getType() == 3) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getQupu_detail_title(), event.getId())) {
                    if (datas.get(i).getDownState() != 0) {
                        datas.get(i).setDownState(0);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Only an entry in state 0 starts a download; entries downloading or done are left alone.
     */
    private void download(int pos) {
        QupuBean bean = datas.get(pos);
        if (bean.getDownState() == 0) {
            if (hasPer()) {
                DownloadManager.getInstance().downloadQupu(bean);
            } else {
                // The entry is kept so onRequestPermissionsResult can start its download once the
                // user grants the permission.
                tempDownloadQupuBean = bean;
                String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(strings, 100);
            }

        }
    }


    private boolean hasPer() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private QupuBean tempDownloadQupuBean = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts only if the permission is now granted and an entry is waiting;
        // otherwise a toast asks the user to allow it.
        if (hasPer() && tempDownloadQupuBean != null) {
            DownloadManager.getInstance().downloadQupu(tempDownloadQupuBean);
        } else {
            YToast.shortToast(getContext(), "请先允许权限才能下载哦");
        }
    }

    // Click handlers are throttled by SingleClickAspect, woven in at build time.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1: {
                tabListener.onClickTab(R.id.tv_1);
                break;
            }
            case R.id.tv_2: {
                tabListener.onClickTab(R.id.tv_2);
                break;
            }
            case R.id.tv_3: {
                tabListener.onClickTab(R.id.tv_3);
                break;
            }
        }
    }

    private class RAdapter extends RecyclerView.Adapter<QupuBeanVH> {

        @NonNull
        @Override
        public QupuBeanVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QupuBeanVH(ItemNetMusicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull QupuBeanVH holder, int position) {
            // Binding is delegated to the holder, which reads datas at the given position.
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class QupuBeanVH extends BaseVH2<ItemNetMusicBinding> {

        public QupuBeanVH(ItemNetMusicBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int pos) {
            // State 0 shows download, 1 shows the progress percentage and 2 shows play; other
            // values leave the button text as it was.
            QupuBean bean = datas.get(pos);


            viewBinding.tvName.setText(bean.getQupu_detail_title());
            String singer = bean.getQupu_detail_singer();
            if (TextUtils.isEmpty(singer)) {
                singer = "未知";
            }
            viewBinding.tvDes.setText("歌手：" + singer);

            if (bean.getDownState() == 0) {
                viewBinding.btnDownload.setText("下载");
            } else if (bean.getDownState() == 1) {
                viewBinding.btnDownload.setText(bean.getProgress() + "%");
            } else if (bean.getDownState() == 2) {
                viewBinding.btnDownload.setText("播放");
            }
            viewBinding.btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button plays a downloaded entry and starts a download for one in state
                    // 0; clicks while downloading do nothing.
                    if (bean.getDownState() == 2) {
                        // Before opening the player, the music manager is set to type 3 with an
                        // empty list and index 0, and the player gets the local file path from
                        // DownloadManager.
                        MusicManager.getInstance().setMusicType(3);
                        MusicManager.getInstance().setMusicList(new ArrayList<>());
                        MusicManager.getInstance().setCurIndex(0);
                        JumpUtils.jumpPuPlayer(v.getContext(), bean, DownloadManager.getInstance().getLocalFile(bean).getPath(), "");
                    } else if (bean.getDownState() == 0) {
                        download(pos);
                    }
                }
            });

            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row click plays only downloaded entries and, unlike the button, first
                    // checks the database record; otherwise it asks the user to download first.
                    if (bean.getDownState() == 2) {

                        MusicManager.getInstance().setMusicType(3);
                        MusicManager.getInstance().setMusicList(new ArrayList<>());
                        MusicManager.getInstance().setCurIndex(0);

                        checkDBInfo(bean);
                        JumpUtils.jumpPuPlayer(v.getContext(), bean, DownloadManager.getInstance().getLocalFile(bean).getPath(), "");
                    } else {
                        YToast.shortToast(getContext(), "请先下载");
                    }


                }
            });


        }
    }

    /**
     * Builds a sheet-music DownloadInfo for the entry and passes it to the database helper's check
     * before the player opens.
     */
    private void checkDBInfo(QupuBean bean) {
        DownloadDBHelper.getInstance(getContext()).checkDownloadInfo(DownloadManager.getInstance().createDownloadInfo_Qupu(bean));
    }

}
