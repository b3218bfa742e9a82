/*
 * Base for the app's screens that adds helpers to fill in and restyle a shared common title bar
 * binding, and supplies the default status-bar colour resource.
 */
package com.norbenor.ui;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.norbenor.base.BaseActivity;
import com.example.huoying.R;
import com.example.huoying.databinding.CommonTitleBinding;

public abstract class AppBaseActivity<T extends ViewBinding> extends BaseActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initTitle(CommonTitleBinding viewBinding, String titleContent) {
        viewBinding.tvTitle.setText(titleContent);
        // The title's start icon always closes the current activity.
        viewBinding.ivStart.setOnClickListener(view -> finish());
    }

    public void changeTitleColor(CommonTitleBinding viewBinding){
        // This overload resolves a colour resource to an int here, whereas the overload below
        // expects a colour value that is already resolved.
        viewBinding.rootHead.setBackgroundColor(getColor(R.color.baseColor_title2));
    }

    public void changeTitleBg(CommonTitleBinding viewBinding,int bgId){
        viewBinding.rootHead.setBackgroundResource(bgId);
    }

    public void changeTitleColor(CommonTitleBinding viewBinding,int color){
        viewBinding.rootHead.setBackgroundColor(color);
    }

    public void changeTitleTextColor(CommonTitleBinding viewBinding,int color){
        viewBinding.tvTitle.setTextColor(color);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.baseColor;
    }

}
