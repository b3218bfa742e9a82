/*
 * Shows two request ranking lists in a ViewPager, each a RequestFragment built from a key, and
 * keeps two tab labels, the pager and the title bar in step. initView builds the fragments and
 * titles before attaching the adapter. changeTabTxt is the one path through which tab taps and
 * page swipes restyle the labels and move the pager.
 */
package com.norbenor.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbenor.ui.dialog.MyRequestAddDialog;
import com.norbenor.ui.dialog.MyRequestDialog;
import com.norbenor.ui.fragment.RequestFragment;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityRequestBinding;

import java.util.ArrayList;
import java.util.List;

public class RequestAty extends AppBaseActivity<ActivityRequestBinding> {

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "求谱排行榜");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));

        // Insertion order fixes the page index: 0 is the "heat" list and 1 the "new" one, and
        // titles must be added in the same order because changeTabTxt looks them up by that index.
        fragments.add(RequestFragment.create("heat"));
        fragments.add(RequestFragment.create("new"));
        titles.add("求谱热度榜");
        titles.add("最新求谱榜");


        viewBinding.viewPager.setAdapter(viewPageAdapter = new FramentAdp(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        // With two fragments this limit is 2, so neither page is destroyed while the other is
        // shown.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping goes through the same method as tapping, so labels, title and selectTab
                // follow the page either way.
                changeTabTxt(position);
            }
        });

        // selectTab is still 0 here, so this call only highlights tv1 and returns early, keeping
        // the initial title.
        changeTabTxt(selectTab);
    }

    // Click handlers are guarded against fast repeated clicks by SingleClickAspect
    @Override
    protected void initData() {
        viewBinding.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(0);
            }
        });
        viewBinding.ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTabTxt(1);
            }
        });

        viewBinding.ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyRequestAddDialog(RequestAty.this).show();
            }
        });

        viewBinding.ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyRequestDialog(RequestAty.this).show();
            }
        });
    }

    int selectTab = 0;
    List<String> titles = new ArrayList<>();

    final void changeTabTxt(int index){
        viewBinding.tv1.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tv1.getPaint().setFakeBoldText(false);
        viewBinding.tv2.setTextColor(getResources().getColor(R.color.textColor1));
        viewBinding.tv2.getPaint().setFakeBoldText(false);

        // Both labels are reset first, then only the one matching index is highlighted; any index
        // other than 0 or 1 leaves both plain.
        if(index == 0){
            viewBinding.tv1.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tv1.getPaint().setFakeBoldText(true);
        }else if(1 == index){
            viewBinding.tv2.setTextColor(getResources().getColor(com.gardelia.R.color.white));
            viewBinding.tv2.getPaint().setFakeBoldText(true);
        }

        // Returning here skips re-setting the pager after a swipe already moved it, and skips the
        // title change on repeat taps.
        if(selectTab == index){
            return;
        }

        selectTab = index;

        initTitle(viewBinding.title, titles.get(selectTab));
        viewBinding.viewPager.setCurrentItem(selectTab, false);
    }

    private FramentAdp viewPageAdapter;

    public class FramentAdp extends FragmentPagerAdapter {

        public FramentAdp(FragmentManager fm, int behavior, List<Fragment> fragments) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the enclosing activity's fragments list, so pages follow that list's order and
            // size.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
