/*
 * Lists stored music items of type 3 from the download database, optionally filtered by a search
 * string, and lets the user toggle their collected flag or delete them. loadLocal queries
 * DownloadDBHelper with the last filter and parses each task's JSON into a QupuBean. It keeps only
 * entries that DownloadManager reports as downloaded and swaps the result into datas. EventBus
 * handlers reload or trim that list when downloads finish, items are deleted or the collected flag
 * changes.
 */
package com.norbenor.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.net.bean.QupuBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class PuCollectFragment extends BaseFragment<FragmentMusiceCollectBinding> {

    private List<ItemData> datas = new ArrayList<>();
    private RAdapter adapter;
    /**
     * Last non-empty search text, reused by event-driven reloads so the list stays filtered; null
     * until the first search.
     */
    private String filterStr;

    @Override
    protected void initView() {
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        viewBinding.searchLayout.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

    private void trySearch() {
        String s = viewBinding.searchLayout.et.getText().toString();
        // An empty query is ignored, which keeps the previous filter and list.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        filterStr = s;
        loadLocal(s);
    }

    private void loadLocal(String filterStr) {
        // Replaces the whole list with the filtered, downloaded type-3 entries and redraws every
        // row.
        datas = checkDownloadState(DownloadDBHelper.getInstance(getContext()).getAllCollTasksByFilter(3, filterStr));
        adapter.notifyDataSetChanged();
    }

    private class RAdapter extends RecyclerView.Adapter<QupuBeanVH> {

        @Override
        public QupuBeanVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QupuBeanVH(ItemLocalMusicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(QupuBeanVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private class QupuBeanVH extends BaseVH2<ItemLocalMusicBinding> {

        public QupuBeanVH(ItemLocalMusicBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            ItemData itemData = datas.get(position);
            QupuBean s = itemData.song;
            viewBinding.tvName.setText(s.getQupu_detail_title());

            String author = s.getQupu_detail_singer();
            if (TextUtils.isEmpty(author)) {
                author = "未知";
            }
            viewBinding.tvContent.setText("歌手：" + author);

            String type = s.getQupu_detail_type();
            if (TextUtils.isEmpty(type)) {
                type = "未知";
            }
            viewBinding.tvDes.setText("类型：" + type);

            // The icon shows the item's current collected flag.
            viewBinding.ivColl.setImageResource(datas.get(position).isColl ? R.drawable.icon_music_collect_selected : R.drawable.icon_music_collect_no_select);
            viewBinding.ivColl.setOnClickListener(v -> {
                changeColl(itemData);
            });

            // A long press opens the delete confirmation; returning false does not consume the
            // long click.
            viewBinding.getRoot().setOnLongClickListener(v -> {
                del(itemData);
                return false;
            });
        }


    }

    /**
     * Asks for confirmation, then deletes through DownloadManager. The list is not changed here;
     * rows are removed by the DeleteEvent handler.
     */
    private void del(ItemData itemData) {
        QupuBean song = itemData.song;
        DelVideoDialog dialog = new DelVideoDialog(getContext());
        dialog.setContent("是否删除" + song.getQupu_detail_title() + "?")
                .setListener(v -> {
                    DownloadManager.getInstance().delete(song);
                    dialog.cancel();
                });
        dialog.show();
    }

    /**
     * Flips the item's collected flag and saves it to the database under type 3 with the item's
     * id. Uncollecting also removes the row, taking its index before removal so notifyItemRemoved
     * targets the right position; collecting keeps the row.
     */
    private void changeColl(ItemData s) {
        boolean b = !s.isColl;
        s.isColl = b;
        if (!b) {
            int index = datas.indexOf(s);
            datas.remove(s);
            adapter.notifyItemRemoved(index);
        }
        DownloadDBHelper.getInstance(getContext())
                .changeColl(3, s.song.getId(), b);
    }

    /**
     * Pairs a parsed QupuBean with the collected flag read from its database task.
     */
    private class ItemData {
        boolean isColl;
        QupuBean song;
    }

    private List<ItemData> checkDownloadState(List<DownloadTask> songs) {
        List<ItemData> itemData = new ArrayList<>();
        if (ListUtils.isValid(songs)) {
            for (int i = 0; i < songs.size(); i++) {
                // Each task stores its item as JSON, parsed here with a new Gson instance per
                // entry.
                QupuBean s = new Gson().fromJson(songs.get(i).getJson(), QupuBean.class);
                if (DownloadManager.getInstance().isDownload(s)) {
                    ItemData data = new ItemData();
                    data.song = s;
                    data.isColl = songs.get(i).isColl();
                    itemData.add(data);
                }
            }
        }
        return itemData;
    }


    @Override
    protected void initData() {
        loadLocal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {

        // Only finished downloads of type 3 reload the list, using the current filter.
        if ("over".equals(downloadInfo.getDownloadStatus()) && downloadInfo.getType() == 3) {
            loadLocal();
        }
    }

    @Subscribe
    public void onEvent(DeleteEvent deleteEvent) {
        // For delete events of type 3, removes rows whose title equals the event id.
        if (deleteEvent.getType() == 3) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).song.getQupu_detail_title(), deleteEvent.getId())) {
                    datas.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(CollEvent event) {
        // For type-3 changes, a newly collected item reloads the list, and an uncollected one
        // removes rows with the same id.
        if (event.getTask().getType() == 3) {
            if (event.getTask().isColl()) {
                loadLocal();
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    if (TextUtils.equals(datas.get(i).song.getId(), event.getTask().getId())) {
                        datas.remove(i);
                        adapter.notifyItemRemoved(i);
                    }
                }
            }

        }
    }

    /**
     * Reloads with the last search filter, which is null before any search.
     */
    private void loadLocal() {
        loadLocal(filterStr);
    }
}
