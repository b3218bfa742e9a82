/*
 * Adds two behaviours to RecyclerView: an adapter observer that swaps the list with an empty view
 * by item count, and a scroll listener that asks a LoadMoreInterface for more data when a downward
 * scroll comes to rest on the last item. The scroll listener is attached in the constructor.
 * setAdapter registers the observer and refreshes the empty state at once. The empty view and the
 * callback are plain fields that are read only when these events happen.
 */
package com.norbenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Objects;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(mOnScrollListener);
        //去除闪动的现象
        ((SimpleItemAnimator) Objects.requireNonNull(getItemAnimator())).setSupportsChangeAnimations(false);
    }

    public void setLoadMoreInterface(LoadMoreInterface loadMoreInterface) {
        this.loadMoreInterface = loadMoreInterface;
    }

    //加载更多接口
    private LoadMoreInterface loadMoreInterface;
    //判断有无数据
    private View mEmptyView;

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    /**
     * The empty view is toggled on notifyDataSetChanged and on item range insert and remove
     * notifications. The list and the empty view are always shown opposite to each
     * other.
     */
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {//重写onChanged方法
            Adapter<?> adapter = getAdapter();//得到绑定的适配器
            // With no empty view set, nothing is toggled; if setEmptyView comes after setAdapter,
            // the views only sync on the next notification.
            if (adapter != null && mEmptyView != null) {//当适配器不为空的时候进行操作
                if (adapter.getItemCount() == 0) {//当适配器中的item数量为0的时候
                    mEmptyView.setVisibility(View.VISIBLE);//当适配器没有数据的时候显示空布局
                    MyRecyclerView.this.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    MyRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        //注册适配器观察者
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Runs even for a null adapter, where the check in onChanged makes it do nothing.
        emptyObserver.onChanged();//立即刷新一次空布局状态
    }

    private OnScrollListener mOnScrollListener = new OnScrollListener() {
        private int lastVisibleItem;
        // Starts true, so no load is triggered before any downward scroll.
        private boolean refreshTag = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = getLastVisiblePosition();
            // Only the latest delta counts: if the last onScrolled before stopping has a dy of
            // zero or less, refreshTag stays true and loading is suppressed.
            if (dy > 0) {
                //向下滑
                refreshTag = false;
            } else {
                //向上滑
                refreshTag = true;
            }

        }

        /**
         * 获取最后一个可见的item的索引
         */
        private int getLastVisiblePosition() {
            int position;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
                // Staggered grids report one last position per span; the largest is taken.
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                position = getMaxPosition(lastPositions);
            } else {
                // For other layout managers the last item is treated as visible.
                position = getLayoutManager().getItemCount() - 1;
            }
            return position;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (refreshTag) {
                return;
            }
            //判断状态改变
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == getAdapter().getItemCount()) {
                //加载更多
                if (loadMoreInterface != null) {
                    loadMoreInterface.loadMore();
                }
            }

        }
    };

    /**
     * 获取数组中最大值
     */
    private int getMaxPosition(int[] positions) {
        // An empty array returns Integer.MIN_VALUE.
        int maxPosition = Integer.MIN_VALUE;
        for (int pos : positions) {
            maxPosition = Math.max(maxPosition, pos);
        }
        return maxPosition;
    }

    public interface LoadMoreInterface {
        void loadMore();
    }

}
