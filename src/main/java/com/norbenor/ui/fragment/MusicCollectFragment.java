/*
 * Lists the downloaded songs of collected tasks of type 1 in a RecyclerView, with a search box
 * that filters them. Each load asks DownloadDBHelper for collected tasks of type 1 that match the
 * current filter, parses each task's JSON into a Song with Gson, and keeps only those
 * DownloadManager reports as downloaded. The result replaces datas, which the adapter and view
 * holders read by position. Event bus handlers reload or prune datas when a type-1 download
 * finishes, a delete event arrives or a collect state changes. loadLocal notifies the adapter
 * created in initView, so it must not run before initView.
 */
package com.norbenor.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.dialog.DelVideoDialog;
import com.norbenor.utils.ListUtils;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentMusiceCollectBinding;
import com.example.huoying.databinding.ItemLocalMusicBinding;
import com.example.huoying.db.CollEvent;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class MusicCollectFragment extends BaseFragment<FragmentMusiceCollectBinding> {

    /**
     * Rows on screen; loadLocal replaces the whole list, while removals edit it in place and
     * notify the adapter at the removed index.
     */
    private List<ItemData> datas = new ArrayList<>();
    private RAdapter adapter;
    /**
     * Last non-empty search keyword; it stays null until the first search, and every event-driven
     * reload reuses it so the filter survives refreshes.
     */
    private String filterStr;

    @Override
    protected void initView() {
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        viewBinding.searchLayout.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor's default action handling in place after the
                // search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trySearch();
                }
                return false;
            }
        });
        viewBinding.searchLayout.btn.setOnClickListener(v -> {
            trySearch();
        });
    }

    /**
     * An empty keyword returns early, so clearing the box and searching keeps the previous filter
     * rather than showing everything.
     */
    private void trySearch() {
        String keyWord = viewBinding.searchLayout.et.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        filterStr = keyWord;
        loadLocal(keyWord);
    }

    private void loadLocal(String filter) {
        datas = checkDownloadState(DownloadDBHelper.getInstance(getContext())
                .getAllCollTasksByFilter(1, filter));
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list, which stays empty when tasks is not valid; tasks whose parsed Song is not
     * downloaded are dropped, and each kept row also carries the task's collect flag.
     */
    private List<ItemData> checkDownloadState(List<DownloadTask> tasks) {
        List<ItemData> list = new ArrayList<>();
        if (ListUtils.isValid(tasks)) {
            for (int i = 0; i < tasks.size(); i++) {
                Song bean = new Gson().fromJson(tasks.get(i).getJson(), Song.class);
                if (DownloadManager.getInstance().isDownload(bean)) {
                    ItemData itemData = new ItemData();
                    itemData.song = bean;
                    itemData.isColl = tasks.get(i).isColl();
                    list.add(itemData);
                }
            }
        }
        return list;
    }

    @Override
    protected void initData() {
        loadLocal();
    }

    /**
     * Delivered on the main thread; only a finished ("over") download of type 1 triggers a reload
     * with the current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        if ("over".equals(downloadInfo.getDownloadStatus()) && downloadInfo.getType() == 1) {
            loadLocal();
        }
    }

    /**
     * Without a thread mode this handler runs on the posting thread; every row whose song id
     * matches the event id is removed and its index notified.
     */
    @Subscribe
    public void onEvent(DeleteEvent deleteEvent) {
        if (deleteEvent.getType() == 1) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).song.getSongId(), deleteEvent.getId())) {
                    datas.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    private class SongVH extends BaseVH2<ItemLocalMusicBinding> {

        public SongVH(ItemLocalMusicBinding viewBinding) {
            super(viewBinding);
        }

        /**
         * Reads the row at this position, shows "未知" when the singer or original singer is empty,
         * and re-attaches listeners on every bind so they act on this row's data.
         */
        @Override
        public void update(int position) {
            ItemData data = datas.get(position);
            Song song = data.song;
            viewBinding.tvName.setText(song.getSongName());
            String single = song.getSinger();
            if (TextUtils.isEmpty(single)) {
                single = "未知";
            }
            viewBinding.tvContent.setText("歌手：" + single);
            String originalSingle = song.getOriginSinger();
            if (TextUtils.isEmpty(originalSingle)) {
                originalSingle = "未知";
            }
            viewBinding.tvDes.setText("原唱：" + originalSingle);
            viewBinding.ivColl.setImageResource(datas.get(position).isColl ?
                    R.drawable.icon_music_collect_selected : R.drawable.icon_music_collect_no_select);
            viewBinding.ivColl.setOnClickListener(v -> {
                changeColl(data);
            });
            viewBinding.getRoot().setOnLongClickListener(v -> {
                del(data);
                // Returning true consumes the long press, so no click fires after the delete
                // dialog opens.
                return true;
            });
            // Opens the player with the song and the path of the file DownloadManager maps it to.
            viewBinding.getRoot().setOnClickListener(v -> {
                JumpUtils.jumpMusicPlayer(v.getContext(), song,
                        getLocalPath(song));
            });
        }

    }

    /**
     * Confirming only asks DownloadManager to delete the song and closes the dialog; datas is left
     * untouched here, and rows leave the list through the DeleteEvent handler.
     */
    private void del(ItemData data) {
        Song song = data.song;
        DelVideoDialog dialog = new DelVideoDialog(getContext());
        dialog.setContent("是否删除" + song.getSongName() + "?")
                .setListener(v -> {
                    DownloadManager.getInstance().delete(song);
                    dialog.cancel();
                });
        dialog.show();
    }

    /**
     * Flips the flag and persists it for type 1. Only the change to not collected alters the list:
     * for a row at index 2, indexOf returns 2 before the removal shifts later rows, the row is
     * removed and notifyItemRemoved(2) is sent.
     */
    private void changeColl(ItemData data) {
        data.isColl = !data.isColl;
        if (!data.isColl) {
            int index = datas.indexOf(data);
            datas.remove(data);
            adapter.notifyItemRemoved(index);
        }
        DownloadDBHelper.getInstance(getContext())
                .changeColl(1, data.song.getSongId(), data.isColl);
    }

    /**
     * A task of another type is ignored; a newly collected task causes a full reload with the
     * current filter, while an uncollected one removes the rows with its id.
     */
    @Subscribe
    public void onEvent(CollEvent coll) {
        boolean handle = coll.getTask().getType() == 1;
        if (!handle) return;
        if (coll.getTask().isColl()) {
            loadLocal();
        } else {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).song.getSongId(),
                        coll.getTask().getId())) {
                    datas.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    private void loadLocal() {
        loadLocal(filterStr);
    }

    /**
     * Pairs a parsed Song with the collect flag from its task; the flag chooses the collect icon
     * and is flipped in place by changeColl.
     */
    private class ItemData {

        Song song;
        boolean isColl;

    }

    /**
     * Returns the path of the local file DownloadManager gives for the song.
     */
    private String getLocalPath(Song song) {
        DownloadManager manager = DownloadManager.getInstance();
        File localFile = manager.getLocalFile(song);
        return localFile.getPath();
    }

    /**
     * Item count and binding both read datas directly, so any replacement of datas has to be
     * followed by a notify call.
     */
    private class RAdapter extends RecyclerView.Adapter<SongVH> {
        @NonNull
        @Override
        public SongVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SongVH(ItemLocalMusicBinding.inflate(LayoutInflater.from(getContext()),
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SongVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

}
