/*
 * Sets up a customer service page whose single text row calls WXUtils.gotoWX with this activity
 * when tapped; the title uses the top background drawable and black text.
 */
package com.norbenor.ui;

import com.norbenor.utils.WXUtils;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityWeiChatBinding;

/**
 * 联系客服：点击后通过微信打开企业微信客服会话
 */
public class WeiChatActivity extends AppBaseActivity<ActivityWeiChatBinding> {

    @Override
    protected void initView() {
        initTitle(viewBinding.title, "联系客服");
        changeTitleBg(viewBinding.title, R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title, getResources().getColor(com.norbenor.R.color.black));
        viewBinding.tvWei.setText("微信客服：点击此处打开微信，与在线客服沟通");
    }

    @Override
    protected void initData() {
        viewBinding.tvWei.setOnClickListener(v -> WXUtils.gotoWX(this));
    }
}
