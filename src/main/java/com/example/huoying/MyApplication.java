/*
 * Holds the process-wide application instance, set in onCreate and null before it, plus one
 * mutable shared list of local videos handed out by reference.
 */
package com.example.huoying;

import com.norbenor.base.BaseApp;
import com.norbenor.net.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends BaseApp {

    private static MyApplication instance;

    /**
     * 本地视频列表缓存（VideoLocalFragment 清空并重新填充）
     */
    private final List<VideoBean> allVideoList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public List<VideoBean> getAllVideoList() {
        return allVideoList;
    }
}
