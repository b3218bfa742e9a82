/*
 * Shows a five-column grid of video albums fetched for the fragment's type, plus a search box
 * whose results page into a second list. The search list shares the page number, the more-pages
 * flag and the query text across asynchronous requests. Download events arriving on the main
 * thread update the progress and state of matching search rows. Playing, downloading and opening
 * an album each first ask the server whether the user has access, and show CDKDialog when access
 * is denied.
 */
package com.norbenor.ui.fragment;

import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.BaseBean2;
import com.norbenor.net.bean.SearchVideoBean;
import com.norbenor.net.bean.VideoAlbumBean;
import com.norbenor.net.bean.VideoAlbumListBean;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.dialog.CDKDialog;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.FragmentTrainingBinding;
import com.example.huoying.databinding.ItemVideoNetBinding;
import com.example.huoying.databinding.ItemVideoTrainingBinding;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class TrainingFragment extends BaseFragment<FragmentTrainingBinding> {

    /**
     * Album grid adapter; it reads the fragment's datas field on each bind, so replacing that list
     * is enough before notifying.
     */
    private RAdapter adapter;
    private NetAdapter netAdapter;
    private List<VideoAlbumBean> datas = new ArrayList<>();
    /**
     * Page currently requested for searchStr; a success handler treats a value of 1 as "replace
     * the list" and any other value as "append".
     */
    private int searchPageNum = 1;
    /**
     * True only when the last successful page held exactly 20 items; failures and empty pages set
     * it false, which stops loadMore.
     */
    private boolean hasMore = false;
    String type = "";
    private String searchStr;

    @Override
    protected void initView() {
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        adapter.notifyDataSetChanged();

        viewBinding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a search; returning
                // false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(viewBinding.et.getText().toString())) {
                    searchStr = viewBinding.et.getText().toString();
                    trySearch();
                }
                return false;
            }
        });
        // The button and the keyboard both store the text in searchStr before searching, because
        // search reads the field rather than taking the query as an argument.
        viewBinding.btn.setOnClickListener(view -> {
            if (TextUtils.isEmpty(viewBinding.et.getText().toString())) {
                return;
            }
            searchStr = viewBinding.et.getText().toString();
            trySearch();
        });
        viewBinding.netRv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.netRv.setEmptyView(viewBinding.netEmpty.getRoot());
        viewBinding.netRv.setAdapter(netAdapter = new NetAdapter());
        // MyRecyclerView calls this when the search list wants more rows; it forwards to the
        // fragment's loadMore.
        viewBinding.netRv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                TrainingFragment.this.loadMore();
            }
        });
    }

    /**
     * The page number is incremented before the request, so after page 1 returns 20 items the next
     * call asks for page 2.
     */
    private void loadMore() {
        if (hasMore) {
            search(++searchPageNum);
        }
    }

    /**
     * Resetting to page 1 makes the success handler clear the old results instead of appending to
     * them.
     */
    private void trySearch() {
        searchPageNum = 1;
        search(searchPageNum);
    }

    private void search(int pageNum) {
        MusicApi.searchVideo2(getContext(), searchStr, String.valueOf(pageNum), new IHttpCallBack<SearchVideoBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                hasMore = false;
            }

            @Override
            public void onSuccess(Call call, SearchVideoBean t) {
                if (t != null && ListUtils.isValid(t.getData())) {
                    // This reads the shared searchPageNum field when the response arrives, not the
                    // page that was requested.
                    if (searchPageNum == 1) {
                        netAdapter.datas.clear();
                    }
                    // Rows already downloaded are marked state 2 by checkDownload before they are
                    // merged in, so they show the play label at once.
                    ListUtils.mergeList(netAdapter.datas, checkDownload(t.getData()));
                    hasMore = t.getData().size() == 20;
                } else {
                    hasMore = false;
                }
                netAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Changes the given items in place and returns the same list; a null or empty list is returned
     * unchanged.
     */
    private List<VideoBean> checkDownload(List<VideoBean> lastVideoBeans) {
        if (ListUtils.isValid(lastVideoBeans)) {
            for (VideoBean video : lastVideoBeans) {
                if (DownloadManager.getInstance().isPxDownload(video)) {
                    video.setDownState(2);
                }
            }
        }
        return lastVideoBeans;
    }

    /**
     * Stores type under the "type" key, which initData reads back into the type field.
     */
    public static TrainingFragment create(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        TrainingFragment fragment = new TrainingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null when the key is absent, so type can become null here.
            type = arguments.getString("type");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The albums are fetched only while the list is empty, so after a non-empty load later
        // resumes do not refetch, while a failed or empty load is retried on each resume.
        if (datas.size() == 0) {
            getAllAlbumInfo();
        }
    }

    private void getAllAlbumInfo() {
        MusicApi.getAllVideoAlbumInfo_new(getContext(), type, new IHttpCallBack<VideoAlbumListBean>() {
            @Override
            public void onSuccess(Call call, VideoAlbumListBean t) {
                // This replaces the list reference instead of copying into it; RAdapter reads
                // datas directly, so the notify shows the new list.
                datas = t.getData();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadBean) {
        // Only events of type 2 are handled; all other types are ignored.
        switch (downloadBean.getType()) {
            case 2:
                for (int i = 0; i < netAdapter.datas.size(); i++) {
                    VideoBean item = netAdapter.datas.get(i);
                    // The row is matched by comparing its detail path to the download URL.
                    if (TextUtils.equals(item.getVideo_detail_path(), downloadBean.getUrl())) {
                        // The percentage is computed in long arithmetic and truncated, so a
                        // progress of 512 out of 2048 gives 25.
                        item.setProgress((int) (downloadBean.getProgress() * 100L / downloadBean.getTotal()));
                        // When the status is "over", the row becomes state 2 and the file's path
                        // and name are inserted into the external audio MediaStore table. A failed
                        // insert is printed and does not stop the row update. Any other status
                        // keeps the row at state 1.
                        if ("over".equals(downloadBean.getDownloadStatus())) {
                            item.setDownState(2);
                            try {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Audio.Media.DATA, downloadBean.getPath());
                                values.put(MediaStore.Audio.Media.TITLE, downloadBean.getFileName());
                                getActivity().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            item.setDownState(1);
                        }
                        // Only the matched row is redrawn, and the loop stops at the first match.
                        netAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    private class RAdapter extends RecyclerView.Adapter<SongVH> {

        @Override
        public SongVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongVH(ItemVideoTrainingBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(SongVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    class SongVH extends BaseVH2<ItemVideoTrainingBinding> {

        public SongVH(ItemVideoTrainingBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            VideoAlbumBean bean = datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_list_title());
            // A new listener is attached on each bind, so the listener always holds the album
            // currently shown in this row.
            viewBinding.getRoot().setOnClickListener(new SongClickListener(TrainingFragment.this, bean));
        }
    }

    /**
     * Access is checked by the video's type id. If granted, the player queue becomes this single
     * video with music type 4 and index 0, and then the player opens. If denied, the code dialog
     * is shown. A null detail does nothing, and a failed request shows a network toast.
     */
    private void jumpPlay(VideoBean bean) {
        MusicApi.userCheckVideoType(getContext(), bean.getVideo_type_id(), new IHttpCallBack<BaseBean2<String>>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "请检查网络");
            }

            @Override
            public void onSuccess(Call call, BaseBean2<String> t) {
                if (t.getDetailBean() != null) {
                    if (t.getDetailBean().isStatus()) {
                        MusicManager.getInstance().setMusicType(4);
                        List list = new ArrayList<>();
                        list.add(bean);
                        // The list is set before the index so that index 0 refers to this single
                        // video.
                        MusicManager.getInstance().setMusicList(list);
                        MusicManager.getInstance().setCurIndex(0);
                        JumpUtils.jumpVideoPlay(getContext(), bean);
                    } else {
                        new CDKDialog(getContext(), 1).show();
                    }
                }
            }
        });
    }

    /**
     * Uses the same access check as jumpPlay. If granted, DownloadManager starts the download, and
     * its progress comes back to onEvent as DownloadInfo events.
     */
    private void downloadVideo(VideoBean bean) {
        MusicApi.userCheckVideoType(getContext(), bean.getVideo_type_id(), new IHttpCallBack<BaseBean2<String>>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "请检查网络");
            }

            @Override
            public void onSuccess(Call call, BaseBean2<String> t) {
                if (t.getDetailBean() != null) {
                    if (t.getDetailBean().isStatus()) {
                        DownloadManager.getInstance().downloadPxVideo(bean);
                        YToast.shortToast(getContext(), "开始下载");
                    } else {
                        new CDKDialog(getContext(), 1).show();
                    }
                }
            }
        });
    }

    private class NetAdapter extends RecyclerView.Adapter<VideoVH> {

        /**
         * Owned by this adapter but filled, cleared and read directly by the fragment's search
         * handlers, onEvent and VideoVH.
         */
        private List<VideoBean> datas = new ArrayList<>();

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
            VideoBean bean = netAdapter.datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_detail_title());
            viewBinding.tvDes.setText(bean.getVideo_detail_type());
            // Down state 0 means not downloaded, 1 means downloading with a percentage label, and
            // 2 means downloaded with a play label.
            if (bean.getDownState() == 0) {
                viewBinding.btnDownload.setText("下载");
            } else if (bean.getDownState() == 1) {
                viewBinding.btnDownload.setText(bean.getProgress() + "%");
            } else if (bean.getDownState() == 2) {
                viewBinding.btnDownload.setText("播放");
            }
            // The button plays a downloaded video and starts a download for one in state 0. A tap
            // during state 1 does nothing, which prevents a second download of the same video.
            viewBinding.btnDownload.setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    jumpPlay(bean);
                } else if (bean.getDownState() == 0) {
                    downloadVideo(bean);
                }
            });
            // Tapping the row plays only downloaded videos; any other state shows a toast asking
            // the user to download first.
            viewBinding.getRoot().setOnClickListener(view -> {
                if (bean.getDownState() == 2) {
                    jumpPlay(bean);
                } else {
                    YToast.shortToast(getContext(), "请先下载");
                }
            });
        }
    }

}
