/*
 * Shows the downloaded local videos as a grid of album folders and a grid of the videos in the
 * selected album. Album rows come from scanning one or two folders under the download root on an
 * android AsyncTask. The video rows come from the download database on an RxJava IO thread,
 * filtered by the current album. On first run, LoadAllAsyncTask first registers every file in the
 * video folder as a finished download and then hands over to loadAlbums. EventBus events keep the
 * lists and counts in step after downloads, deletions, favourite toggles and voice commands.
 * albumBeans, allVideoList, datas, curAlbum and collAlbum are shared by every path, and the
 * adapters read them on the main thread.
 */
package com.norbenor.ui.fragment;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.event.AiUiEvent;
import com.norbenor.manager.MusicManager;
import com.norbenor.manager.UserManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.ui.JumpUtils;
import com.norbenor.ui.VideoActivity;
import com.norbenor.ui.dialog.PlayHistoryDialog;
import com.norbenor.ui.dialog.SelectSetFileDialog;
import com.norbenor.ui.dialog.VideoLocFileSaveDialog;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.MmkvManager;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentVideoLocalBinding;
import com.example.huoying.databinding.ItemVideoAlbumBinding;
import com.example.huoying.databinding.ItemVideoAlbumDetailBinding;
import com.example.huoying.db.CollEvent;
import com.example.huoying.db.DeleteEvent;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.example.huoying.db.UpDataEvent;
import com.example.huoying.download.Constant;
import com.example.huoying.download.CreateFileUtil;
import com.example.huoying.download.DownloadInfo;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@IEventBus
public class VideoLocalFragment extends BaseFragment<FragmentVideoLocalBinding> implements View.OnClickListener {
    AlbumAdapter albumAdapter;
    NetAdapter netAdapter;
    /**
     * Album rows for the left grid, ending with the two fixed rows that AsyncTask.onPostExecute
     * appends. AlbumVH relies on their positions at the end.
     */
    List<LocalAlbum> albumBeans = new ArrayList<>();
    /**
     * Rows for the right grid. It is replaced, not edited in place, except by the deletion
     * handler. It can be the very same list object as allVideoList when no album is selected,
     * because checkCurrentAlbum then returns its input.
     */
    List<VideoBean> datas = new ArrayList<>();
    /**
     * Holds whatever list the application returns. This class clears and refills it in place and
     * never reassigns it.
     */
    List<VideoBean> allVideoList;
    /**
     * Title of the selected album. It stays null until the first load or click sets it, and null
     * means no album filter.
     */
    private String curAlbum;
    private String filterStr;
    private VideoActivity.ClickTabListener clickTabListener;
    VideoBean beann;
    /**
     * collAlbum is the "本地收藏" row created in AsyncTask.onPostExecute. It stays null until the
     * first album scan finishes.
     */
    private LocalAlbum collAlbum, usbAlbum;
    private SoundPool mSoundPool;
    /**
     * Sample id returned by SoundPool.load for the voice-command prompt sound.
     */
    private int load;
    /**
     * Maps one character to a 1-based row number for the type-10 voice command. It accepts Chinese
     * numerals up to ten and the digits 1 to 9.
     */
    private HashMap<String, Integer> codeMap = new HashMap<>();

