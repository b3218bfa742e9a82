/*
 * Shows the VIP top-up screen with three options. Each option opens GoBuyErCodeActivity, and the
 * only difference between the three listeners is the "type" extra they pass: "0", "1" or "2".
 */
package com.norbenor.ui;

import android.content.Intent;
import android.view.View;

import com.example.huoying.R;
import com.example.huoying.databinding.ActivityGoBuyBinding;

public class GoBuyActivity extends AppBaseActivity<ActivityGoBuyBinding> {
    @Override
    protected void initView() {
        initTitle(viewBinding.title,"VIP充值");
        changeTitleBg(viewBinding.title,R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title,getResources().getColor(com.norbenor.R.color.black));
    }

    @Override
    protected void initData() {
        // The type is put as a String, not an int, so the receiver has to read it with
        // getStringExtra. Calling getIntExtra on the same key would return its default value
        // instead.
        viewBinding.tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoBuyActivity.this,GoBuyErCodeActivity.class);
                intent.putExtra("type","0");
                startActivity(intent);
            }
        });

        viewBinding.tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoBuyActivity.this,GoBuyErCodeActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });

        viewBinding.tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoBuyActivity.this,GoBuyErCodeActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
    }
}
