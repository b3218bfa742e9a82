/*
 * Shows a video browsing screen with two lists: a five-column grid of video albums and a
 * two-column grid of downloadable videos that switches between a hot feed and a new feed, loaded
 * page by page. Search text is handed to a separate search screen and does not filter these lists.
 * Each feed response replaces or extends netVideoBeans, marks entries the download manager already
 * holds as downloaded, and gives the result to NetAdapter. EventBus download and delete events
 * update matching rows in place, and tapping a downloaded row builds a one-item play list and
 * opens the player.
 */
package com.norbenor.ui.fragment;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean;
import com.norbenor.net.bean.HotListBean;
import com.norbenor.net.bean.VideoAllAlbumListBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.VideoActivity;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentVideoNetBinding;
import com.example.huoying.databinding.ItemVideoAlbumtypeNetBinding;
import com.example.huoying.databinding.ItemVideoNetBinding;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class VideoNetFragment extends BaseFragment<FragmentVideoNetBinding> implements View.OnClickListener {
    private AlbumAdapter albumAdapter;
    private NetAdapter netAdapter;
    /**
     * Album rows read directly by AlbumAdapter; replaced with a fresh list while albumPageNum is
     * 1, appended to afterwards.
     */
    private List<VideoAllAlbumListBean.RowsBean> albumBeans = new ArrayList<>();
    /**
     * After each successful feed load this is the very same list object as netVideoBeans, because
     * checkDownload returns its argument.
     */
    private List<VideoBean> lastVideoBeans = new ArrayList<>();
    /**
     * Feed entries gathered across pages: a page-1 response replaces the list, later pages are
     * appended.
     */
    private List<VideoBean> netVideoBeans = new ArrayList<>();
    int pageNum = 1;
    private int albumPageNum = 1;
    String searchStr = "";
    /**
     * Feed that loadMore continues: 1 for hot, 2 for new. The default of 2 matches initData
     * loading the new feed first.
     */
    private int type = 2;

    /**
     * Leaves clickTabListener null, so onClick forwards nothing.
     */
    public VideoNetFragment() {
    }

    public VideoNetFragment(VideoActivity.ClickTabListener clickTabListener) {
        this.clickTabListener = clickTabListener;
    }

    private VideoActivity.ClickTabListener clickTabListener;

    @Override
    protected void initView() {
        viewBinding.localRv.setEmptyView(viewBinding.localEmpty.getRoot());
        viewBinding.localRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        viewBinding.localRv.setAdapter(albumAdapter = new AlbumAdapter());
        viewBinding.netRv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.netRv.setEmptyView(viewBinding.netEmpty.getRoot());
        viewBinding.netRv.setAdapter(netAdapter = new NetAdapter());
        // This grid manager replaces the linear one set above, so the video list shows two
        // columns.
        viewBinding.netRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewBinding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. Returning false for other actions or for
                // empty input lets the field apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(viewBinding.et.getText().toString())) {
                        searchStr = viewBinding.et.getText().toString();
                        JumpUtils.jumpVideoOnlineSearch(getContext(), searchStr);
                        return true;
                    }else {
                        YToast.shortToast(getContext(), "输入不能为空");
                    }
                }
                return false;
            }
        });
        // Applies the same empty check and hand-off to the search screen as the keyboard search
        // action.
        viewBinding.btn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(viewBinding.et.getText().toString())) {
                YToast.shortToast(getContext(), "输入不能为空");
                return;
            }
            searchStr = viewBinding.et.getText().toString();
            JumpUtils.jumpVideoOnlineSearch(getContext(), searchStr);
        });
        viewBinding.tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights this tab, clears the search text and resets pageNum to 1, so the hot
                // response replaces the list instead of being appended to the other feed's
                // entries.
                viewBinding.tvHot.setTextColor(getResources().getColor(com.gardelia.R.color.white));
                viewBinding.tvNew.setTextColor(getResources().getColor(R.color.textColor1));
                viewBinding.et.setText("");
                pageNum = 1;
                getHotInfo();
            }
        });
        viewBinding.tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the hot tab handler for the new feed.
                viewBinding.tvNew.setTextColor(getResources().getColor(com.gardelia.R.color.white));
                viewBinding.tvHot.setTextColor(getResources().getColor(R.color.textColor1));
                viewBinding.et.setText("");
                pageNum = 1;
                getNewInfo();
            }
        });
        // pageNum already points at the next page (advanced after each loaded page). Which list is
        // loaded depends on the type set by the last getHotInfo or getNewInfo call.
        viewBinding.netRv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                if (type == 1) {
                    getHotInfo();
                } else {
                    getNewInfo();
                }
            }
        });
        viewBinding.llLocalDynamicSpectrum.setOnClickListener(this);
        viewBinding.llNetDynamicSpectrum.setOnClickListener(this);
        viewBinding.tvUSB.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Forwards only these three tab views, passing the clicked view id to the listener.
        if (clickTabListener != null && (id == R.id.ll_local_dynamic_spectrum||id==R.id.ll_net_dynamic_spectrum||id==R.id.tvUSB)) {
            clickTabListener.onClickTab(view.getId());
        }
    }

    @Override
    protected void initData() {
        // Initial tab colours mark the new feed as selected, matching the getNewInfo call below.
        viewBinding.tvHot.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tvNew.setTextColor(getResources().getColor(com.gardelia.R.color.white));
        getAllAlbumInfo();
        getNewInfo();
    }

    /**
     * Requests page pageNum of the hot feed and sets type so loadMore keeps loading this feed.
     * pageNum advances only on a non-empty page: after page 1 it is 2, and a loadMore appends page
     * 2 and moves it to 3. A null or empty page leaves pageNum and the list unchanged, so the next
     * loadMore asks for the same page again. Failures are ignored.
     */
    final void getHotInfo() {
        type = 1;
        MusicApi.getHotListVideo(getContext(), pageNum + "", new IHttpCallBack<HotListBean>() {

            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onSuccess(Call call, HotListBean result) {
                if (result.getData() != null && result.getData().size() != 0) {
                    if (pageNum == 1) {
                        // On page 1 the converted list replaces the old one, dropping any entries
                        // left from the other feed.
                        netVideoBeans = MusicManager.getInstance().changeClass(result);
                    } else {
                        netVideoBeans.addAll(MusicManager.getInstance().changeClass(result));
                    }
                    pageNum++;
                    // Re-applies download state across the whole accumulated list, not only the
                    // page just added.
                    lastVideoBeans = checkDownload(netVideoBeans);
                    netAdapter.datas = lastVideoBeans;
                    netAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same flow as getHotInfo against the new feed, with type 2 so loadMore continues here.
     */
    final void getNewInfo() {
        type = 2;
        MusicApi.getNewListVideo(getContext(), pageNum + "", new IHttpCallBack<HotListBean>() {

            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onSuccess(Call call, HotListBean result) {
                if (result.getData() != null && result.getData().size() != 0) {
                    if (pageNum == 1) {
                        netVideoBeans = MusicManager.getInstance().changeClass(result);
                    } else {
                        netVideoBeans.addAll(MusicManager.getInstance().changeClass(result));
                    }
                    pageNum++;
                    lastVideoBeans = checkDownload(netVideoBeans);
                    netAdapter.datas = lastVideoBeans;
                    netAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets state 2 on each entry the download manager reports as downloaded and changes the list
     * in place, returning that same list. Entries not found keep their current state and are not
     * reset to 0. A list ListUtils rejects is returned untouched.
     */
    private List<VideoBean> checkDownload(List<VideoBean> lastVideoBeans) {
        if (ListUtils.isValid(lastVideoBeans)) {
            for (VideoBean b : lastVideoBeans) {
                if (DownloadManager.getInstance().isDownload(b)) {
                    b.setDownState(2);
                }
            }
        }
        return lastVideoBeans;
    }

    private void getAllAlbumInfo() {
        // Reads the "from" argument, so the fragment must have arguments set before initData runs.
        MusicApi.getAllVideoAlbumInfo(getContext(), getArguments().getInt("from"), new IHttpCallBack<VideoAllAlbumListBean>() {
            @Override
            public void onFail(Call call, Exception e) {

            }

            @Override
            public void onSuccess(Call call, VideoAllAlbumListBean result) {
                // albumPageNum is never reset, so only the first response replaces the list and
                // any later response is appended.
                if (albumPageNum == 1) {
                    albumBeans = new ArrayList<>();
                }
                if (result.getRows() != null && result.getRows().length > 0) {
                    for (int i = 0; i < result.getRows().length; i++) {
                        // Null entries in the rows array are skipped.
                        if (result.getRows()[i] != null) {
                            albumBeans.add(result.getRows()[i]);
                        }
                    }
                    // The counter advances only on a non-empty response, after which the total in
                    // the title is recomputed over all albums.
                    albumPageNum++;
                    updateAlbumTitle();
                    albumAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Routes a tap: an album row opens its detail screen, and a video entry starts the
     * download-URL request. Objects of any other type are ignored.
     */
    private void checkHasPower(Object obj) {
        if (obj instanceof VideoAllAlbumListBean.RowsBean) {
            VideoAllAlbumListBean.RowsBean bean = ((VideoAllAlbumListBean.RowsBean) obj);
            JumpUtils.jumpVideoDetail(getContext(), bean);
        } else if (obj instanceof VideoBean) {
            VideoBean bean = (VideoBean) obj;
            if (bean.getVideo_type_id().equals("0")) {
                downloadVideo(bean);
            } else {
                downloadVideo(bean);
            }
        }
    }

    /**
     * Sums getNum over every album, counting null as 0. For example, albums with 3, null and 5
     * give 8, which is written into tvNum.
     */
    private void updateAlbumTitle() {
        if (albumAdapter != null) {
            int num = 0;
            for (int i = 0; i < albumBeans.size(); i++) {
                num += albumBeans.get(i).getNum() == null ? 0 : albumBeans.get(i).getNum();
            }
            viewBinding.tvNum.setText("共" + num + "首");
        }
    }

    /**
     * Handles only type-2 events. It finds the first row whose video_detail_path equals the event
     * URL and stores progress as a percentage; the 100L multiplier does the arithmetic in long,
     * e.g. 512 of 2048 gives 25. Status "over" marks the row downloaded and adds the file to the
     * MediaStore video table. Any other status marks it downloading. Only the first matching row
     * is updated and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        if (downloadInfo.getType() != 2) {
            return;
        }

        if (netAdapter.datas == null) {
            return;
        }

        for (int i = 0; i < netAdapter.datas.size(); i++) {
            VideoBean b = netAdapter.datas.get(i);
            // downloadVideo stores the download URL into video_detail_path before the download
            // starts, which is what lets this match succeed.
            if (TextUtils.equals(b.getVideo_detail_path(), downloadInfo.getUrl())) {
                b.setProgress((int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal()));
                if ("over".equals(downloadInfo.getDownloadStatus())) {
                    b.setDownState(2);
                    // A failed MediaStore insert is printed and swallowed, so the row still gets
                    // its state and redraw.
                    try {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, downloadInfo.getPath());
                        values.put(MediaStore.Video.Media.TITLE, downloadInfo.getFileName());
                        getActivity().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recordDownload(b.getId());
                } else {
                    b.setDownState(1);
                }
                netAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Resets every row with a matching id, not just the first, and redraws only rows whose state
     * was not already 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        if (event.getType() == 2) {
            for (int i = 0; i < netAdapter.datas.size(); i++) {
                if (TextUtils.equals(netAdapter.datas.get(i).getId(), event.getId())) {
                    if (netAdapter.datas.get(i).getDownState() != 0) {
                        netAdapter.datas.get(i).setDownState(0);
                        netAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Asks the server for a download URL by video id. On code 200 the returned data, which must be
     * a String for the cast, becomes the bean's path, the bean is flagged new and handed to
     * DownloadManager. Other codes show the server message, and a failed request shows a toast.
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
                    bean.setVideo_detail_path((String) result.getData());
                    bean.setNew(true);
                    DownloadManager.getInstance().downloadVideo(bean);
                } else {
                    YToast.longToast(getContext(), result.getMsg());
                }
            }
        });
    }

    private void recordDownload(String musicId) {
    }

    /**
     * Reads the fragment's albumBeans field on every call, so a replaced list shows after the next
     * notify.
     */
    private class AlbumAdapter extends RecyclerView.Adapter<AlbumVH> {

        @NonNull
        @Override
        public AlbumVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlbumVH(ItemVideoAlbumtypeNetBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return albumBeans == null ? 0 : albumBeans.size();
        }
    }

    private class NetAdapter extends RecyclerView.Adapter<VideoVH> {
        /**
         * Replaced wholesale by the feed callbacks. The event handlers and VideoVH index into this
         * list by adapter position.
         */
        private List<VideoBean> datas = new ArrayList<>();

        @NonNull
        @Override
        public VideoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoVH(ItemVideoNetBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoVH holder, int position) {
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
            // Binds one row and installs click listeners that capture this bean, so later state
            // changes are read when a click happens.
            VideoBean bean = netAdapter.datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_detail_title());
            viewBinding.tvDes2.setText(bean.getVideo_detail_type());
            viewBinding.tvDes.setText(bean.getTone().equals("") ? "" : bean.getTone());
            if (bean.getIntegral() == 0) {//积分为0隐藏
                viewBinding.tvFen.setVisibility(View.GONE);
            } else {
                bean.getDownState();
                viewBinding.tvFen.setVisibility(View.VISIBLE);
                viewBinding.tvFen.setText(bean.getIntegral() + "积分");
            }
            if (bean.getDownState() == 0) {// 未下载
                viewBinding.btnDownload.setText("下载");
            } else if (bean.getDownState() == 1) {//下载中
                viewBinding.btnDownload.setText(bean.getProgress() + "%");
            } else if (bean.getDownState() == 2) {//已下载
                viewBinding.btnDownload.setText("播放");
            }
            // A downloaded item plays and a not-downloaded item starts a download. While
            // downloading, state 1, the tap does nothing.
            viewBinding.btnDownload.setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    // Makes MusicManager hold a one-item list with this video at index 0 before
                    // opening the player.
                    MusicManager.getInstance().setMusicType(2);
                    List<VideoBean> musicBeans = new ArrayList<>();
                    musicBeans.add(bean);
                    MusicManager.getInstance().setMusicList(musicBeans);
                    MusicManager.getInstance().setCurIndex(0);
                    JumpUtils.jumpVideoPlay(view.getContext(), bean);
                } else if (bean.getDownState() == 0) {
                    if (StringUtils.isEmpty(bean.getId())) {
                        YToast.shortToast(getContext(), "歌曲id为空");
                        return;
                    }
                    Log.e("zw==l", "=============");
                    // Disables the button for one second so repeated taps do not send several
                    // download-URL requests. The row only moves to state 1 once a progress event
                    // arrives.
                    viewBinding.btnDownload.setClickable(false);
                    viewBinding.btnDownload.setEnabled(false);
                    checkHasPower(bean);
                    viewBinding.btnDownload.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewBinding.btnDownload.setEnabled(true);
                            viewBinding.btnDownload.setClickable(true);
                        }
                    }, 1000);
                }
            });
            // The whole row plays only when downloaded, otherwise it prompts the user to download
            // first.
            viewBinding.getRoot().setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    MusicManager.getInstance().setMusicType(2);
                    List<VideoBean> musicBeans = new ArrayList<>();
                    musicBeans.add(bean);
                    MusicManager.getInstance().setMusicList(musicBeans);
                    MusicManager.getInstance().setCurIndex(0);
                    JumpUtils.jumpVideoPlay(view.getContext(), bean);
                } else {
                    YToast.shortToast(getContext(), "请先下载");
                }
            });
        }
    }

    private class AlbumVH extends BaseVH2<ItemVideoAlbumtypeNetBinding> {

        public AlbumVH(ItemVideoAlbumtypeNetBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {

            // Tapping an album opens its detail screen through checkHasPower.
            VideoAllAlbumListBean.RowsBean bean = albumBeans.get(position);
            viewBinding.tvName.setText(bean.getName());
            viewBinding.tvNum.setText("数量：" + bean.getNum());
            viewBinding.getRoot().setOnClickListener(view -> checkHasPower(bean));
        }
    }
}
