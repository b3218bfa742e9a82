/*
 * Searches online videos page by page and keeps each row's download state in sync with download
 * and delete events. trySearch resets to page 1, getList appends each further page to datas and
 * marks rows DownloadManager already holds as state 2, and the grid's load-more calls getList
 * again while the last page was full. Download events match rows by the url that downloadVideo
 * stored, delete events match by id, and both redraw only the touched rows. Row states are 0 not
 * downloaded, 1 downloading with a percent, and 2 playable; play refuses anything but 2.
 */
package com.norbenor.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.R;
import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseVH2;
import com.norbenor.event.AiUiEvent;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.NewSearchVideoBean2;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.ActivityVideoOnlineSearchBinding;
import com.example.huoying.databinding.ItemVideoNetBinding;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Online video search (extra "search"): result rows download or play like the online list.
 * Voice: event 13 searches again, 12 plays and 11 downloads the n-th row ("第三首").
 */
@IEventBus
public class VideoOnlineSearchActivity extends AppBaseActivity<ActivityVideoOnlineSearchBinding> {
    private NetAdapter netAdapter;
    /**
     * Rows of all loaded pages in server order; replaced on page 1 and appended afterwards. Voice
     * numbers index it from 1.
     */
    private List<VideoBean> datas = new ArrayList<>();
    /**
     * Current query; never null, because trySearch turns a null extra into an empty string.
     */
    private String search = "";
    /**
     * Page the next getList call requests; advanced only on success, so a failed page is requested
     * again by the next load-more.
     */
    private int pageNum = 1;
    private boolean hasMore;

    @Override
    protected void initView() {
        // This title is overwritten by trySearch with the query appended.
        initTitle(viewBinding.title, "在线乐谱");
        changeTitleColor(viewBinding.title, 0);
        changeTitleTextColor(viewBinding.title, getResources().getColor(R.color.black));
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.rv.setEmptyView(viewBinding.empty.getRoot());
        viewBinding.rv.setAdapter(netAdapter = new NetAdapter());
        // Load-more calls getList only while hasMore is true, so a short page stops paging.
        viewBinding.rv.setLoadMoreInterface(() -> {
            if (hasMore) {
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        trySearch(getIntent().getStringExtra("search"));
    }

    private void trySearch(String text) {
        // A null query is searched as an empty string; a missing extra yields the title "在线乐谱-".
        search = text == null ? "" : text;
        viewBinding.title.tvTitle.setText("在线乐谱-" + search);
        // Resetting to 1 makes the next reply replace datas instead of appending to it.
        pageNum = 1;
        getList();
    }

    // A page of 20 rows means there may be more.
    private void getList() {
        MusicApi.searchVideo(getContext(), search, pageNum + "", new IHttpCallBack<NewSearchVideoBean2>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "加载失败");
            }

            @Override
            public void onSuccess(Call call, NewSearchVideoBean2 result) {
                // A reply without data counts as an empty page; otherwise MusicManager converts it
                // into VideoBean rows.
                List<VideoBean> list = result.getData() == null ? new ArrayList<>() : MusicManager.getInstance().changeClass(result);
                // pageNum still holds the page just requested here, because it is incremented only
                // below.
                if (pageNum == 1) {
                    datas = list;
                    if (list.size() == 0) {
                        YToast.shortToast(getContext(), "未搜索到该曲目");
                    }
                } else {
                    datas.addAll(list);
                }
                // For example 20 rows set hasMore and 7 rows clear it, after which load-more does
                // nothing.
                hasMore = list.size() >= 20;
                pageNum++;
                // Rechecks every loaded row, not only the new page, so rows downloaded meanwhile
                // also show state 2.
                for (VideoBean b : datas) {
                    if (DownloadManager.getInstance().isDownload(b)) {
                        b.setDownState(2);
                    }
                }
                // Whole-list refresh, since page 1 replaces the list object.
                netAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        // Only type 2 downloads concern this list; all other types are ignored.
        if (downloadInfo.getType() != 2) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            VideoBean b = datas.get(i);
            // rows are matched by the download url downloadVideo stored in the bean
            if (TextUtils.equals(b.getVideo_detail_path(), downloadInfo.getUrl())) {
                // Percent done, e.g. progress 512 of total 2048 gives 512 * 100 / 2048 = 25.
                b.setProgress((int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal()));
                // Status "over" marks the row playable (2); any other status shows it as
                // downloading (1).
                b.setDownState("over".equals(downloadInfo.getDownloadStatus()) ? 2 : 1);
                netAdapter.notifyItemChanged(i);
                // Stops at the first matching row, so a url held by two rows updates only the
                // first.
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // Unlike download events, every row with the id is reset, and rows already at 0 are not
        // redrawn.
        if (event.getType() == 2) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getId(), event.getId()) && datas.get(i).getDownState() != 0) {
                    datas.get(i).setDownState(0);
                    netAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AiUiEvent event) {
        // 13 starts a new search with the spoken text, dropping the loaded pages.
        if (event.getEventType() == 13) {
            trySearch(event.getInfo());
        } else if (event.getEventType() == 11 || event.getEventType() == 12) {
            // Uses the first digit 1 to 9 or Chinese numeral 一 to 十 in the text; for "第三首", '第'
            // gives 0, then '三' gives index 2 plus 1 = 3, so row 3 is used.
            int n = 0;
            for (char c : event.getInfo().toCharArray()) {
                // indexOf returns -1 for any other character, which yields 0 and lets the loop
                // continue.
                n = c >= '1' && c <= '9' ? c - '0' : "一二三四五六七八九十".indexOf(c) + 1;
                if (n > 0) {
                    break;
                }
            }
            // 0 means no number was found; a number above the row count has no row to act on.
            if (n == 0 || n > datas.size()) {
                YToast.shortToast(getContext(), "暂无此歌");
            } else if (event.getEventType() == 12) {
                play(datas.get(n - 1));
            } else if (datas.get(n - 1).getDownState() == 0) {
                // Reached only for event 11 on a row in state 0; rows already downloading or
                // downloaded are left alone.
                downloadVideo(datas.get(n - 1));
            }
        }
    }

    private void play(VideoBean bean) {
        // Anything not yet downloaded, including rows still downloading, only gets a hint.
        if (bean.getDownState() != 2) {
            YToast.shortToast(getContext(), "请先下载");
            return;
        }
        // The player queue holds just this one row at index 0, with music type 2, before the video
        // player opens.
        MusicManager.getInstance().setMusicType(2);
        List<VideoBean> list = new ArrayList<>();
        list.add(bean);
        MusicManager.getInstance().setMusicList(list);
        MusicManager.getInstance().setCurIndex(0);
        JumpUtils.jumpVideoPlay(getContext(), bean);
    }

    // The download url is fetched by id first and stored in the bean, then handed to DownloadManager.
    private void downloadVideo(VideoBean bean) {
        // The callback writes into the same row object datas holds, which lets
        // onEvent(DownloadInfo) find that row by url later.
        MusicApi.getDownloadUrl(getContext(), bean.getId(), new IHttpCallBack<BaseBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "获取下载链接失败");
            }

            @Override
            public void onSuccess(Call call, BaseBean result) {
                // Any code other than 200 shows the server message and starts no download.
                if (result.getCode() == 200) {
                    // data is cast to String; this is the url that download events later report.
                    bean.setVideo_detail_path((String) result.getData());
                    bean.setNew(true);
                    DownloadManager.getInstance().downloadVideo(bean);
                } else {
                    YToast.longToast(getContext(), result.getMsg());
                }
            }
        });
    }

