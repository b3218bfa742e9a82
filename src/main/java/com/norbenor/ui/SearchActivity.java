/*
 * Shows a screen titled with the search label; initData sets up nothing.
 */
package com.norbenor.ui;

import com.example.huoying.databinding.ActivitySearchBinding;

public class SearchActivity extends AppBaseActivity<ActivitySearchBinding> {

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "搜索");
    }

    @Override
    protected void initData() {

    }
}
