/*
 * Switches fragments in one container through the activity's fragment manager, tracking the
 * visible one in currentTab. Each switch is a single transaction that hides the current fragment
 * and shows the target, adding it on first use, committed with state loss allowed.
 */
package com.norbenor.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * 在容器中一次只显示一个 Fragment 的 Tab 切换：创建时显示第一个，切换时隐藏当前、显示（首次则添加）目标
 */
public class FragmentTabAdapter {

    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerViewId;
    /**
     * -1 means nothing is shown yet, so the first switch has nothing to hide.
     */
    private int currentTab = -1;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerViewId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerViewId = containerViewId;
        if (!fragments.isEmpty()) {
            setCurrentFragment(0);
        }
    }

    public void setCurrentFragment(int index) {
        // The current tab or an index out of range is ignored; with 3 fragments, index 3 does
        // nothing.
        if (index == currentTab || index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            ft.hide(fragments.get(currentTab));
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerViewId, fragment);
        }
        // Lets a switch run even after the activity saved its state, at the cost of that change
        // possibly not being restored.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }
}
