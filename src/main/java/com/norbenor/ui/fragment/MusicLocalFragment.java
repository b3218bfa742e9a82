/*
 * Shows downloaded and locally imported songs in a four-column grid, with search, collect, delete,
 * edit and play actions on each item. Loading runs in two stages: loadLocal turns the type 1 tasks
 * matching the filter into songs that DownloadManager reports as downloaded, then LoadAllAsyncTask
 * scans a local music folder on a background thread and appends the files that match no listed
 * song. The datas list is shared by the adapter, the view holders, the scan and the event
 * handlers. EventBus events for downloads, collect changes and deletions reload or trim it.
 */
package com.norbenor.ui.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.Song;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.PuActivity;
import com.norbenor.ui.dialog.DelVideoDialog;
import com.norbenor.ui.dialog.MusicSelectDialog;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YLog;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentMusiceLocalBinding;
import com.example.huoying.databinding.ItemLocalMusicBinding;
import com.example.huoying.db.CollEvent;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class MusicLocalFragment extends BaseFragment<FragmentMusiceLocalBinding> implements View.OnClickListener {
    /**
     * Last non-empty search text; null until a search runs, and every later reload reuses it as
     * the filter.
     */
    private String filterStr;
    private PuActivity.ClickTabListener tabListener;
    private RAdapter adapter;
    /**
     * Rows shown by the adapter; loadLocal replaces the list object, while the scan and
     * DeleteEvent change it in place, and holders always read the current reference.
     */
    private List<Song> datas = new ArrayList<>();

    /**
     * The listener receives the id of whichever of the three tabs is clicked.
     */
    public MusicLocalFragment(PuActivity.ClickTabListener tabListener) {
        this.tabListener = tabListener;
    }

    @Override
    protected void initView() {
        viewBinding.tv1.setBackgroundResource(R.drawable.ic_net_music);
        viewBinding.tv2.setBackgroundResource(R.drawable.ic_local_music);
        viewBinding.tv3.setBackgroundResource(R.drawable.ic_sd_music);
        // the layout's words and marked tab are the score screen's; here the tabs open the music pages
        viewBinding.tv1.setText("在线音乐");
        viewBinding.tv2.setText("本地音乐");
        viewBinding.tv3.setText("本地导入");
        // Order matters: tv2 copies tv1's color before tv1 is given tv3's, so tv2 ends up with
        // tv1's starting color.
        viewBinding.tv2.setTextColor(viewBinding.tv1.getCurrentTextColor());
        viewBinding.tv1.setTextColor(viewBinding.tv3.getCurrentTextColor());
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());
        viewBinding.searchLayout.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action runs a search; returning false leaves the action
                // unconsumed so the editor's default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trySearch();
                }
                return false;
            }
        });
        viewBinding.searchLayout.btn.setOnClickListener(v -> trySearch());
        viewBinding.tv1.setOnClickListener(this::onClick);
        viewBinding.tv2.setOnClickListener(this::onClick);
        viewBinding.tv3.setOnClickListener(this::onClick);
    }

    @Override
    protected void initData() {

    }

    private void trySearch() {
        String str = viewBinding.searchLayout.et.getText().toString();
        // Empty text returns early, so clearing the box does not clear filterStr and the previous
        // filter stays in force for reloads.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.filterStr = str;
        loadLocal(str);
    }

    /**
     * Replaces datas with the database songs and redraws, then starts the folder scan, which
     * appends local files once it finishes.
     */
    private void loadLocal(String filter) {
        DownloadDBHelper helper = DownloadDBHelper.getInstance(getContext());
        datas = checkDownloadState(helper.getAllTasksByFilter(1, filter));
        adapter.notifyDataSetChanged();
        localFile();
    }

    /**
     * Each task's JSON becomes a Song, and only songs DownloadManager reports as downloaded are
     * kept, carrying the task's collect flag; with three tasks of which one is not downloaded, two
     * songs come back. An invalid task list gives an empty result.
     */
    private List<Song> checkDownloadState(List<DownloadTask> downloadInfos) {
        List<Song> result = new ArrayList<>();
        if (ListUtils.isValid(downloadInfos)) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                Gson gson = new Gson();
                Song song = gson.fromJson(downloadInfos.get(i).getJson(), Song.class);
                if (DownloadManager.getInstance().isDownload(song)) {
                    song.setColl(downloadInfos.get(i).isColl());
                    result.add(song);
                }
            }
        }
        return result;
    }

    private void localFile() {
        // The scanned folder is the root path, the first folder, then music and local, each joined
        // with the platform separator.
        String storagePath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String localPath = storagePath + "music" + File.separator +
                "local" + File.separator;
        File localFile = new File(localPath);
        // The wait dialog shown here is dismissed in onPostExecute when the scan ends.
        DialogUtils.showWaitDialog(getContext());
        LoadAllAsyncTask async = new LoadAllAsyncTask();
        async.execute(localFile);
    }

    @Override
    public void onClick(View view) {
        // Only the three tab ids are forwarded; any other view id is ignored.
        switch (view.getId()) {
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
                tabListener.onClickTab(view.getId());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so a resumed fragment that already has rows keeps
        // them; the first load uses a null filter.
        if (datas.size() == 0) {
            loadLocal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo info) {
        // A download with status "over" reloads only for type 1; any other status reloads only for
        // type 7.
        if ("over".equals(info.getDownloadStatus())) {
            if (info.getType() == 1) {
                loadLocal();
            }
        } else {
            if (info.getType() == 7) {
                loadLocal();
            }
        }
    }

    @Subscribe
    public void onEvent(CollEvent event) {
        // Only collect changes on type 1 tasks reload this list.
        if (event.getTask().getType() == 1) {
            loadLocal();
        }
    }

    @Subscribe
    public void onEvent(DeleteEvent event) {
        // Removes each row whose song id equals the event's id and notifies that position.
        if (event.getType() == 1) {
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getSongId(), event.getId())) {
                    datas.remove(i);
                    adapter.notifyItemRemoved(i);
                }
            }
        }
    }

    /**
     * Confirming asks DownloadManager to delete the song; the row is not removed here, so the list
     * changes only through the DeleteEvent handler or a reload.
     */
    private void del(Song itemData) {
        DelVideoDialog dialog = new DelVideoDialog(getContext());
        dialog.setContent("是否删除" + itemData.getSongName() + "?")
                .setListener(v -> {
                    DownloadManager.getInstance().delete(itemData);
                    dialog.cancel();
                });
        dialog.show();
    }

    private void changeColl(Song itemData) {
        // The flag is flipped in memory and redrawn first, then written to the database under type
        // 1 with the song's id.
        itemData.isColl = !itemData.isColl;
        adapter.notifyDataSetChanged();
        DownloadDBHelper helper = DownloadDBHelper.getInstance(getContext());
        helper.changeColl(1, itemData.getSongId(), itemData.isColl);
    }

    private void loadLocal() {
        // Reloads from resume and events go through here, so they keep the current search filter.
        loadLocal(filterStr);
    }

    private class RAdapter extends RecyclerView.Adapter<SongVH> {

        @NonNull
        @Override
        public SongVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SongVH(ItemLocalMusicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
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

    class SongVH extends BaseVH2<ItemLocalMusicBinding> {

        public SongVH(@NonNull ItemLocalMusicBinding itemLocalMusicBinding) {
            super(itemLocalMusicBinding);
        }

        @Override
        public void update(int position) {
            // The song is read from datas at bind time, and the click listeners capture this bean
            // and position.
            Song bean = datas.get(position);
            viewBinding.tvName.setText(bean.getSongName());
            String sing = bean.getSinger();
            // A blank singer or original singer falls back to a placeholder text instead of an
            // empty label.
            if (TextUtils.isEmpty(sing)) {
                sing = "未知";
            }
            viewBinding.tvContent.setText("歌手：" + sing);
            String origin = bean.getOriginSinger();
            if (TextUtils.isEmpty(origin)) {
                origin = "未知";
            }
            viewBinding.tvDes.setText("原唱：" + origin);
            viewBinding.ivColl.setImageResource(datas.get(position).isColl ?
                    R.drawable.ic_tu_item_collect_select : R.drawable.ic_tu_item_collect);
            viewBinding.ivColl.setOnClickListener(view -> changeColl(bean));
            viewBinding.ivDel.setOnClickListener(view -> del(bean));
            viewBinding.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MusicSelectDialog(MusicLocalFragment.this.getContext(), 1, bean).show();
                }
            });
            // Playing hands MusicManager type 1, the whole datas list and this position, then
            // opens the player with the song's local file path.
            viewBinding.getRoot().setOnClickListener(view -> {
                MusicManager.getInstance().setMusicType(1);
                MusicManager.getInstance().setMusicList(datas);
                MusicManager.getInstance().setCurIndex(position);
                JumpUtils.jumpMusicPlayer(view.getContext(), bean, getLocalPath(bean));
            });
        }
    }

    private String getLocalPath(Song bean) {
        DownloadManager manager = DownloadManager.getInstance();
        return manager.getLocalFile(bean).getPath();
    }

    class LoadAllAsyncTask extends AsyncTask<File, Void, List<Song>> {

        @Override
        protected List<Song> doInBackground(File... files) {
            // listFiles gives null when the folder is missing or unreadable, in which case the
            // scan returns an empty list.
            File[] all = files[0].listFiles();
            List<Song> found = new ArrayList<>();
            if (all != null) {
                for (int i = 0; i < all.length; i++) {
                    File child = all[i];
                    if (child.isFile()) {
                        String name = child.getName();
                        int j = 0, size = datas.size();
                        // The file is skipped if its name contains any listed song name; with
                        // datas holding "Song A", the file "Song A&Singer.mp3" breaks at j = 0.
                        // Only when the loop runs out, j equals size and a new song is built, so
                        // with an empty list every file is added.
                        for (j = 0; j < size; j++) {
                            String sName = datas.get(j).getSongName();
                            if (child.getName().contains(sName)) {
                                break;
                            }
                        }
                        if (j >= size) {
                            Song music = new Song();
                            // The file name serves as the song id and the full path as its URL.
                            music.setSongId(child.getName());
                            music.setHqurl(child.getPath());
                            // For "Title&Singer.mp3" the song name becomes "Title" and the singer
                            // "Singer"; a name without "&", or with "&" but no ".mp3", keeps the
                            // whole file name as singer.
                            if (name.contains("&")) {
                                music.setSongName(name.split("&")[0]);
                            } else {
                                music.setSongName(child.getName());
                            }
                            music.setTypeName("本地导入");
                            if (name.contains("&") && name.contains(".mp3")) {
                                name = name.split("&")[1].replace(".mp3", "").trim();
                            }
                            music.setSinger(name);
                            // Found songs are collected here and appended to datas on the main
                            // thread in onPostExecute, where the adapter is notified.
                            found.add(music);
                            DownloadDBHelper helper = DownloadDBHelper.getInstance(getContext());
                            // A row is inserted only when none exists for this id under type 1, so
                            // repeated scans do not add duplicate rows.
                            if (helper.getRelationMusicInfo(music.getSongId(), 1) == null) {
                                DownloadInfo info = DownloadManager.getInstance().createDownloadInfo_Song(music, child.getPath());
                                // Progress and status are set on info before it is inserted, so
                                // the inserted row carries these values.
                                info.setProgress(100);
                                info.setDownloadStatus("over");
                                helper.insert(info);
                            }
                            try {
                                // Each new file adds a 5 ms pause to the background scan.
                                Thread.sleep(5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return found;
        }

        @Override
        protected void onPostExecute(List<Song> localAlbums) {
            super.onPostExecute(localAlbums);
            YLog.d("AsyncTask onPostExecute");
            // Runs on the main thread: closes the wait dialog, stores IsFirstLoad as false and
            // appends the found songs after the database rows.
            DialogUtils.dismissDialog();
            SPUtils.getInstance(getContext())
                    .putBoolean("IsFirstLoad", false);
            datas.addAll(localAlbums);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // Only logs; the scan calls no progress update.
            YLog.d("AsyncTask onProgressUpdate");

        }
    }
}
