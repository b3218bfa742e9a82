/*
 * Lets the user pick an accompaniment from songs already downloaded. It first shows the current
 * song's name, and the select icon switches to a searchable list. That list is built from download
 * records whose JSON, parsed into a Song, DownloadManager reports as downloaded. The keyboard's
 * search action stores the typed text as a filter, which later reloads reuse. Tapping a row hands
 * its Song to the optional ISel listener and closes the dialog; setListener returns the dialog so
 * it can be chained before show.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.base.BaseDialog;
import com.norbenor.base.BaseVH2;
import com.norbenor.glide.GlideUtils;
import com.norbenor.net.bean.Song;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.ListUtils;
import com.example.huoying.DownloadManager;
import com.example.huoying.databinding.DialogSelectMusicBinding;
import com.example.huoying.databinding.ItemDialogSelMusicBinding;
import com.example.huoying.db.DownloadDBHelper;
import com.example.huoying.db.DownloadTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class SelectMusicDialog extends BaseDialog<DialogSelectMusicBinding> {
    Song song;

    /**
     * Optional; when it is null, choosing a row only closes the dialog.
     */
    private ISel iSel;

    public SelectMusicDialog(@NonNull Context context, Song song) {
        super(context);
        this.song = song;
    }

    public SelectMusicDialog setListener(ISel iSel) {
        this.iSel = iSel;
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.root.setOnClickListener(v -> {
            cancel();
        });

        // A null song and a song with an empty name both fall back to the fixed placeholder text.
        if (song != null && !TextUtils.isEmpty(song.getSongName())) {
            viewBinding.tvName.setText(song.getSongName());
        } else {
            viewBinding.tvName.setText("暂无关联伴奏");
        }

        // switch from the current-song view to the selection list
        viewBinding.ivSelect.setOnClickListener(v -> {
            viewBinding.lltInshow.setVisibility(View.GONE);
            viewBinding.lltSelect.setVisibility(View.VISIBLE);
        });

        viewBinding.rv.setEmptyView(viewBinding.tvEmpty);
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to be assigned before loadLocal runs at the end of onInit, because
        // loading calls adapter.notifyDataSetChanged().
        viewBinding.rv.setAdapter(adapter = new RAdapter());

        viewBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });

        viewBinding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trySearch();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search.
                return false;
            }
        });

        // On this first load filterStr has not been set yet, so it is still null.
        loadLocal();
    }

    private RAdapter adapter;

    /**
     * A new list is put here on every load, and the adapter reads this field directly for its
     * count and rows.
     */
    private List<Song> datas = new ArrayList<>();
    private String filterStr;

    private void trySearch() {
        String str = viewBinding.et.getText().toString();
        // An empty query is ignored, so clearing the box does not reset the list and the last
        // filter stays in filterStr.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        filterStr = str;
        loadLocal(filterStr);
    }

    private void loadLocal() {
        loadLocal(filterStr);
    }

    private void loadLocal(String filterStr) {
        // The database is queried on the calling thread, then datas is replaced and the whole list
        // is redrawn.
        List<DownloadTask> list = DownloadDBHelper.getInstance(getContext()).getAllTasksByFilter(1, filterStr);
        datas = checkDownloadState(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * Keeps only the records whose stored JSON, parsed into a Song, DownloadManager reports as
     * downloaded, in database order. An invalid list gives an empty result. For example, three
     * records with two of them downloaded give a two-item list.
     */
    private List<Song> checkDownloadState(List<DownloadTask> list) {
        List<Song> songs = new ArrayList<>();
        if (ListUtils.isValid(list)) {
            for (int i = 0; i < list.size(); i++) {
                DownloadTask model = list.get(i);
                String json = model.getJson();
                Song song = new Gson().fromJson(json, Song.class);
                boolean b = DownloadManager.getInstance().isDownload(song);
                if (b) {
                    songs.add(song);
                }
            }
        }
        return songs;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the screen width minus 20 dp on each side. On a 1080 px screen at 3x
        // density that is 1080 - 120 = 960 px.
        lp.width = ScreenUtils.getScreenSize(getContext())[0] - DensityUtil.dp2px(getContext(), 20 * 2);
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    /**
     * The listener receives the Song before the dialog is closed.
     */
    private void onSelected(Song song) {
        if (iSel != null) {
            iSel.onSel(song);
        }
        cancel();
    }

    public interface ISel {
        void onSel(Song song);
    }


    private class RAdapter extends RecyclerView.Adapter<SongVH> {

        @Override
        public SelectMusicDialog.SongVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectMusicDialog.SongVH(ItemDialogSelMusicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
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

    private class SongVH extends BaseVH2<ItemDialogSelMusicBinding> {

        public SongVH(@NonNull ItemDialogSelMusicBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(int position) {
            // Reads the current datas, so rows bound after a reload show the new list.
            Song song = datas.get(position);
            viewBinding.tvContent.setText(song.getSongName());
            GlideUtils.showImg(viewBinding.ivLogo, song.getUserImge());
            // The listener captures this row's Song when it is bound, and it is set again on every
            // rebind.
            viewBinding.getRoot().setOnClickListener(v -> {
                onSelected(song);
            });
        }
    }


}
