/*
 * Serves a fixed list of fragments to a ViewPager, with an optional parallel list of tab titles.
 * The page count comes from the fragment list only.
 */
package com.norbenor.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定 Fragment 列表的分页适配器，titles 与 fragments 按下标对应
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public TabsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // The short constructor keeps the older behavior, in which fragments receive
        // setUserVisibleHint calls as pages change.
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, titles, fragments);
    }

    public TabsPagerAdapter(FragmentManager fm, int behavior, List<String> titles, List<Fragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment object at that position; position must be below the
        // fragment count.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No title when titles is null or shorter than the fragment list.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