    /**
     * The "data" argument becomes the type field in initData. Type 1 scans both the video and px
     * folders; any other value scans only the px folder.
     */
    public static VideoLocalFragment newInstance(int data) {
        VideoLocalFragment fragment = new VideoLocalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    public VideoLocalFragment() {
        allVideoList = MyApplication.getInstance().getAllVideoList();
    }

    /**
     * Defaults to 1 but is overwritten from the arguments in initData. It is read by loadAlbums
     * and, from the IO thread, by loadAllLocal.
     */
    private int type = 1;

    /**
     * Wires both grids and their empty views, the search box, the tab and reset buttons, and the
     * numeral map, then prepares the prompt sound.
     */
    @Override
    protected void initView() {
        viewBinding.localRv.setEmptyView(viewBinding.localEmpty.getRoot());
        viewBinding.localRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        viewBinding.localRv.setAdapter(albumAdapter = new AlbumAdapter());
        viewBinding.netRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        viewBinding.netRv.setEmptyView(viewBinding.netEmpty.getRoot());
        viewBinding.netRv.setAdapter(netAdapter = new NetAdapter());
        viewBinding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // 在这里执行搜索操作
                    trySearch();
                }
                // Returning false lets the IME's default handling of the action still run after
                // the search.
                return false;
            }
        });

        viewBinding.btn.setOnClickListener(v -> trySearch());
        viewBinding.llLocalDynamicSpectrum.setOnClickListener(this);
        viewBinding.llNetDynamicSpectrum.setOnClickListener(this);
        viewBinding.tvUSB.setOnClickListener(this);
        // Reset rescans from scratch, whatever IsFirstLoad says. It empties all three lists and
        // then reruns the first-load scan, which ends in loadAlbums(true). Because allVideoList is
        // now empty, that path selects the first album and reloads from the database.
        viewBinding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showWaitDialog(getContext(), "加载中...");
                albumBeans.clear();
                datas.clear();
                allVideoList.clear();
                String rootPath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
                String secFolderPath = rootPath + CreateFileUtil.SecondVideoFolder + File.separator;
                File file = new File(secFolderPath);
                Log.e("zw==", System.currentTimeMillis() + "LoadAllAsyncTask");
                new VideoLocalFragment.LoadAllAsyncTask().execute(file);
            }
        });

        // No "0" key exists, so a multi-digit number such as "12" resolves to its first digit, 1.
        codeMap.put("一", 1);
        codeMap.put("二", 2);
        codeMap.put("三", 3);
        codeMap.put("四", 4);
        codeMap.put("五", 5);
        codeMap.put("六", 6);
        codeMap.put("七", 7);
        codeMap.put("八", 8);
        codeMap.put("九", 9);
        codeMap.put("十", 10);
        codeMap.put("1", 1);
        codeMap.put("2", 2);
        codeMap.put("3", 3);
        codeMap.put("4", 4);
        codeMap.put("5", 5);
        codeMap.put("6", 6);
        codeMap.put("7", 7);
        codeMap.put("8", 8);
        codeMap.put("9", 9);
        // If the user is not logged in, initSound jumps to login and leaves mSoundPool null. Every
        // play and stop call below checks for that.
        initSound();
    }

    public void setClickTabListener(VideoActivity.ClickTabListener clickTabListener) {
        this.clickTabListener = clickTabListener;

    }

    /**
     * Forwards the clicked tab's view id. setClickTabListener must have been called before any of
     * these views is clicked.
     */
    @Override
    public void onClick(View v) {
        clickTabListener.onClickTab(v.getId());
    }

    /**
     * The box text is kept in filterStr as well as searched.
     */
    private void trySearch() {
        filterStr = viewBinding.et.getText().toString();
        search(filterStr);
    }

    /**
     * Narrows the current datas, not allVideoList, to rows whose detail type equals curAlbum, so
     * it can only shrink what is already shown.
     */
    private void selAlbum() {
        List<VideoBean> newDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            VideoBean videoBean = datas.get(i);
            if (TextUtils.equals(videoBean.getVideo_detail_type(), curAlbum)) {
                newDatas.add(videoBean);
            }
        }
        datas = newDatas;
        netAdapter.notifyDataSetChanged();
    }

    /**
     * Case-sensitive substring match on the title across all videos, ignoring the selected album.
     * An empty name matches every title, because String.contains("") is true.
     */
    public void search(String name) {
        List<VideoBean> newDatas = new ArrayList<>();
        for (int i = 0; i < allVideoList.size(); i++) {
            VideoBean videoBean = allVideoList.get(i);
            if (videoBean.getVideo_detail_title().contains(name)) {
                newDatas.add(videoBean);
            }
        }
        datas = newDatas;
        netAdapter.notifyDataSetChanged();
    }

    /**
     * One album row. count is the folder's entry count after a scan, or the number of matching
     * videos after a database load.
     */
    public class LocalAlbum {
        public String title;
        public int count;

        /**
         * Equality uses the title alone, with no hashCode override. The second-folder scan uses it
         * through contains to merge same-named folders, and the CollEvent handler uses it through
         * indexOf.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            LocalAlbum that = (LocalAlbum) obj;
            return title.equals(that.title);
        }
    }

    /**
     * 相册
     */
    class AlbumAdapter extends RecyclerView.Adapter<AlbumVH> {
        @Override
        public AlbumVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumVH(ItemVideoAlbumBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(AlbumVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            // Reads albumBeans on every call, so the grid follows reassignments of the field
            // without a new adapter.
            return albumBeans == null ? 0 : albumBeans.size();
        }
    }

    /**
     * Binds one album row. The last row is the create-folder action, and every other row selects
     * its album.
     */
    private class AlbumVH extends BaseVH2<ItemVideoAlbumBinding> {

        public AlbumVH(ItemVideoAlbumBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // Guards against a position that a shrunken albumBeans no longer has.
            if (position > albumBeans.size() - 1) {
                return;
            }
            LocalAlbum bean = albumBeans.get(position);
            viewBinding.tvName.setText(bean.title);
            // All rows but the last show their count. The last shows its own position, which is
            // the number of rows above it. With three folders plus the favourites row, the last
            // row sits at position 4 and shows "已创建: 4".
            if (position < albumBeans.size() - 1) {
                viewBinding.tvNum.setText("数量：" + bean.count);
                viewBinding.ivLogo.setImageResource(R.drawable.ic_item_folder);
            } else {
                viewBinding.tvNum.setText("已创建: " + position);
                viewBinding.ivLogo.setImageResource(R.drawable.ic_item_folder_add);
            }
            viewBinding.getRoot().setOnClickListener(v -> {
                // position is the value captured at bind time and is compared with the list size
                // at click time.
                if (position == albumBeans.size() - 1) {
                    VideoLocFileSaveDialog dialog = new VideoLocFileSaveDialog(getContext());
                    dialog.setTypeAndName(1, "").show();
                } else {
                        // Selecting an album refreshes the highlight, filters allVideoList into
                        // datas, and puts the album name in the title only when it has videos.
                        curAlbum = bean.title;
                        albumAdapter.notifyDataSetChanged();
                        datas = checkCurrentAlbum(allVideoList);
                        if (datas.size() > 0) showFflnet();
                        netAdapter.notifyDataSetChanged();
                }
            });
            // Long press selects the album as a click does, then opens the folder dialog in mode 1
            // with this album's videos and this album alone.
            viewBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The two fixed entries at the end (本地收藏, 新建文件夹) cannot be long-pressed.
                    if (position >= albumBeans.size() - 2) return false;
                    curAlbum = bean.title;
                    albumAdapter.notifyDataSetChanged();
                    datas = checkCurrentAlbum(allVideoList);
                    if (datas.size() > 0) showFflnet();
                    netAdapter.notifyDataSetChanged();
                    ArrayList<LocalAlbum> data = new ArrayList<>();
                    data.add(bean);
                    SelectSetFileDialog dialog = new SelectSetFileDialog(getContext())
                            .setTypeAndName(1, curAlbum)
                            .setListData(datas)
                            .setLocListData(data);
                    dialog.show();
                    // Returning false does not consume the long press, so the view's normal
                    // long-click handling still follows.
                    return false;
                }
            });
            // The highlight is recomputed on every bind, so notifyDataSetChanged after changing
            // curAlbum is enough to move it.
            if (TextUtils.equals(curAlbum, bean.title)) {
                viewBinding.vBg.setBackgroundResource(R.drawable.sh_bg_video_sel);
            } else {
                viewBinding.vBg.setBackgroundResource(R.drawable.sh_bg_music);
            }
        }
    }

    /**
     * 曲目
     */
    class NetAdapter extends RecyclerView.Adapter<VideoVH> {

        @Override
        public VideoVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoVH(ItemVideoAlbumDetailBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(VideoVH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            // Like the album adapter, this reads the datas field on every call because datas is
            // reassigned rather than mutated.
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * Binds one video row. Long press opens the file dialog for this video, and a click starts
     * playback of the whole visible list at this row.
     */
    private class VideoVH extends BaseVH2<ItemVideoAlbumDetailBinding> {

        public VideoVH(ItemVideoAlbumDetailBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            VideoBean bean = datas.get(position);
            viewBinding.tvName.setText(bean.getVideo_detail_title());
            viewBinding.tvNum.setText(bean.getVideo_detail_type());
            viewBinding.getRoot().setLongClickable(true);
            viewBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ArrayList<VideoBean> bean1 = new ArrayList<>();
                    bean1.add(bean);
                    // Mode 2 acts on this one video and lists every album as a target. Moving is
                    // allowed only when the video's type is not 2.
                    SelectSetFileDialog dialog = new SelectSetFileDialog(getContext())
                            .setTypeAndName(2, bean.getVideo_detail_title())
                            .setMoveEnable(bean.getType() != 2)
                            .setListData(bean1)
                            .setLocListData(albumBeans);
                    dialog.show();
                    return false;
                }
            });
            // The music type is decided in order, and later steps override earlier ones. It starts
            // at 2, becomes 4 when only the px copy exists on disk, and becomes 5 for type-2
            // entries whatever the files say.
            viewBinding.getRoot().setOnClickListener(v -> {
                MusicManager.getInstance().setMusicType(2);
                if (!DownloadManager.getInstance().getLocalFile(bean).exists() && DownloadManager.getInstance().getLocalPxFile(bean).exists())
                    MusicManager.getInstance().setMusicType(4);
                MusicManager.getInstance().setMusicList(datas);
                MusicManager.getInstance().setCurIndex(position);
                if (bean.getType() == 2) {
                    MusicManager.getInstance().setMusicType(5);
                }
                JumpUtils.jumpVideoPlay(v.getContext(), bean);
            });
        }
    }

    /**
     * Builds album rows from the subfolders of the first folder passed in, and of the second if
     * one is given. It then appends the fixed rows and, when loadChild is set, fills the video
     * list.
     */
    class AsyncTask extends android.os.AsyncTask<File, Void, List<LocalAlbum>> {

        @Override
        protected List<LocalAlbum> doInBackground(File... files) {
            File file = files[0];
            List<LocalAlbum> albums = new ArrayList<>();
            // listFiles returns null for a missing or unreadable folder, and that folder then
            // contributes no albums.
            File[] list = file.listFiles();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    File file1 = list[i];
                    if (file1.isDirectory()) {
                        // count is every entry in the subfolder, files and folders alike. It is
                        // also added to totalFileCount, which loadAlbums resets before execute.
                        int length = file1.listFiles().length;
                        totalFileCount += length;
                        LocalAlbum localAlbum = new LocalAlbum();
                        localAlbum.count = length;
                        localAlbum.title = file1.getName();
                        albums.add(localAlbum);
                    }
                }
            }
            if (files.length > 1) {
                file = files[1];
                list = file.listFiles();
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        File file1 = list[i];
                        if (file1.isDirectory()) {
                            int length = file1.listFiles().length;
                            totalFileCount += length;
                            LocalAlbum localAlbum = new LocalAlbum();
                            localAlbum.count = length;
                            localAlbum.title = file1.getName();
                            // A px folder whose name matches a video folder is skipped, so the
                            // first folder's count wins for that title.
                            if (!albums.contains(localAlbum))
                                albums.add(localAlbum);
                        }
                    }
                }
            }

            return albums;
        }

        /**
         * Runs on the main thread, so albumBeans and the adapters are updated here rather than in
         * doInBackground.
         */
        @Override
        protected void onPostExecute(List<LocalAlbum> s) {
            super.onPostExecute(s);
            // An empty scan result leaves the previous albumBeans in place, and the fixed rows are
            // appended to it.
            if (ListUtils.isValid(s)) {
                // albumBeans is replaced on the main thread, where the adapters read it.
                albumBeans = s;
            }
            // The collection entry and then the "新建文件夹" entry are always appended last. AlbumVH
            // relies on this order: the last row opens the create-folder dialog and long press is
            // refused for these two rows.
            collAlbum = new LocalAlbum();
            collAlbum.title = "本地收藏";
            collAlbum.count = 0;
            albumBeans.add(collAlbum);
            LocalAlbum localAlbum = new LocalAlbum();
            localAlbum.title = "新建文件夹";
            localAlbum.count = 0;
            albumBeans.add(localAlbum);
            YLog.d("AsyncTask onPostExecute");
            Log.e("zw==", System.currentTimeMillis() + "AsyncTask2");
            albumAdapter.notifyDataSetChanged();

        // loadChild is false when onEvent(DownloadInfo) calls loadAlbums, because that handler
        // starts loadAllLocal itself.
        if (loadChild) {
                if (allVideoList.size() == 0) {
                    // With no videos loaded yet, the first row becomes the selection and the
                    // database is read. With no folders, that first row is "本地收藏".
                    curAlbum = albumBeans.get(0).title;
                    loadAllLocal();
                } else {
                    DialogUtils.dismissDialog();
                    YLog.d("onComplete");
                    // Videos are already loaded, so each album's count is replaced by the number
                    // of loaded videos filtered by its title. The favourites row counts
                    // favourites, and "新建文件夹" normally counts zero.
                    for (int i = 0; i < albumBeans.size(); i++) {
                        String tit = albumBeans.get(i).title;
                        List<VideoBean> newDatas = checkCurrentAlbum(allVideoList, tit);

                        albumBeans.get(i).count = newDatas.size();
                    }
                    viewBinding.et.setHint("共" + allVideoList.size() + "首");
                    viewBinding.tvNum.setText("共" + allVideoList.size() + "首");
                    // Reapplies the current album filter to the loaded videos.
                    datas = checkCurrentAlbum(allVideoList);

                    netAdapter.notifyDataSetChanged();
                    albumAdapter.notifyDataSetChanged();
                    // The history button is shown only when the filtered list has rows.
                    if (netAdapter.getItemCount() > 0) {
                        viewBinding.tvHistory.setVisibility(View.VISIBLE);
                        viewBinding.tvHistory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // History is a comma-separated list of file paths, defaulting to
                                // ",". Splitting ",a,,b" gives "", "a", "", "b", and only
                                // non-empty paths that still exist on disk are kept.
                                String str = (String) MmkvManager.get("history", ",");
                                String[] split = str.split(",");

                                List<String> data = new ArrayList<>();
                                for (int i = 0; i < split.length; i++) {
                                    if (!TextUtils.isEmpty(split[i]) && !split[i].contains(",")) {
                                        File file = new File(split[i]);
                                        if (file.exists()) {
                                            data.add(split[i]);
                                        }
                                    }
                                }
                                // With no surviving history entry the user gets a toast instead of
                                // the dialog.
                                if (data.size() == 0) {
                                    YToast.shortToast(getContext(), "暂无记录");
                                } else {
                                    PlayHistoryDialog dialog = new PlayHistoryDialog(getContext(), data);
                                    dialog.show();
                                }
                            }
                        });
                    } else {
                        viewBinding.tvHistory.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without loadChild nothing else closes the wait dialog that the caller showed.
                DialogUtils.dismissDialog();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            YLog.d("AsyncTask onProgressUpdate");
        }
    }

    /**
     * Sum of the entry counts of all scanned album folders. It is reset by loadAlbums and
     * decremented once per deleted video.
     */
    int totalFileCount = 0;
    /**
     * Set by loadAlbums and read later in AsyncTask.onPostExecute, so the most recent loadAlbums
     * call decides what that callback does.
     */
    boolean loadChild =false;

    /**
     * Not logged in, or a VIP level of 0, stops loading before the wait dialog is shown. It also
     * runs again on each UpDataEvent.
     */
    @Override
    protected void initData() {
        type = getArguments().getInt("data");
        if (!UserManager.getInstance().isLogin() || UserManager.getInstance().getUserInfoBean().getCmsVipLevel().getLevelX() == 0) {
            YToast.shortToast(getContext(), "请先登录并激活");
            return;
        }
        DialogUtils.showWaitDialog(getContext(), "加载中...");
        // IsFirstLoad defaults to true, so the folder-to-database scan runs until
        // LoadAllAsyncTask.onPostExecute stores false.
        if (SPUtils.getInstance(getContext()).getBoolean("IsFirstLoad", true)) {
            String rootPath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
            String secFolderPath = rootPath + CreateFileUtil.SecondVideoFolder + File.separator;
            File file = new File(secFolderPath);
            Log.e("zw==", System.currentTimeMillis() + "LoadAllAsyncTask");
            new VideoLocalFragment.LoadAllAsyncTask().execute(file);
        } else {
            loadAlbums(true);
        }
    }
    /**
     * Scans album folders under the download root. Type 1 passes the video folder and the px
     * folder, and any other type passes only the px folder.
     */
    private void loadAlbums(boolean loadChild) {
        this.loadChild = loadChild;
        String rootPath = Constant.getRootPath() + File.separator + CreateFileUtil.FirstFolder + File.separator;
        String secFolderPath = rootPath + CreateFileUtil.SecondVideoFolder + File.separator;
        File file = new File(secFolderPath);
        String secPxFolderPath = rootPath + CreateFileUtil.SecondPxVideoFolder + File.separator;
        File pxFile = new File(secPxFolderPath);
        // When neither folder exists, no task runs, so the wait dialog is dismissed here and the
        // lists stay as they were.
        if (!file.exists() && !pxFile.exists()) {
            DialogUtils.dismissDialog();
            return;
        }
        // totalFileCount is reset before the task starts because doInBackground adds to it.
        totalFileCount = 0;
        Log.e("zw==",System.currentTimeMillis()+"AsyncTask");
        if (type==1)
        new VideoLocalFragment.AsyncTask().execute(file,pxFile);
        else{
            new VideoLocalFragment.AsyncTask().execute(pxFile);
        }

    }
    /**
     * Registers every file in the video folder's subfolders as a finished type-2 download, so
     * loadAllLocal can find them in the database.
     */
    class LoadAllAsyncTask extends android.os.AsyncTask<File, Void, List<LocalAlbum>> {

        @Override
        protected List<LocalAlbum> doInBackground(File... files) {
            File file = files[0];
            File[] list = file.listFiles();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    File file1 = list[i];
                    if (file1.isDirectory()) {
                        File[] list2 = file1.listFiles();
                        int length = list2.length;
                        if (length > 0) {
                            for (int j = 0; j < length; j++) {
                                synchronized (this) {
                                    File file2 = list2[j];
                                    if (!file2.isDirectory()) {
                                        // A file already recorded under this name is skipped, so
                                        // rerunning the scan through Reset adds no duplicate rows.
                                        List<DownloadTask> all = DownloadDBHelper.getInstance(getContext()).getAllTasksByFilter(2,file2.getName());
                                        if (all.size() > 0) {
                                            continue;
                                        }
                                        VideoBean bean = new VideoBean();
                                        bean.setVideo_detail_title(file2.getName());
                                        // The type id is the current time in whole seconds, so
                                        // files handled within the same second share it. The id
                                        // uses a random long instead.
                                        bean.setVideo_type_id("" + (System.currentTimeMillis() / 1000));
                                        // The parent folder's name becomes the album that
                                        // checkCurrentAlbum later filters on.
                                        bean.setVideo_detail_type(file1.getName());
                                        bean.setVideo_detail_size(file2.length());
                                        bean.setVideo_detail_path(file2.getPath());
                                        boolean px = file2.getName().contains(".");
                                        bean.setType(2);
                                        bean.setColl(false);
                                        bean.setId(Math.abs(new Random().nextLong()) + "");
                                        // Marking progress 100 and status "over" records the file
                                        // as a completed download.
                                        DownloadInfo downloadInfo = DownloadManager.getInstance().createDownloadInfo_Video(bean, file2.getPath());
                                        downloadInfo.setProgress(100L);
                                        downloadInfo.setDownloadStatus("over");
                                        DownloadDBHelper.getInstance(getContext()).insert(downloadInfo);
                                        try {
                                            Thread.sleep(3);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The returned list is ignored by onPostExecute below, which always moves on to
            // loadAlbums.
            return albumBeans;
        }

        @Override
        protected void onPostExecute(List<LocalAlbum> s) {
            super.onPostExecute(s);
            YLog.d("AsyncTask onPostExecute");
            Log.e("zw==", System.currentTimeMillis() + "LoadAllAsyncTask2");
            // Clearing the flag makes later initData calls go straight to loadAlbums.
            SPUtils.getInstance(getContext()).putBoolean("IsFirstLoad", false);
            loadAlbums(true);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            YLog.d("AsyncTask onProgressUpdate");
        }
    }


    /**
     * Titles the host with the selected album name only when the host is a VideoActivity.
     */
    private void showFflnet() {
        if (getContext() instanceof VideoActivity) {
            ((VideoActivity) getActivity()).setNewTitle("本地乐谱" + "-" + curAlbum);
        }
    }

    public void showLoc() {
        if (getContext() instanceof VideoActivity) {
            ((VideoActivity) getActivity()).setNewTitle("本地乐谱");
        }
    }

    private void insertAllLocalData(File file) {

    }

    /**
     * Releases the prompt sound pool and nulls it, so the delayed stop in the voice handler skips
     * it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null) {
            mSoundPool.autoPause();
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Voice events are handled on the main thread. Type 1 is a search by spoken text, and type 10
     * plays a row picked by a spoken number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AiUiEvent event) {
        if (event.getEventType() == 1) {
            clickTabListener.onClickTab(R.id.ll_local_dynamic_spectrum);
            // The tab switch happens before the search, so the results appear in the local tab.
            viewBinding.et.setText(event.getInfo());
            search(event.getInfo());
            if (mSoundPool != null) {
                mSoundPool.play(load, 1, 1, 1, 0, 1);
            }
            // After 1.5 seconds the prompt sound is stopped and an event of type 100 is posted.
            viewBinding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSoundPool != null) {
                        mSoundPool.stop(load);
                    }
                    AiUiEvent event=new AiUiEvent();
                    event.setEventType(100);
                    EventBus.getDefault().post(event);
                }
            },1500);
        } else if(event.getEventType() == 10){
            // 0 means no number was recognised and leads to the "暂无此歌" toast.
            Integer selMusic = 0;
            char[] chars = event.getInfo().toCharArray();
            if (chars.length > 3) {
                Log.e("zw=",String.valueOf(chars[3]));
            }
            // Characters are scanned left to right, and the first one found in codeMap decides.
            // For "第三首", '三' gives 3, which selects datas.get(2).
            for (int i = 0; i <chars.length; i++) {
                if (codeMap.containsKey(String.valueOf(chars[i]).trim())){
                    selMusic = codeMap.get(String.valueOf(chars[i]).trim());
                    break;
                }
            }
            // selMusic is 1-based, so it must lie between 1 and datas.size(). With three rows, 3
            // plays the last row and 4 shows the toast.
            if (datas.size()>=selMusic && selMusic!=0){
                VideoBean mvideoBean = datas.get(selMusic - 1);
                Integer pos =selMusic-1;
                MusicManager.getInstance().setMusicType(2);
                // The same music type order as a row click applies: 2, then 4 if only the px file
                // exists, then 5 for type-2 entries.
                if (!DownloadManager.getInstance().getLocalFile(mvideoBean).exists() && DownloadManager.getInstance().getLocalPxFile(mvideoBean).exists())
                MusicManager.getInstance().setMusicType(4);
                MusicManager.getInstance().setMusicList(datas);
                MusicManager.getInstance().setCurIndex(pos);
                if (mvideoBean.getType()==2){
                    MusicManager.getInstance().setMusicType(5);
                }
                JumpUtils.jumpVideoPlay(getContext(), mvideoBean);
            }else{
                YToast.shortToast(getContext(), "暂无此歌");
            }

        }
    }

    private void initSound() {
        if (!UserManager.getInstance().isLogin()) {
            JumpUtils.jumpLogin(getContext());
            return;
        }
        // API 21 and later build the pool through SoundPool.Builder, and older releases use the
        // deprecated constructor. Both allow 15 streams on the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            String TAG = "SoundPool";
            YLog.e(TAG, ": SDK_INT>=21");
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(15);                           //传入音频数量
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);      //设置音频流的合适属性
            builder.setAudioAttributes(attrBuilder.build());    //加载一个AudioAttributes
            mSoundPool = builder.build();
        } else {
            //设置最多可容纳15个音频流
            mSoundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
        }
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("zw=", status + "pool");
            }
        });
        // Loading is asynchronous. The listener above only logs the status, and play is called
        // later with this sample id.
        load = mSoundPool.load(getContext(), R.raw.selectnum, 1);
    }



    /**
     * A finished type-2 download rescans the albums without the child load and reloads the videos
     * from the database. The two run independently and neither waits for the other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInfo downloadInfo) {
        if ("over".equals(downloadInfo.getDownloadStatus()) && downloadInfo.getType() == 2) {
           loadAlbums(false);
           loadAllLocal();
        }
    }

    /**
     * Adds a video pushed from USB. usbAlbum is never assigned in this class, so its count is only
     * updated when it has been set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoBean usbVideoBean) {
        // Handled on the main thread. The video is appended to the full list and the current
        // filter is reapplied, and the album grid is refreshed without rescanning.
        allVideoList.add(usbVideoBean);
        viewBinding.et.setHint("共" + allVideoList.size() + "首");
        viewBinding.tvNum.setText("共" + allVideoList.size() + "首");
        datas = checkCurrentAlbum(allVideoList);
        if (usbAlbum != null) usbAlbum.count++;
        netAdapter.notifyDataSetChanged();
        albumAdapter.notifyDataSetChanged();
    }
    /**
     * This handler and the two below have no thread mode, so EventBus runs them on whichever
     * thread posts the event.
     */
    @Subscribe
    public void onEvent(UpDataEvent data) {
        initData();
    }
    /**
     * Shifts the favourites row's count by one per toggle and redraws that row. The shown list is
     * refiltered only when the favourites album is selected.
     */
    @Subscribe
    public void onEvent(CollEvent data) {
        if (data.getTask().isColl())
            collAlbum.count++;
        else
            collAlbum.count--;
        albumAdapter.notifyItemChanged(albumBeans.indexOf(collAlbum));

        if (curAlbumIsLocalColl()) {
            datas = checkCurrentAlbum(allVideoList);
            if (datas.size() > 0) showFflnet();
            netAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Returns false if no album has been selected yet, while curAlbum is still null.
     */
    private boolean curAlbumIsLocalColl() {
        return "本地收藏".equals(curAlbum);
    }

    /**
     * Type -1 means a folder was deleted, so the album rows are emptied and everything is
     * reloaded. Type 2 means one video was deleted, and it is removed from both lists without a
     * reload.
     */
    @Subscribe
    public void onEvent(DeleteEvent data) {
        if (data.getType() == -1) {
            YToast.shortToast(MyApplication.getInstance(), "删除文件夹成功！");
            albumBeans.clear();
            albumAdapter.notifyDataSetChanged();
            // loadChild is true, so when videos are already loaded, onPostExecute recounts them
            // instead of rereading the database.
            loadAlbums(true);
        } else if (data.getType() == 2) {
            // Removing by index keeps the grid animation in step with datas for the matched id.
            for (int i = 0; i < datas.size(); i++) {
                VideoBean videoBean = datas.get(i);
                if (TextUtils.equals(videoBean.getId(), data.getId())) {
                    datas.remove(i);
                    netAdapter.notifyItemRemoved(i);
                }
            }
            boolean isColl = false;
            // This local variable shadows the curAlbum field. It only records which album the
            // deleted video belonged to, and the selection is left unchanged.
            String curAlbum = "";
            for (int i = 0; i < allVideoList.size(); i++) {
                VideoBean videoBean = allVideoList.get(i);
                if (TextUtils.equals(videoBean.getId(), data.getId())) {
                    curAlbum = videoBean.getVideo_detail_type();
                    isColl = allVideoList.get(i).isColl();
                    allVideoList.remove(i);
                }
            }
            // The favourites count drops only when the removed video was a favourite.
            if (isColl) collAlbum.count--;
            // Only the deleted video's album loses one from its count, and a row that reaches zero
            // is removed from the grid.
            for (int i = 0; i < albumBeans.size(); i++) {
                LocalAlbum localAlbum = albumBeans.get(i);
                if (TextUtils.equals(localAlbum.title, curAlbum)) {
                    localAlbum.count--;
                    if (localAlbum.count <= 0) {
                        albumBeans.remove(i);
                        break;
                    }
                }
            }
            albumAdapter.notifyDataSetChanged();
            netAdapter.notifyDataSetChanged();
            // The file total and both "共N首" labels follow the shrunken full list.
            totalFileCount--;
            viewBinding.et.setHint("共" + allVideoList.size() + "首");
            viewBinding.tvNum.setText("共" + allVideoList.size() + "首");
        }
    }

    /**
     * Filters by the selected album held in the field.
     */
    final List<VideoBean> checkCurrentAlbum(List<VideoBean> datas) {
        return checkCurrentAlbum(datas, curAlbum);
    }

    /**
     * Returns a new list of matches when an album is given. "本地收藏" matches favourites and any
     * other title matches by detail type. With no album it returns the input list itself, not a
     * copy.
     */
    final List<VideoBean> checkCurrentAlbum(List<VideoBean> datas, String curAlbum) {
        List<VideoBean> newDatas = new ArrayList<>();
        if (!TextUtils.isEmpty(curAlbum)) {
            for (VideoBean task : datas) {
                if (curAlbum.equals("本地收藏")) {
                    if (task.isColl())
                        newDatas.add(task);
                    continue;
                }
                if (TextUtils.equals(task.getVideo_detail_type(), curAlbum))
                    newDatas.add(task);
            }
            return newDatas;
        }
        return datas;
    }

    /**
     * Rebuilds allVideoList from every type-2 record in the download database. The database read
     * runs on an IO thread, and the list is filled on the main thread.
     */
    private void loadAllLocal() {
        // The list is cleared at once, so it is empty until the emissions arrive in onNext.
        allVideoList.clear();
        Log.e("zw==", System.currentTimeMillis() + "loadAllLocal");
        // subscribeOn applies upstream wherever it is placed, so the map and flatMapIterable steps
        // run on the IO scheduler. onNext and onComplete run on the main thread.
        Observable.just(2)
                .map(new Function<Integer, List<DownloadTask>>() {
                    @Override
                    public List<DownloadTask> apply(Integer integer) throws Exception {
                        return DownloadDBHelper.getInstance(getContext()).getAllTasksByFilter(2,"");
                    }
                })
                .flatMapIterable(new Function<List<DownloadTask>, Iterable<VideoBean>>() {
                    @Override
                    public Iterable<VideoBean> apply(List<DownloadTask> datas) throws Exception {
                        List<VideoBean> list = new ArrayList<>();
                        if (ListUtils.isValid(datas)) {
                            for (int i = 0; i < datas.size(); i++) {
                                // Each record's JSON is the stored VideoBean, and the favourite
                                // flag is copied from the record.
                                VideoBean task = new Gson().fromJson(datas.get(i).getJson(), VideoBean.class);
                                // A record is kept when its normal file is downloaded and type is
                                // 1, or whenever its px file is downloaded. Otherwise type 1
                                // deletes the record, and other types leave it in place.
                                if ((DownloadManager.getInstance().isDownload(task) && type == 1) || DownloadManager.getInstance().isPxDownload(task)) {
                                    task.setColl(datas.get(i).isColl());
                                    list.add(task);
                                } else {
                                    if (type == 1)
                                        DownloadDBHelper.getInstance(getContext()).delete(datas.get(i));
                                }
                            }
                        }
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<VideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoBean task) {
                YLog.d("onNext");
                allVideoList.add(task);
            }

            // Failure only closes the wait dialog, leaving whatever onNext already added.
            @Override
            public void onError(Throwable e) {
                DialogUtils.dismissDialog();
            }

            @Override
            public void onComplete() {
                DialogUtils.dismissDialog();
                YLog.d("onComplete");
                Log.e("zw==", System.currentTimeMillis() + "loadAllLocal2");
                // Every album count becomes the number of loaded videos filtered by its title,
                // replacing the folder entry counts from the scan.
                for (int i = 0; i < albumBeans.size(); i++) {
                    String tit = albumBeans.get(i).title;
                    List<VideoBean> newDatas = checkCurrentAlbum(allVideoList, tit);

                    albumBeans.get(i).count = newDatas.size();
                }
                viewBinding.et.setHint("共" + allVideoList.size() + "首");
                viewBinding.tvNum.setText("共" + allVideoList.size() + "首");
                // The current album filter is reapplied once all videos are in.
                datas = checkCurrentAlbum(allVideoList);

                netAdapter.notifyDataSetChanged();
                albumAdapter.notifyDataSetChanged();
                if (netAdapter.getItemCount() > 0) {
                    viewBinding.tvHistory.setVisibility(View.VISIBLE);
                    viewBinding.tvHistory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String str = (String) MmkvManager.get("history", ",");
                            String[] split = str.split(",");

                            List<String> data = new ArrayList<>();
                            for (int i = 0; i < split.length; i++) {
                                if (!TextUtils.isEmpty(split[i]) && !split[i].contains(",")) {
                                    File file = new File(split[i]);
                                    if (file.exists()) {
                                        data.add(split[i]);
                                    }
                                }
                            }
                            if (data.size() == 0) {
                                YToast.shortToast(getContext(), "暂无记录");
                            } else {
                                PlayHistoryDialog dialog = new PlayHistoryDialog(getContext(), data);
                                dialog.show();
                            }
                        }
                    });
                } else {
                    viewBinding.tvHistory.setVisibility(View.GONE);
                }

            }
        });
    }

}