    private class NetAdapter extends RecyclerView.Adapter<VideoVH> {
        @Override
        public VideoVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoVH(ItemVideoNetBinding.inflate(LayoutInflater.from(getContext()), parent, false));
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

    private class VideoVH extends BaseVH2<ItemVideoNetBinding> {

        public VideoVH(ItemVideoNetBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // Reads the row at bind time; the click handlers below capture this same object.
            VideoBean bean = datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_detail_title());
            viewBinding.tvDes2.setText(bean.getVideo_detail_type());
            viewBinding.tvDes.setText(bean.getTone());
            // The cost label is hidden when integral is 0; a value of 5 shows "5积分".
            viewBinding.tvFen.setVisibility(bean.getIntegral() == 0 ? View.GONE : View.VISIBLE);
            viewBinding.tvFen.setText(bean.getIntegral() + "积分");
            if (bean.getDownState() == 0) {
                viewBinding.btnDownload.setText("下载");
            } else if (bean.getDownState() == 1) {
                viewBinding.btnDownload.setText(bean.getProgress() + "%");
            } else {
                // State 2, and any value other than 0 or 1, shows play.
                viewBinding.btnDownload.setText("播放");
            }
            viewBinding.btnDownload.setOnClickListener(view -> {
                // State is read at tap time, so a row that finished downloading after binding
                // plays right away; taps during state 1 do nothing.
                if (bean.getDownState() == 2) {
                    play(bean);
                } else if (bean.getDownState() == 0) {
                    // Without an id no download url can be fetched, so the tap stops here.
                    if (TextUtils.isEmpty(bean.getId())) {
                        YToast.shortToast(getContext(), "歌曲id为空");
                        return;
                    }
                    // one tap per second, so repeated taps do not request twice
                    viewBinding.btnDownload.setEnabled(false);
                    downloadVideo(bean);
                    viewBinding.btnDownload.postDelayed(() -> viewBinding.btnDownload.setEnabled(true), 1000);
                }
            });
            // Tapping the row plays it; play itself shows the download hint when the state isn't
            // 2.
            viewBinding.getRoot().setOnClickListener(view -> play(bean));
        }
    }
}
