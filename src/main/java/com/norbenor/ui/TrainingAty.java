/*
 * Shows a training screen with four tab labels above a view pager of four fragments: one
 * local-video fragment and three training fragments. The titles, fragments and label-view lists
 * share one index order, so index i picks the label, the page and the header title together. Label
 * clicks, the local fragment's tab callback and setup all go through changeTabTxt, and selectTab
 * records the current index.
 */
package com.norbenor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norbenor.ui.fragment.TrainingFragment;
import com.norbenor.ui.fragment.VideoLocalFragment;
import com.norbenor.widget.tablayout.TabsPagerAdapter;
import com.gardelia.R;
import com.example.huoying.databinding.ActivityTrainingBinding;

import java.util.ArrayList;
import java.util.List;

public class TrainingAty extends AppBaseActivity<ActivityTrainingBinding> {

    /**
     * Index i here matches fragments and titleTvs, and changeTabTxt reads the header title from it
     * on each switch.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabsPagerAdapter viewPageAdapter;

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "培训中心");
        titles.add("本地乐谱");
        titles.add("使用说明");
        titles.add("名师课堂");
        titles.add("节奏训练");
        VideoLocalFragment localFragment = VideoLocalFragment.newInstance(2);
        // The callback always returns to the first tab, whatever id it receives.
        localFragment.setClickTabListener(id -> changeTabTxt(0));
        fragments.add(localFragment);
        fragments.add(TrainingFragment.create("4"));
        fragments.add(TrainingFragment.create("2"));
        fragments.add(TrainingFragment.create("3"));
        viewBinding.viewPager.setAdapter(viewPageAdapter = new TabsPagerAdapter(getSupportFragmentManager(), 1, titles, fragments));
        changeTabTxt(selectTab);
    }

    /**
     * Starts at 0, so changeTabTxt(0) only restyles the labels until another index is chosen.
     */
    int selectTab = 0;

    @Override
    protected void initData() {
        viewBinding.tv1.setText(titles.get(0));
        viewBinding.tv4.setText(titles.get(1));
        viewBinding.tv2.setText(titles.get(2));
        viewBinding.tv3.setText(titles.get(3));
        // These are added in tab order, not view-name order: tv4 holds index 1, tv2 index 2 and
        // tv3 index 3.
        titleTvs.add(viewBinding.tv1);
        titleTvs.add(viewBinding.tv4);
        titleTvs.add(viewBinding.tv2);
        titleTvs.add(viewBinding.tv3);
        // Click handlers are guarded against fast double clicks by SingleClickAspect
        viewBinding.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(0);
            }
        });
        viewBinding.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(1);
            }
        });
        viewBinding.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(2);
            }
        });
        viewBinding.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(3);
            }
        });
        changeTabTxt(0);
    }

    private List<TextView> titleTvs = new ArrayList<>();

    final void changeTabTxt(int index) {
        for (int i = 0; i < titleTvs.size(); i++) {
            TextView tv = titleTvs.get(i);
            // Styling runs before the early return, so the labels refresh even when the index is
            // unchanged. While titleTvs is empty, this loop does nothing.
            tv.getPaint().setFakeBoldText(index == i);
            tv.setTextColor(getResources().getColor(index == i ? R.color.white : com.example.huoying.R.color.textColor1));
        }
        // If the index is unchanged, the header and pager are not updated. For example, with
        // selectTab 0 and index 2, the header becomes titles.get(2) and the pager jumps to page 2
        // without animation.
        if (selectTab == index) {
            return;
        }
        selectTab = index;
        initTitle(viewBinding.title, titles.get(selectTab));
        viewBinding.viewPager.setCurrentItem(selectTab, false);
    }

}
