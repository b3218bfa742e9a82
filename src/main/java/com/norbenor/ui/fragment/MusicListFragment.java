/*
 * Shows a numbered song list in one of two modes chosen by the "tag" argument: "list" shows
 * MusicManager's play queue, and any other tag shows downloaded songs from collected type-1 tasks,
 * read from DownloadDBHelper and parsed from JSON. songList is shared by the adapter, the view
 * holders and the CollEvent handler. Each row marks the player's current index, and a tap moves
 * the player to that row and posts the new current Song on the EventBus. tag is only set in
 * initData, so search, binding and events depend on initData having run first.
 */
package com.norbenor.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseVH2;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.QupuBean;
import com.norbenor.net.bean.Song;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.DownloadManager;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.FragmentMusicListBinding;
import com.example.huoying.databinding.ItemPlayerrightlistBinding;
import com.example.huoying.db.CollEvent;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {

    private PlayerRightListdapter adapter;
    /**
     * Holds Song objects typed as Object so the same list can be handed to
     * MusicManager.setMusicList; every row casts its entry back to Song.
     */
    private List<Object> songList=new ArrayList<>();
    private String filterStr;
    /**
     * Read from the arguments in initData; "list" selects queue mode, "coll" is what the CollEvent
     * handler checks, and any other value loads collected songs.
     */
    private String tag;

    @Override
    protected void initView() {
        viewBinding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 1dp gap below every row.
                outRect.bottom = DensityUtil.dp2px(getContext(), 1);
            }
        });
        viewBinding.rv.setAdapter(adapter = new PlayerRightListdapter(getContext()));
        viewBinding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trySearch();
                }
                // Returning false leaves the editor's default action handling in place after the
                // search runs.
                return false;
            }
        });
        viewBinding.ivSearch.setOnClickListener(v -> {
            trySearch();
        });
    }

    private void trySearch() {
        String keyWord = viewBinding.et.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        // Stores the keyword and, in collected mode, reloads the list through loadLocal with it.
        filterStr = keyWord;
        if (!tag.equals("list")) {
            songList = loadLocal(filterStr);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row, which also moves the play marker, since each bind reads MusicManager's
     * current index.
     */
    public void notifyList(){
        adapter.notifyDataSetChanged();
    }
    /**
     * Same download filter as collected mode, but it returns the parsed Song objects themselves
     * and drops the task's collect flag.
     */
    private List<Object> checkDownloadState(List<DownloadTask> tasks) {
        List<Object> list = new ArrayList<>();
        if (ListUtils.isValid(tasks)) {
            for (int i = 0; i < tasks.size(); i++) {
                Song bean = new Gson().fromJson(tasks.get(i).getJson(), Song.class);
                if (DownloadManager.getInstance().isDownload(bean)) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    protected void initData() {
        // With the "" default, a missing tag selects collected mode.
        tag = getArguments().getString("tag", "");
        if (tag.equals("list")) {
            songList = MusicManager.getInstance().getList();
        } else {
            // An empty filter passes every collected task of type 1 to the download check.
            songList = loadLocal("");
        }

    }

    /**
     * Runs on the posting thread. With tag "coll" it reloads with an empty filter, discarding any
     * search, and notifies the adapter; otherwise it re-reads the queue and sends no notify.
     */
    @Subscribe
    public void onEvent(CollEvent songBean) {
        if(tag.equals("coll")){
            songList = loadLocal("");
            adapter.notifyDataSetChanged();
        }else {
            songList = MusicManager.getInstance().getList();
        }

    }
    /**
     * Returns the list without assigning or notifying, so callers do both.
     */
    private List<Object> loadLocal(String filter) {
        return checkDownloadState(DownloadDBHelper.getInstance(getContext())
                .getAllCollTasksByFilter(1, filter));
    }

    private class ItemData {

        QupuBean song;
        boolean isColl;

    }
    public class PlayerRightListdapter extends RecyclerView.Adapter<PlayerRightListdapter.VH>{

        Context context;

        public PlayerRightListdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(ItemPlayerrightlistBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.update(position);
        }

        @Override
        public int getItemCount() {
            return songList.size();
        }

        public class VH extends  BaseVH2<ItemPlayerrightlistBinding>{

            public VH(ItemPlayerrightlistBinding viewBinding) {
                super(viewBinding);
            }

            @Override
            public void update(int position) {
                // Numbers are 1-based (position 0 shows "1"); INVISIBLE hides the play marker but
                // keeps its space so names stay aligned.
                Song song = (Song) songList.get(position);
                viewBinding.tvName.setText(song.getSongName());
                viewBinding.tvNum.setText((position+1)+"");
                if(MusicManager.getInstance().getCurIndex()==position) {
                    viewBinding.ivPlay.setVisibility(View.VISIBLE);
                }else {
                    viewBinding.ivPlay.setVisibility(View.INVISIBLE);
                }
                viewBinding.ivColl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeColl(song);
                    }
                });
                // The delete icon is hidden in both modes; the collect icon is drawn from
                // song.isColl only in list mode and hidden otherwise.
                viewBinding.ivDel.setVisibility(View.GONE);
                if(tag.equals("list")){
                    viewBinding.ivColl.setImageResource(song.isColl ? R.drawable.ic_tu_item_collect_select :
                            R.drawable.ic_tu_item_collect);
                }else {
                    viewBinding.ivColl.setVisibility(View.GONE);
                }
                viewBinding.getRoot().setOnClickListener(view -> {
                    // Tapping the current song only shows a toast; otherwise the player index
                    // moves and the new current item is posted on the event bus. A tap in the
                    // collected list makes that list the player's queue first.
                    if(MusicManager.getInstance().getCurItem()==song){
                        YToast.shortToast(MyApplication.getInstance(), "已经选择当前歌曲");
                    }else {
                        if(!tag.equals("list")) MusicManager.getInstance().setMusicList(songList);
                        MusicManager.getInstance().setCurIndex(position);
                        Song item = (Song) MusicManager.getInstance().getCurItem();
                        EventBus.getDefault().post(item);
                    }
                    // Rebinds all rows so the play marker moves from the old current row to the
                    // tapped one.
                    adapter.notifyDataSetChanged();

                });
            }
        }

    }

    /**
     * Flips the flag on the Song itself, which in list mode is the object held in MusicManager's
     * list, rebinds all rows so the icon updates, and persists the flag for type 1.
     */
    final void changeColl(Song bean) {
        bean.isColl=!bean.isColl;
        adapter.notifyDataSetChanged();
        DownloadDBHelper.getInstance(getContext())
                .changeColl(1, bean.getSongId(), bean.isColl);
    }
}
