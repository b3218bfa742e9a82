/*
 * Searches an online music service by the typed song name and shows the results in a four-column
 * grid with paging, where each song can be downloaded or played. trySearch fetches one page at a
 * time using pageNum. Page 1 replaces the list, and later pages are merged into datas, which
 * RAdapter and SongVH read directly. Each Song carries a download state (0 not downloaded, 1
 * downloading, 2 downloaded) that checkDownloadState, the EventBus handlers and the item buttons
 * update and display. Downloads go through DownloadManager after a storage-permission check, and
 * tab clicks are forwarded to the listener passed to the constructor.
 */
package com.norbenor.ui.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.MusicApi;
import com.norbenor.net.bean.SearchMusicBean;
import com.norbenor.net.bean.Song;
import com.norbenor.net2.IHttpCallBack;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.PuActivity;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.norbenor.widget.MyRecyclerView;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentMusiceNetBinding;
import com.example.huoying.databinding.ItemNetMusicBinding;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class MusicNetFragment extends BaseFragment<FragmentMusiceNetBinding> implements View.OnClickListener {
    private RAdapter adapter;
    /**
     * Reassigned rather than cleared on a first-page search; RAdapter reads this field on every
     * call, so notifyDataSetChanged after reassignment shows the new list.
     */
    private List<Song> datas = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is reset to 1 by each explicit search and advanced
     * only after a page returns items, so a failed or empty load-more retries the same page.
     */
    private int pageNum = 1;
    private PuActivity.ClickTabListener tabListener;

    /**
     * The listener receives the view id of whichever tab view is clicked.
     */
    public MusicNetFragment(PuActivity.ClickTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    protected void initView() {
        viewBinding.tv1.setBackgroundResource(R.drawable.ic_net_music);
        viewBinding.tv2.setBackgroundResource(R.drawable.ic_local_music);
        viewBinding.tv3.setBackgroundResource(R.drawable.ic_sd_music);
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The empty view shows while datas has no items; its prompt text is set at the end of
        // initView.
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        viewBinding.searchLayout.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search; returning false leaves
                // the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    trySearch();
                }
                return false;
            }
        });
        viewBinding.searchLayout.btn.setOnClickListener(v -> {
            pageNum = 1;
            trySearch();
        });
        // Load-more keeps the current pageNum, which onSuccess has already advanced past the last
        // loaded page.
        viewBinding.rv.setLoadMoreInterface(new MyRecyclerView.LoadMoreInterface() {
            @Override
            public void loadMore() {
                trySearch();
            }
        });
        viewBinding.tv1.setOnClickListener(this);
        viewBinding.tv2.setOnClickListener(this);
        viewBinding.tv3.setOnClickListener(this);
        viewBinding.emptyLayout.tv.setText("请输入想要搜索的歌名并点击搜索");
    }

    /**
     * Does nothing for an empty query; otherwise requests page pageNum for the current text. A
     * load-more reads the text again, so editing the field without searching continues the page
     * count with the new text.
     */
    private void trySearch() {
        String s = viewBinding.searchLayout.et.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        MusicApi.searchBanZouMusic(getActivity(), s, String.valueOf(pageNum), new IHttpCallBack<SearchMusicBean>() {
            @Override
            public void onFail(Call call, Exception e) {
                YToast.shortToast(getContext(), "搜索失败");
            }

            @Override
            public void onSuccess(Call call, SearchMusicBean response) {
                // A null or empty response on a later page leaves the list untouched, while on
                // page 1 it clears the list so the empty view appears.
                if (response != null && ListUtils.isValid(response.getData())) {
                    if (pageNum == 1) {
                        datas = response.getData();
                    } else {
                        // Each new song is compared with the current list by songId: a match
                        // breaks out, otherwise the song is appended when the scan reaches the
                        // last entry. Appended songs join datas at once, so an id repeated within
                        // the same page is added only once. For example, ids A, A against [B] add
                        // A on the first pass and break on the second.
                        for (int i = 0; i < response.getData().size(); i++) {
                            for (int j = 0; j < datas.size(); j++) {
                                if (datas.get(j).getSongId().equals(response.getData().get(i).getSongId())) {
                                    break;
                                }
                                if (j == datas.size() - 1) {
                                    datas.add(response.getData().get(i));
                                }
                            }
                        }
                    }

                    pageNum++;
                    // Songs already downloaded are marked state 2 so their button offers play
                    // instead of download.
                    datas = checkDownloadState(datas);
                    adapter.notifyDataSetChanged();
                } else if (pageNum == 1) {
                    datas = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        );
    }


    /**
     * Sets state 2 on each song that DownloadManager reports as downloaded and returns the same
     * list; other songs keep whatever state they had.
     */
    private List<Song> checkDownloadState(List<Song> datas) {
        if (ListUtils.isValid(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                Song s = datas.get(i);
                if (DownloadManager.getInstance().isDownload(s)) {
                    s.setDownState(2);
                }
            }
        }
        return datas;
    }

    /**
     * Matches a progress report to the first song whose hqurl equals the download URL and
     * refreshes only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        YLog.d(TAG, ">>>> " + downloadInfo.toString());
        for (int i = 0; i < datas.size(); i++) {
            Song bean = datas.get(i);
            if (TextUtils.equals(bean.getHqurl(), downloadInfo.getUrl())) {
                // Whole-number percentage, computed in long arithmetic because of 100L; 512 of
                // 2048 gives 25.
                int progress = (int) (downloadInfo.getProgress() * 100L / downloadInfo.getTotal());
                bean.setProgress(progress);
                // A status of over marks the song downloaded and registers the file's path and
                // name with the media store; a failed insert is only logged. Any other status
                // shows the song as downloading.
                if ("over".equals(downloadInfo.getDownloadStatus())) {
                    bean.setDownState(2);
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, downloadInfo.getPath());
                    values.put(MediaStore.MediaColumns.TITLE, downloadInfo.getFileName());
                    try {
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

    /**
     * Delete events of type 1 reset every song with a matching id to not downloaded, refreshing
     * only rows whose state actually changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent deleteEvent) {
        if (deleteEvent.getType() == 1) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getSongId(), deleteEvent.getId())) {
                    if (datas.get(i).getDownState() != 0) {
                        datas.get(i).setDownState(0);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Backed directly by the datas field, so item count and binding always reflect the current
     * list reference.
     */
    private class RAdapter extends RecyclerView.Adapter<SongVH> {

        @Override
        public SongVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongVH(ItemNetMusicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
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

    private class SongVH extends BaseVH2<ItemNetMusicBinding> {

        public SongVH(ItemNetMusicBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // Draws the row for states 0, 1 and 2; any other state leaves the button text from the
            // recycled view.
            Song s = datas.get(position);
            viewBinding.tvName.setText(s.getSongName());

            String des = s.getOriginSinger();
            if (TextUtils.isEmpty(des)) {
                des = "未知";
            }
            viewBinding.tvDes.setText("原唱：" + des);

            if (s.getDownState() == 0) {
                viewBinding.btnDownload.setText("下载");
            } else if (s.getDownState() == 1) {
                viewBinding.btnDownload.setText(s.getProgress() + "%");
            } else if (s.getDownState() == 2) {
                viewBinding.btnDownload.setText("播放");
            }

            // The listener captures the song and position from bind time. The button plays a
            // downloaded song, starts a download for state 0 and ignores taps while a download is
            // in progress.
            viewBinding.btnDownload.setOnClickListener(v -> {
                if (s.getDownState() == 2) {
                    MusicManager.getInstance().setMusicType(1);
                    MusicManager.getInstance().setMusicList(datas);
                    MusicManager.getInstance().setCurIndex(position);
                    JumpUtils.jumpMusicPlayer(v.getContext(), s, "");
                } else {
                    if (s.getDownState() == 0) {
                        download(position);
                    }
                }
            });

            // Tapping the row opens the player whatever the download state, handing MusicManager
            // the whole result list with this position as the current index under music type 1.
            viewBinding.getRoot().setOnClickListener(v -> {
                MusicManager.getInstance().setMusicType(1);
                MusicManager.getInstance().setMusicList(datas);
                MusicManager.getInstance().setCurIndex(position);
                JumpUtils.jumpMusicPlayer(v.getContext(), s, "");
            });


        }
    }

    private Song tempDownloadSong = null;

    /**
     * Downloads straight away only when write permission is granted and the song has a download
     * URL. Otherwise it remembers the song and requests write permission with code 100, leaving
     * onRequestPermissionsResult to start the download.
     */
    private void download(int pos) {
        Song bean = datas.get(pos);
        if (bean.getDownState() == 0) {
            if (hasPer() && !TextUtils.isEmpty(bean.getDownloadurl())) {
                DownloadManager.getInstance().downloadMusic(bean);
            } else {
                //申请读写权限，有权限时下载！
                tempDownloadSong = bean;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }

    private boolean hasPer() {
        int permissionC = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionC == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks the permission for any request result instead of reading grantResults; with
        // permission and a remembered song it starts that download, otherwise it shows a toast.
        if (hasPer() && tempDownloadSong != null) {
            DownloadManager.getInstance().downloadMusic(tempDownloadSong);
        } else {
            YToast.shortToast(getContext(), "请先允许权限才能下载哦");
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * Forwards clicks on the three tab views to the listener by view id; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
                tabListener.onClickTab(v.getId());
                break;
        }
    }
}
