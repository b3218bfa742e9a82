/*
 * Lists the sheet-music folders found under the root path's FirstFolder/qupu directory as a
 * four-column grid, and lets the user search, favourite, edit, delete and open them. initData runs
 * localFile, whose LoadAllAsyncTask scans every subfolder, adds a DownloadDBHelper record for each
 * one that lacks one, and on the main thread replaces the shared datas list the adapter reads. A
 * search instead runs loadLocal on a plain thread, keeping only folders whose names contain the
 * key. EventBus events on the main thread append an imported item (type 6), replace a renamed one
 * (type 7), or start a full rescan (UpDataEvent).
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
import com.norbenor.net.bean.PuLocalitemDataBean;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.PuActivity;
import com.norbenor.ui.dialog.DelVideoDialog;
import com.norbenor.ui.dialog.PicSelectDialog;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YLog;
import com.example.huoying.DownloadManager;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentMusiceLocalBinding;
import com.example.huoying.databinding.ItemTuMusicBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.db.UpDataEvent;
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
public class PuLocalFragment extends BaseFragment<FragmentMusiceLocalBinding> implements View.OnClickListener {
    /**
     * The one list the adapter reads. The click handler also hands this same list to MusicManager,
     * so changes made here after a click are seen by that reference.
     */
    private List<PuLocalitemDataBean> datas = new ArrayList<>();
    private RAdapter adapter;
    private PuActivity.ClickTabListener tabListener;

    /**
     * The listener receives the view id when one of the three tab labels tv1, tv2 or tv3 is
     * clicked; see onClick.
     */
    public PuLocalFragment(PuActivity.ClickTabListener clickTabListener) {
        tabListener = clickTabListener;
    }

    @Override
    protected void initView() {
        viewBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The empty layout is registered with the list, which is set up with a four-column grid.
        viewBinding.rv.setEmptyView(viewBinding.emptyLayout.getRoot());
        viewBinding.rv.setAdapter(adapter = new RAdapter());

        viewBinding.searchLayout.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trySearch();
                }
                // Returning false means the event is not reported as handled.
                return false;
            }
        });
        viewBinding.searchLayout.btn.setOnClickListener(v -> {trySearch();});
        viewBinding.tv1.setOnClickListener(this);
        viewBinding.tv2.setOnClickListener(this);
        viewBinding.tv3.setOnClickListener(this);
    }

    /**
     * Last non-empty search key, kept so the no-argument loadLocal can repeat the same search.
     */
    private String filterStr;
    private void trySearch() {
        final String s = viewBinding.searchLayout.et.getText().toString();
        // An empty query returns early, so the list and filterStr stay as they were.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        filterStr = s;
        loadLocal(s);
    }

    private void loadLocal(String key) {

        // The list is cleared on the calling thread before the scan starts. The worker then builds
        // its own list, and the post further down copies that list in.
        datas.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a plain worker thread and collects matches into a local list. The shared
                // datas list is only replaced, and the adapter notified, in the post back to the
                // UI thread.
                final List<PuLocalitemDataBean> found = new ArrayList<>();
                String rootFilePath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
                // Same directory that localFile scans: root + FirstFolder + "qupu" + separator.
                String dirFilePath = rootFilePath + "qupu" + File.separator;
                File file = new File(dirFilePath);
                // listFiles returns null when the directory does not exist or cannot be read, and
                // then no post is made.
                File[] list = file.listFiles();

                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        File f = list[i];

                        if (f.isDirectory()) {
                            // Case-sensitive substring match on the folder name only. For example,
                            // key "ab" matches "xaby" but not "AB"; plain files in the directory
                            // are skipped.
                            if (f.getName().contains(key)) {
                                QupuBean qupuBean = new QupuBean();
                                // Id and title are both the folder name, and the path is the full
                                // folder path. Type is the fixed "本地导入" (local import) label and
                                // singer is empty, the same fields LoadAllAsyncTask and the event
                                // handler set.
                                qupuBean.setId(f.getName());
                                qupuBean.setQupu_detail_path(f.getPath());
                                qupuBean.setQupu_detail_title(f.getName());
                                qupuBean.setQupu_detail_type("本地导入");
                                qupuBean.setQupu_detail_singer("");

                                PuLocalitemDataBean itemBean = new PuLocalitemDataBean();
                                itemBean.setSong(qupuBean);

                                found.add(itemBean);
                                try {
                                    // Pauses 5 ms for each match, so 200 matching folders add
                                    // about one second to the scan.
                                    Thread.sleep(5L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                    // Posting through the RecyclerView runs the copy and the notify on the UI
                    // thread.
                    viewBinding.rv.post(new Runnable() {
                        @Override
                        public void run() {
                            datas.clear();
                            datas.addAll(found);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        }).start();
    }

    private void localFile() {
        String rootFilePath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String dirFilePath = rootFilePath + "qupu" + File.separator;
        File localFolder = new File(dirFilePath);



        // Clears the list before the async scan; onPostExecute fills it again and dismisses the
        // wait dialog shown next.
        datas.clear();

        DialogUtils.showWaitDialog(getContext());
        new LoadAllAsyncTask().execute(localFolder);
    }

    /**
     * Turns stored DownloadTask rows back into list items. Each row's JSON is parsed with Gson,
     * and a row is kept only when DownloadManager reports the song as downloaded. The parameter
     * hides the datas field. Input that ListUtils.isValid rejects gives an empty list.
     */
    private List<PuLocalitemDataBean> checkDownloadState(List<DownloadTask> datas) {
        List<PuLocalitemDataBean> temp = new ArrayList<>();
        if (!ListUtils.isValid(datas)) return temp;
        for (int i = 0; i < datas.size(); i ++) {
            QupuBean song = new Gson().fromJson(datas.get(i).getJson(),QupuBean.class);
            if (DownloadManager.getInstance().isDownload(song)) {
                PuLocalitemDataBean itemBean = new PuLocalitemDataBean();

                // isfolder is true only when the type is the local-import label and the singer is
                // non-empty.
                if("本地导入".equals(song.getQupu_detail_type()) && !TextUtils.isEmpty(song.getQupu_detail_singer()) ){
                    itemBean.isfolder = true;
                }else{
                    itemBean.isfolder = false;
                }
                itemBean.song = song;
                itemBean.isColl = datas.get(i).isColl();
                temp.add(itemBean);
            }
        }
        return temp;
    }



    /**
     * The item count and the item data both come from datas, so each change to that list needs a
     * notify call to stay in step with the grid.
     */
    private class RAdapter extends RecyclerView.Adapter<SongVH> {
        @NonNull
        @Override
        public SongVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SongVH(ItemTuMusicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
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

    class SongVH extends BaseVH2<ItemTuMusicBinding> {

        public SongVH(@NonNull ItemTuMusicBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {

            final PuLocalitemDataBean itemBean = datas.get(position);
            final QupuBean song = itemBean.song;

            viewBinding.tvName.setText(song.getQupu_detail_title());
            String singer = song.getQupu_detail_singer();
            // A missing singer or type is shown as "未知" (unknown).
            if(TextUtils.isEmpty(singer)){
                singer = "未知";
            }
            viewBinding.tvContent.setText("歌手："+singer);
            String type = song.getQupu_detail_type();
            if(TextUtils.isEmpty(type)){
                type = "未知";
            }
            viewBinding.tvDes.setText("类型："+type);
            viewBinding.ivColl.setImageResource(datas.get(position).isColl ? R.drawable.ic_tu_item_collect_select : R.drawable.ic_tu_item_collect);

            viewBinding.ivColl.setOnClickListener(v-> {
                changeColl(itemBean);
            });

            viewBinding.getRoot().setOnLongClickListener(v-> {
                del(itemBean);
                // Returning true consumes the long-press.
                return true;
            });

            viewBinding.getRoot().setOnClickListener(view -> {
                // Before opening the player, MusicManager receives type 3, the datas list and the
                // tapped index. The player gets the song and the local file path that
                // DownloadManager resolves for it.
                MusicManager.getInstance().setMusicType(3);
                MusicManager.getInstance().setMusicList(datas);
                MusicManager.getInstance().setCurIndex(position);
                JumpUtils.jumpPuPlayer(view.getContext(),song,
                        DownloadManager.getInstance().getLocalFile(song).getPath(),"");
            });
            viewBinding.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    del(itemBean);
                }
            });

            viewBinding.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens PicSelectDialog for this song with mode argument 1.
                    new PicSelectDialog(PuLocalFragment.this.getContext(), 1, song).show();
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleting. On confirm it deletes the folder on disk, removes the
     * item, refreshes the grid and deletes the matching database row, looked up by title with type
     * 3 when one exists. Cancelling the dialog changes nothing.
     */
    final void del(final PuLocalitemDataBean ele){
        final QupuBean song = ele.song;
        final DelVideoDialog delVideoDialog = new DelVideoDialog(getContext());
        delVideoDialog.setContent("是否删除"+song.getQupu_detail_title()+"?")
                .setListener(v->{
                    deleteDirWihtFile(new File(song.getQupu_detail_path()));
                    datas.remove(ele);
                    adapter.notifyDataSetChanged();
                    //删除数据库
                    DownloadTask downloadTask = DownloadDBHelper.getInstance(getContext()).getRelationMusicInfo(song.getQupu_detail_title(),3);
                    if(downloadTask != null){
                        DownloadDBHelper.getInstance(getContext()).delete(downloadTask);
                    }
                    delVideoDialog.cancel();
                });
        delVideoDialog.show();
    }

    /**
     * Deletes a directory tree bottom-up. Files go first and subdirectories recurse, because
     * File.delete fails on a directory that still has entries. Null, missing and non-directory
     * arguments return without doing anything.
     */
    public void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    /**
     * Updates the item's favourite flag in memory before redrawing, then stores it in the database
     * under type 3, keyed by the song id (the folder name).
     */
    private void changeColl(final PuLocalitemDataBean bean) {
        bean.isColl = !bean.isColl;
        adapter.notifyDataSetChanged();
        DownloadDBHelper.getInstance(getContext()).changeColl(3, bean.song.getId(), bean.isColl);
    }

    /**
     * Repeats the last search with filterStr.
     */
    private void loadLocal(){
        loadLocal(filterStr);
    }

    /**
     * Runs the full scan off the UI thread and delivers the result to onPostExecute on the UI
     * thread.
     */
    class LoadAllAsyncTask extends AsyncTask<File,Void,List<PuLocalitemDataBean>> {

        @Override
        protected List<PuLocalitemDataBean> doInBackground(File... folders) {

            List<PuLocalitemDataBean> result = new ArrayList<>();
            // Only the first folder argument is scanned.
            File[] list = folders[0].listFiles();
            if(list != null){
                for(int i = 0; i < list.length; i ++) {
                    File f = list[i];

                    if(f.isDirectory()){
                        QupuBean qupuBean = new QupuBean();
                        qupuBean.setId(f.getName());
                        qupuBean.setQupu_detail_path(f.getPath());
                        qupuBean.setQupu_detail_title(f.getName());
                        qupuBean.setQupu_detail_type("本地导入");
                        qupuBean.setQupu_detail_singer("");

                        PuLocalitemDataBean itemBean = new PuLocalitemDataBean();
                        itemBean.setSong(qupuBean);

                        // Unlike the search, every subfolder is listed with no name filter.
                        result.add(itemBean);
                        //判断数据库中是否存在
                        if(DownloadDBHelper.getInstance(getContext()).getRelationMusicInfo(qupuBean.getQupu_detail_title(),3) == null){
                            DownloadInfo downloadInfo =  DownloadManager.getInstance().createDownloadInfo_Qupu(qupuBean,  f.getPath());
                            DownloadDBHelper.getInstance(getContext()).insert(downloadInfo);
                            downloadInfo.setProgress(100L);
                            downloadInfo.setDownloadStatus("over");
                        }
                        try{
                            // The same 5 ms pause per folder as in the search scan.
                            Thread.sleep(5L);
                        }catch (InterruptedException e){
                            e.printStackTrace();
                        }
                    }

                }

            }
            // Returns a new list built here; onPostExecute copies it into the list the adapter
            // reads.
            return result;
        }

        @Override
        protected void onPostExecute(List<PuLocalitemDataBean> localAlbums) {
            super.onPostExecute(localAlbums);
            YLog.d("AsyncTask onPostExecute");
            // Closes the wait dialog opened in localFile and sets the "IsFirstLoad" preference to
            // false before showing the results.
            DialogUtils.dismissDialog();
            SPUtils.getInstance(getContext()).putBoolean("IsFirstLoad",false);
            datas.clear();
            datas.addAll(localAlbums);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            YLog.d("AsyncTask onProgressUpdate");
        }
    }

    @Override
    protected void initData() {
        localFile();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(@NonNull View view) {
        // Only the three tab labels are forwarded; other ids do nothing.
        switch (view.getId()){
            case R.id.tv_1:
            case R.id.tv_2:
            case R.id.tv_3:
                tabListener.onClickTab(view.getId());
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, so datas and the adapter can be changed directly.
     * Type 6 and type 7 are handled by separate if blocks, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        if (downloadInfo.getType() == 6) {
            DialogUtils.dismissDialog();

            QupuBean qupuBean = new QupuBean();
            qupuBean.setId(downloadInfo.getFileName());
            // For type 6, the item's path is taken from the event's URL. The database record is
            // built from the event's path, and only when no row with the same title exists under
            // type 3.
            qupuBean.setQupu_detail_path(downloadInfo.getUrl());
            qupuBean.setQupu_detail_title(downloadInfo.getFileName());
            qupuBean.setQupu_detail_type("本地导入");
            qupuBean.setQupu_detail_singer("");

            PuLocalitemDataBean itemBean = new PuLocalitemDataBean();
            itemBean.setSong(qupuBean);

            datas.add(itemBean);
            adapter.notifyDataSetChanged();

            //DB操作
            if(DownloadDBHelper.getInstance(getContext()).getRelationMusicInfo(qupuBean.getQupu_detail_title(),3) == null){
                DownloadInfo finish_downloadInfo = DownloadManager.getInstance().createDownloadInfo_Qupu(qupuBean, downloadInfo.getPath());
                DownloadDBHelper.getInstance(getContext()).insert(finish_downloadInfo);
            }
        }

        if (downloadInfo.getType() == 7) {
            //重命名操作
            for (int i = 0; i < datas.size(); i++) {
                // For type 7, the old item is found by matching its title to the event id, and
                // only the first match is removed. The renamed item is then appended at the end of
                // the list, not put back at the old position.
                if (datas.get(i).song.getQupu_detail_title().equals(downloadInfo.getId())) {
                    datas.remove(i);
                    break;
                }
            }

            QupuBean qupuBean = new QupuBean();
            qupuBean.setId(downloadInfo.getFileName());
            qupuBean.setQupu_detail_path(downloadInfo.getPath());
            qupuBean.setQupu_detail_title(downloadInfo.getFileName());
            qupuBean.setQupu_detail_type("本地导入");
            qupuBean.setQupu_detail_singer("");

            PuLocalitemDataBean itemBean = new PuLocalitemDataBean();
            itemBean.setSong(qupuBean);

            datas.add(itemBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any UpDataEvent triggers a full rescan through localFile. The rescan replaces search results
     * with every folder and shows the wait dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpDataEvent progressEvent) {
        localFile();
    }
}
