/*
 * Ties EventBus subscription to the fragment's view lifecycle: classes annotated with IEventBus
 * are registered on the default bus in onViewCreated, before initView and initData run, and
 * unregistered in onDestroyView. The binding comes from BaseActivity.inflateBinding for the
 * concrete class, so viewBinding stays null until onCreateView has run.
 */
package com.norbenor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.norbenor.annotations.IEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Fragment 基类：onCreateView 创建 ViewBinding，视图创建后依次调用 initView()、initData()
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected T viewBinding;
    /**
     * Set per instance from the runtime class, so each subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = BaseActivity.inflateBinding(getClass(), inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check keeps a second register call from running while the fragment is
        // still subscribed.
        if (getClass().isAnnotationPresent(IEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscribeMethod) {
                // 标了 @IEventBus 但没有 @Subscribe 方法的页面不注册
            }
        }
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getClass().isAnnotationPresent(IEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void initView();

    protected abstract void initData();
}
