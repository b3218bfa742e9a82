/*
 * Presents a playback-speed picker made of preset labels, each with its own throttled click
 * listener, plus a seek bar whose progress is the speed times 100. A chosen speed leaves through
 * OnSpeedListener, and the listener classes reach it and the binding through package-private
 * fields. onInit wires every view and seeds the bar from value via initData. The seek bar reports
 * a speed only when the user lets go.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.widget.SeekBar;

import com.norbenor.base.BaseDialog;
import com.norbenor.utils.MathUtils;
import com.norbenor.utils.YToast;
import com.example.huoying.MyApplication;
import com.example.huoying.R;
import com.example.huoying.databinding.LayoutVideoSpeedBinding;

public class PlayerSpeedDialog extends BaseDialog<LayoutVideoSpeedBinding> {

    public interface OnSpeedListener{
        void onSpeedChangeListener(float speed);
    }
    public PlayerSpeedDialog(Context context,double progress,double value, OnSpeedListener onSpeedListener) {
        super(context);
        this.listener = onSpeedListener;
        this.value = value;
    }

    /**
     * Package-private so the preset click listeners in this package can report their fixed speeds
     * through it.
     */
    PlayerSpeedDialog.OnSpeedListener listener;

    double value;


    @Override
    protected void onInit() {
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        viewBinding.root.setOnClickListener(new CancelClickListener(this));

        initData(value);

        viewBinding.tvTrack025.setOnClickListener(new PlayerSpeed025ClickListener(this));

        viewBinding.tvTrack05.setOnClickListener(new Speed05ClickListener(this));

        viewBinding.tvTrack075.setOnClickListener(new Speed07ClickListener(this));

        viewBinding.tvTrack1.setOnClickListener(new Speed10ClickListener(this));

        viewBinding.tvTrack125.setOnClickListener(new Speed09ClickListener(this));

        viewBinding.tvTrack15.setOnClickListener(new Speed12ClickListener(this));

        viewBinding.tvTrack175.setOnClickListener(new Speed15ClickListener(this));

        viewBinding.tvTrackTwo.setOnClickListener(new SeekToTwoClickListener(this));

        viewBinding.tvTrack06.setOnClickListener(new Speed06ClickListener(this));
        viewBinding.tvTrack08.setOnClickListener(new Speed08ClickListener(this));
        viewBinding.tvTrack11.setOnClickListener(new Speed11ClickListener(this));
        viewBinding.tvTrack13.setOnClickListener(new Speed13ClickListener(this));

        viewBinding.tvTrack14.setOnClickListener(new Speed14ClickListener(this));
        viewBinding.seekBar.getThumb().setBounds(0,0,30,30);

        viewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Also runs for setProgress calls, so presets that move the bar and initData
                // refresh the title here too.
                viewBinding.title.setText("倍速："+"X"+ (float) MathUtils.div(seekBar.getProgress(),100.0,2));



            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release below 50 snaps back: a drop at 30 sets progress 50, shows X0.5, raises a
                // toast and sends 0.5f, so this path reports nothing under 0.5.
                if (seekBar.getProgress() < 50){
                    // This setProgress fires onProgressChanged first; the setText right after it
                    // then fixes the title text.
                    viewBinding.seekBar.setProgress(50);
                    viewBinding.title.setText("倍速：X0.5");
                    YToast.shortToast(MyApplication.getInstance(),"已调至最小值");
                    listener.onSpeedChangeListener(0.5f);
                }else {
                    float speed = (float) MathUtils.div(seekBar.getProgress(),100.0,2);
                    viewBinding.title.setText("倍速："+"X"+ speed);

                    // Only the release reports a speed; individual drag steps just retitle through
                    // onProgressChanged.
                    listener.onSpeedChangeListener(speed);
                }

            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Centred only after super.show() has displayed the window.
        showOnWindowCenter();
    }

    public void initData(double speed_value) {
        value = speed_value;
        float speed = (float) MathUtils.div(speed_value*100,100.0,2);
        // The speed is scaled by 100 and truncated to int, so 1.25 gives progress 125.
        viewBinding.seekBar.setProgress((int) (value * 100));
        viewBinding.title.setText("倍速："+"X"+ speed);

    }
}
