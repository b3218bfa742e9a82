/*
 * Lets the user pick how to play the VideoBean passed in under the "data" extra. The first option
 * hands it to JumpUtils.jumpVideoPlayServer and the second to jumpVideoPlayClient. The activity
 * also receives PlayBean events through EventBus, builds a local file path for beann and opens
 * whichever player po selects before closing itself.
 */
package com.norbenor.ui;

import android.os.Bundle;
import android.view.View;

import com.norbenor.annotations.IEventBus;
import com.norbenor.net.bean.VideoBean;
import com.gardelia.bean.PlayBean;
import com.example.huoying.R;
import com.example.huoying.databinding.ActivityChooseHomeBinding;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class ChooseHomeActivity extends AppBaseActivity<ActivityChooseHomeBinding> {
    VideoBean videoBean;
    VideoBean beann;
    /**
     * onEvent uses this value to choose the player: 1 picks the server variant and any other value
     * picks the client variant.
     */
    int po = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        initTitle(viewBinding.title,"选择身份");
        changeTitleBg(viewBinding.title,R.drawable.ic_normal_top_bg);
        changeTitleTextColor(viewBinding.title,getResources().getColor(com.norbenor.R.color.black));
        videoBean = (VideoBean) getIntent().getSerializableExtra("data");
        viewBinding.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                        JumpUtils.jumpVideoPlayServer(ChooseHomeActivity.this,videoBean);

            }
        });

        viewBinding.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                        JumpUtils.jumpVideoPlayClient(ChooseHomeActivity.this,videoBean);

            }
        });
    }

    @Subscribe
    public void onEvent(PlayBean playBean){
        // The path has the form filesDir/MVVCursor/video_d/, to which the title and "_d.mp4" are
        // appended. A title "abc" therefore yields .../video_d/abc_d.mp4.
        String filePath = getFilesDir()
                + File.separator + "MVVCursor"
                + File.separator + "video_d"
                + File.separator;
        filePath = filePath+beann.getVideo_detail_title()+"_d.mp4";
        beann.setVideo_detail_path(filePath);
        // Concatenating with an empty string turns a null title into the text "null".
        beann.setVideo_detail_title(""+beann.getVideo_detail_title());
        if(po==1){
            JumpUtils.jumpVideoPlayServer(ChooseHomeActivity.this,beann);
        }else{
            JumpUtils.jumpVideoPlayClient(ChooseHomeActivity.this,beann);
        }
        // Finishing after the jump removes the chooser from the back stack, so pressing back skips
        // it.
        finish();
    }

    @Override
    protected void initData() {

    }
}
