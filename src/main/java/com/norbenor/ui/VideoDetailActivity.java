/*
 * Shows one video album, passed in through the launching intent, as a two-column grid that is
 * loaded page by page from the server, with an optional title filter sent along with each request.
 * The datas list is the shared state: getList replaces it on page one and adds to it on later
 * pages, the adapter and view holders read it by position, and two event-bus handlers update its
 * entries in place. Each row either starts a download, which first fetches the file URL, or, once
 * marked downloaded, hands a one-item list to MusicManager and opens the player. initData must run
 * before any request, because getList and hasMore read albumBean.
 */
package com.norbenor.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.R;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.VideoAlbumDetailsBean;
import com.norbenor.net.bean.VideoAllAlbumListBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.databinding.ActivityVideoDetailBinding;
import com.example.huoying.databinding.ItemVideoDetailBinding;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class VideoDetailActivity extends AppBaseActivity<ActivityVideoDetailBinding> {
    /**
     * Read from the intent extra "data" in initData; its id keys every list request and its getNum
     * total is what hasMore compares against.
     */
    private VideoAllAlbumListBean.RowsBean albumBean;
    private NetAdapter netAdapter;

    /**
     * The field is reassigned on a first-page load rather than cleared, which works because the
     * adapter reads the field again on each call after notifyDataSetChanged.
     */
    private List<VideoBean> datas = new ArrayList<>();
    private List<VideoBean> saveDatas = new ArrayList<>();

    /**
     * One-based page index; only trySearch resets it to 1, and that value is what makes onSuccess
     * replace the list instead of adding to it.
     */
    private int pageNum = 1;
    /**
     * Set only by trySearch, so a load-more request keeps the filter of the last search even if
     * the text box has been edited since.
     */
    private String filterStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "在线乐谱");
        changeTitleColor(viewBinding.title, 0);
        changeTitleTextColor(viewBinding.title, getResources().getColor(R.color.black));

        // Two items per row.
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.rv.setEmptyView(viewBinding.empty.getRoot());
        viewBinding.rv.setAdapter(netAdapter = new NetAdapter());
        viewBinding.rv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                tryLoadMore();
            }
        });
        // fast repeated clicks are filtered by SingleClickAspect
        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trySearch();
            }
        });
        viewBinding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trySearch();
                }
                return false;
            }
        });
    }

    /**
     * Reads the current text and restarts at page 1, so the result replaces datas rather than
     * being added to it.
     */
    final void trySearch() {
        filterStr = viewBinding.et.getText().toString();
        pageNum = 1;
        getList();
    }

    /**
     * Counts loaded items whose title contains filterStr, case-sensitively; for example, filter
     * "ab" over titles "abc" and "xyz" gives 1, and an empty filter returns the full size.
     */
    private int getDataSize() {
        if (StringUtils.isEmpty(filterStr)) {
            return datas.size();
        }
        int c = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getVideo_detail_title().contains(filterStr)) {
                c += 1;
            }
        }
        return c;
    }

    private void tryLoadMore() {
        if (!hasMore()) {
            return;
        }
        // The page number is raised before the request, and it is rolled back if the request
        // fails.
        pageNum += 1;
        getList();
    }

    /**
     * For example, an album total of 25 with 20 items loaded gives true, and 25 loaded gives
     * false, so no further page is requested.
     */
    private boolean hasMore() {
        return datas.size() < albumBean.getNum();
    }

    @Override
    protected void initData() {
        albumBean = (VideoAllAlbumListBean.RowsBean) getIntent().getSerializableExtra("data");
        try {
            // The return leaves the method, so getList below is skipped when the extra is missing.
            if (albumBean == null) {
                YToast.shortToast(MyApplication.getInstance(), "获取信息失败");
                finish();
                return;
            }
            viewBinding.tvAlbumName.setText(albumBean.getName());
            viewBinding.tvSongCount.setText("共" + albumBean.getNum() + "首");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // First request, at pageNum 1 with an empty filter.
        getList();
    }

    private void getList() {
        MusicApi.getVideoDetail_new(getContext(), "" + albumBean.getId(), pageNum, filterStr, new IHttpCallBack<VideoAlbumDetailsBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                // Page 1 is never rolled back, so pageNum cannot drop below 1.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                YToast.shortToast(getContext(), "加载失败");
            }

            @Override
            public void onSuccess(Call call, VideoAlbumDetailsBean result) {
                // An empty first page returns early, so datas and the grid keep the previous
                // results, and only a toast reports that nothing matched.
                if (pageNum == 1) {
                    //如果是第一页
                    if (result.getRows() == null || result.getRows().size() == 0) {
                        //如果没有加载到数据
                        YToast.shortToast(VideoDetailActivity.this, "未在文件夹中搜索到该曲目");
                        return;
                    }
                    // The album name is passed along with each converted row.
                    datas = MusicManager.getInstance().changeClass(result, albumBean.getName());
                } else {
                    //如果是加载更多
                    ListUtils.mergeList(datas, MusicManager.getInstance().changeClass(result, albumBean.getName()));
                }
                // Rows from the server start with no download state, so this marks
                // already-downloaded ones as 2 before the redraw, which shows them with the play
                // label.
                checkDownload(datas);
                netAdapter.notifyDataSetChanged();
            }
        });
    }

    private void checkDownload(List<VideoBean> datas) {
        if (ListUtils.isValid(datas)) {
            for (VideoBean v : datas) {
                if (DownloadManager.getInstance().isDownload(v)) {
                    v.setDownState(2);
                }
            }
        }
    }

    /**
     * Progress events are matched to rows by title, not id, and only the first matching row is
     * updated. The percentage uses a long multiply, so large byte counts do not overflow: progress
     * 512 of total 2048 gives 51200 / 2048 = 25.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        if (downloadInfo.getType() != 2) {
            //如果不是从在线点击下载的，那就不是
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            VideoBean bean = datas.get(i);
            if (TextUtils.equals(bean.getVideo_detail_title(), downloadInfo.getFileName())) {
                //如果是当前的Title
                bean.setProgress((int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal()));
                if ("over".equals(downloadInfo.getDownloadStatus())) {
                    //下载完成
                    bean.setDownState(2);
                } else {
                    //下载中
                    bean.setDownState(1);
                }
                netAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Unlike the download handler, this one matches by id, compared as a string, and resets every
     * matching row that is not already at state 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent deleteEvent) {
        if (deleteEvent.getType() == 2) {
            //如果是视频删除事件
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getId() + "", deleteEvent.getId())) {
                    //如果是当前的id
                    if (datas.get(i).getDownState() != 0) {
                        //如果当前不是未下载状态
                        datas.get(i).setDownState(0);
                        netAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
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
            // Guards against a null list.
            return datas == null ? 0 : datas.size();
        }
    }

    private class VideoVH extends BaseVH2<ItemVideoDetailBinding> {

        public VideoVH(ItemVideoDetailBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // The listeners below capture this bean, so a click acts on the item that was bound
            // when the listener was set.
            VideoBean bean = datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_detail_title());
            viewBinding.tvDes.setText(bean.getVideo_detail_type());
            // Download state 0 means not downloaded, 1 means downloading (the label shows the
            // percentage), and 2 means downloaded (the label offers playback).
            if (bean.getDownState() == 0) {
                viewBinding.btnDownload.setText("下载");
            } else if (bean.getDownState() == 1) {
                viewBinding.btnDownload.setText(bean.getProgress() + "%");
            } else if (bean.getDownState() == 2) {
                viewBinding.btnDownload.setText("播放");
            }
            // A points cost of zero hides the label; otherwise it shows the points amount.
            if (bean.getIntegral() == 0) {
                viewBinding.tvFen.setVisibility(View.GONE);
            } else {
                if (bean.getDownState() == 0) {
                    viewBinding.tvFen.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.tvFen.setVisibility(View.VISIBLE);
                }
                viewBinding.tvFen.setText(bean.getIntegral() + "积分");
            }
            // Taps while downloading (state 1) do nothing here.
            viewBinding.btnDownload.setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    //如果已经下载完
                    MusicManager.getInstance().setMusicType(2);
                    List<VideoBean> listTemp = new ArrayList<>();
                    listTemp.add(bean);
                    MusicManager.getInstance().setMusicList(listTemp);
                    MusicManager.getInstance().setCurIndex(0);
                    JumpUtils.jumpVideoPlay(view.getContext(), bean);
                } else if (bean.getDownState() == 0) {
                    //如果未下载
                    viewBinding.btnDownload.setClickable(false);
                    viewBinding.btnDownload.setEnabled(false);
                    downloadVideo(bean);
                    viewBinding.btnDownload.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewBinding.btnDownload.setEnabled(true);
                            viewBinding.btnDownload.setClickable(true);
                        }
                    }, 1000);
                }
            });
            // Tapping the row only plays an item that is already downloaded; any other state shows
            // a prompt to download first.
            viewBinding.getRoot().setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    //如果已经下载完了
                    MusicManager.getInstance().setMusicType(2);
                    List<VideoBean> listTemp = new ArrayList<>();
                    listTemp.add(bean);
                    MusicManager.getInstance().setMusicList(listTemp);
                    MusicManager.getInstance().setCurIndex(0);
                    JumpUtils.jumpVideoPlay(view.getContext(), bean);
                } else {
                    YToast.shortToast(VideoDetailActivity.this.getContext(), "请先下载");
                }
            });
        }
    }

    /**
     * Only a response code of 200 counts as success: the returned data is stored as the file path,
     * the bean is flagged new and passed to DownloadManager. Any other code shows the server's
     * message, and no state is changed in either failure case.
     */
    private void downloadVideo(VideoBean bean) {
        MusicApi.getDownloadUrl(getContext(), bean.getId(), new IHttpCallBack<BaseBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "获取下载链接失败");
            }

            @Override
            public void onSuccess(Call call, BaseBean result) {
                if (result.getCode() == 200) {
                    //如果成功了
                    bean.setVideo_detail_path((String) result.getData());
                    bean.setNew(true);
                    DownloadManager.getInstance().downloadVideo(bean);
                } else {
                    YToast.shortToast(getContext(), result.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
