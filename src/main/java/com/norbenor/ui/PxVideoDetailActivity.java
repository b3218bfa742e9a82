/*
 * Shows one video album as a two-column grid, loaded page by page from the server, and lets each
 * item be downloaded and then played. initData reads the album from the launching intent and
 * requests the first page; scrolling to the end requests further pages until the album's stated
 * count is reached. Download state lives on each VideoBean in datas: it is set from
 * DownloadManager when a page arrives, updated by EventBus download and delete events, and read by
 * the view holder on every bind.
 */
package com.norbenor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.api.Api2;
import com.norbenor.net.bean.SearchVideoBean;
import com.norbenor.net.bean.VideoAlbumBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.net2.NewYRequest;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.ActivityVideoDetailBinding;
import com.example.huoying.databinding.ItemVideoDetailBinding;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class PxVideoDetailActivity extends BaseActivity<ActivityVideoDetailBinding> {

    /**
     * Read from the intent in initData; hasMore and getList dereference it, so both need initData
     * to have run first.
     */
    private VideoAlbumBean albumBean;
    private NetAdapter netAdapter;
    /**
     * Every loaded page is appended here, and the adapter, view holders and event handlers all
     * index into this list by position.
     */
    private List<VideoBean> datas = new ArrayList<>();

    /**
     * Page number of the last page requested, starting at 1; getList sends it and onFail rolls it
     * back.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {

        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.rv.setEmptyView(viewBinding.empty.getRoot());
        viewBinding.rv.setAdapter(netAdapter = new NetAdapter());
        viewBinding.rv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                tryLoadMore();
            }
        });
    }

    /**
     * pageNum is advanced before the request so getList fetches the next page; nothing happens
     * once hasMore is false.
     */
    private void tryLoadMore() {
        if (!hasMore()) {
            return;
        }
        pageNum++;
        getList();
    }

    private boolean hasMore() {
        // Example: an album reporting 45 videos loads pages of 20, so after 40 items page 3 is
        // requested, and after 45 loading stops.
        return datas.size() < albumBean.getVideo_list_num();
    }

    @Override
    protected void initData() {
        albumBean = (VideoAlbumBean) getIntent().getSerializableExtra("data");
        viewBinding.tvAlbumName.setText(albumBean.getVideo_list_title());
        viewBinding.tvSongCount.setText("共" + albumBean.getVideo_list_num() + "首");
        getList();
    }

    /**
     * Marks items DownloadManager already holds as downloaded (state 2) so their first bind shows
     * the play label; it runs before the items are added to datas.
     */
    private void checkDownload(List<VideoBean> datas) {
        if (ListUtils.isValid(datas)) {
            for (VideoBean bean : datas) {
                if (DownloadManager.getInstance().isPxDownload(bean)) {
                    bean.setDownState(2);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        // Only type-2 events concern this screen's videos; all others are ignored.
        if (downloadInfo.getType() != 2) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            VideoBean bean = datas.get(i);
            // Matched by download URL; only the first matching item is updated because of the
            // break below.
            if (TextUtils.equals(bean.getVideo_detail_path(), downloadInfo.getUrl())) {
                // Multiplying by 100 before dividing keeps the percentage from truncating to zero;
                // for example 512 of 2048 gives 51200 / 2048 = 25.
                bean.setProgress((int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal()));
                // Any status other than "over" counts as still downloading, so the button shows
                // the percentage.
                if ("over".equals(downloadInfo.getDownloadStatus())) {
                    bean.setDownState(2);
                } else {
                    bean.setDownState(1);
                }
                netAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // Delete events match by id rather than URL and visit every item, resetting each match to
        // state 0 so its button offers a download again.
        if (event.getType() == 2) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getId(), event.getId())) {
                    // Skips the redraw when the item already shows as not downloaded.
                    if (datas.get(i).getDownState() != 0) {
                        datas.get(i).setDownState(0);
                        netAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    private void downloadVideo(VideoBean bean) {
        DownloadManager.getInstance().downloadPxVideo(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class NetAdapter extends RecyclerView.Adapter<VideoVH> {

        @Override
        public VideoVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoVH(ItemVideoDetailBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(VideoVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }
    }

    private class VideoVH extends BaseVH2<ItemVideoDetailBinding> {
        public VideoVH(ItemVideoDetailBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            VideoBean bean = datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_detail_title());
            viewBinding.tvDes.setText(bean.getVideo_detail_type());
            // State 0 means not downloaded, 1 downloading with a percentage label, and 2
            // downloaded and playable.
            if (bean.getDownState() == 0) {
                viewBinding.btnDownload.setText("下载");
            } else if (bean.getDownState() == 1) {
                viewBinding.btnDownload.setText(bean.getProgress() + "%");
            } else if (bean.getDownState() == 2) {
                viewBinding.btnDownload.setText("播放");
            }
            // Listeners are set again on each bind because the holder is reused for other beans;
            // while downloading (state 1) a button click does nothing.
            viewBinding.btnDownload.setOnClickListener(view -> {
                if (bean.getDownState() == 2) {//播放
                    // Before opening the player, the music manager is set to type 4 with a
                    // one-item list holding only this video.
                    MusicManager.getInstance().setMusicType(4);
                    List list = new ArrayList<>();
                    list.add(bean);
                    MusicManager.getInstance().setMusicList(list);
                    JumpUtils.jumpVideoPlay(view.getContext(), bean);
                } else if (bean.getDownState() == 0) {
                    downloadVideo(bean);
                }
            });
            // Tapping the row never starts a download: it plays a downloaded item and otherwise
            // asks the user to download first.
            viewBinding.getRoot().setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    MusicManager.getInstance().setMusicType(4);
                    List list = new ArrayList<>();
                    list.add(bean);
                    MusicManager.getInstance().setMusicList(list);
                    JumpUtils.jumpVideoPlay(view.getContext(), bean);
                } else {
                    YToast.shortToast(getContext(), "请先下载");
                }
            });
        }
    }

    private void getList() {
        HashMap<String, String> params = new HashMap<>();
        // typeId is the album id, and with 20 items per page, page n covers items 20(n-1)+1 to
        // 20n.
        params.put("typeId", albumBean.getId());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        NewYRequest.getInstance().get(getContext(), Api2.getTrainList, null, params, new IHttpCallBack<SearchVideoBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                // Undoes the increment from tryLoadMore so the next scroll retries the same page;
                // the first page is never rolled back below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                YToast.shortToast(getContext(), "请检查网络");
            }

            @Override
            public void onSuccess(Call call, SearchVideoBean t) {
                // A null or empty page leaves both the list and pageNum unchanged.
                if (t != null && ListUtils.isValid(t.getData())) {
                    checkDownload(t.getData());
                    datas.addAll(t.getData());
                    // Redraws the whole list; datas keeps growing across pages and is never
                    // cleared here.
                    netAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
