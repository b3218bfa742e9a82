/*
 * ViewHolder whose item view is the root of the given binding, kept public so subclasses and
 * adapters reach the item's views through typed fields.
 */
package com.norbenor.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 持有条目 ViewBinding 的 ViewHolder，适配器在 onBindViewHolder 中调用 update(position)
 */
public abstract class BaseVH2<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public T viewBinding;

    public BaseVH2(T viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public abstract void update(int position);
}
