/*
 * Hosts the music screen: a ViewPager with an online page and a local page, plus an import action
 * that opens the system audio picker. Both pages share one ClickTabListener, which maps tv_1 and
 * tv_2 to pages 0 and 1 and maps tv_3 to loadLocalMusic. loadLocalMusic first logs each audio
 * entry in the external MediaStore, then starts the picker with request code 100. onActivityResult
 * turns the chosen URI into a file path and opens MusicSelectDialog with it.
 */
package com.norbenor.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.norbenor.net.bean.Song;
import com.norbenor.ui.dialog.MusicSelectDialog;
import com.norbenor.ui.fragment.MusicLocalFragment;
import com.norbenor.ui.fragment.MusicNetFragment;
import com.norbenor.utils.DensityUtil;
import com.norbenor.utils.FileUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.norbenor.widget.tablayout.TabsPagerAdapter;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityMusicBinding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends AppBaseActivity<ActivityMusicBinding> {
    private TabsPagerAdapter viewPageAdapter;
    /**
     * Indexed by page number in changeTabTxt, which is only ever passed 0 or 1.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the page whose title is shown; it starts at 0, matching the pager's first page.
     */
    int selectTab = 0;

    @Override
    protected void initView() {
        // tv_3 does not change page; it starts the import flow instead.
        PuActivity.ClickTabListener clickTabListener = new PuActivity.ClickTabListener() {
            @Override
            public void onClickTab(int viewId) {
                switch (viewId) {
                    case R.id.tv_1:
                        changeTabTxt(0);
                        break;
                    case R.id.tv_2:
                        changeTabTxt(1);
                        break;
                    case R.id.tv_3:
                        loadLocalMusic();
                        break;
                }
            }
        };
        initTitle(viewBinding.title, "音乐伴奏");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));
        titles.add("在线音乐");
        titles.add("本地音乐");
        titles.add("本地导入");

        // Both fragments get the same listener, so a tab tap from either page goes through this
        // one switch.
        fragments.add(new MusicNetFragment(clickTabListener));
        fragments.add(new MusicLocalFragment(clickTabListener));

        viewPageAdapter = new TabsPagerAdapter(getSupportFragmentManager(), 1, titles, fragments);
        viewBinding.viewPager.setAdapter(viewPageAdapter);

        DensityUtil.dp2px(getContext(), 1f);


        // selectTab is already 0, so this call returns at once, and the title set above stays
        // until another tab is chosen.
        changeTabTxt(selectTab);
    }

    @Override
    protected void initData() {

    }

    /**
     * 加载本地音频文件
     */
    private void loadLocalMusic() {
        String[] STAR = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST
        };
        //如果想查询指定类型可以通过修改你条件条件语句
        Cursor cursor = getContext().getContentResolver().
                query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, STAR, null,
                        null, MediaStore.Audio.AudioColumns.TITLE_KEY);
        // moveToFirst is false for an empty result, so no Song is built; the cursor is still
        // closed below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Song song = new Song();
                // The integer _ID is appended to an empty string because Song takes its id as a
                // String.
                String id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.Audio.Media._ID)) + "";
                String songName = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.TITLE));
                String album = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String artist = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST));

                song.setSongId(id);
                song.setSongName(songName);
                song.setAlbum(album);
                song.setSinger(artist);
                song.setTypeName("本地导入");
                // Each row's Song is serialised with Gson and written to the log.
                YLog.d(">>>>>>>  " + new Gson().toJson(song));

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // The picker is started after the query whether or not any rows were found.
        Intent intent = new Intent();
        intent.setType("audio/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得音频后返回本画面 */
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only loadLocalMusic starts a request with code 100; a cancelled pick or any other code
        // does nothing here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                // FileUtils resolves the content URI to a path. TextUtils.isEmpty treats null and
                // "" alike, so either result shows the toast instead of the dialog.
                String path = FileUtils.getPath(getContext(), uri);
                if (!TextUtils.isEmpty(path)) {
                    new MusicSelectDialog(getContext()).setPath(path).show();
                } else {
                    YToast.shortToast(getContext(), "未获取到文件路径");
                }
            }
        }

    }


    /**
     * 改变tab选中状态
     *
     * @param activityTab
     */
    private void changeTabTxt(int activityTab) {
        // Choosing the current page again is ignored, which also skips resetting the title.
        if (selectTab == activityTab) {
            return;
        }
        selectTab = activityTab;
        // The title follows the page, so switching to 1 shows titles.get(1); setCurrentItem jumps
        // there without smooth scrolling.
        initTitle(viewBinding.title, titles.get(selectTab));
        viewBinding.viewPager.setCurrentItem(selectTab, false);
    }
}
