/*
 * Dialog for choosing a signed speed value, which is reported through OnSpeedListener. onInit
 * shows the starting value, then wires thirteen preset views and a seek bar where progress 100
 * means zero. The preset click handlers in this package read the listener and viewBinding fields.
 * Dragging the seek bar updates the title as it moves and reports only once, when the touch ends.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.widget.SeekBar;

import com.norbenor.base.BaseDialog;
import com.norbenor.utils.MathUtils;
import com.example.huoying.R;
import com.example.huoying.databinding.LayoutMpSpeedBinding;

/**
 * 音画调速对话框
 */
public class PlayMuPiDialog extends BaseDialog<LayoutMpSpeedBinding> {

    /**
     * Package-visible so the preset click listeners can report straight to it.
     */
    OnSpeedListener listener;
    double value;

    public PlayMuPiDialog(Context context,double value, OnSpeedListener listener) {
        super(context);
        this.listener = listener;
        this.value=value;
    }

    @Override
    protected void onInit() {
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        // Runs before the seek bar listener is attached, so the setProgress call inside it cannot
        // trigger onProgressChanged and overwrite the title it just set.
        initData(value);
        viewBinding.root.setOnClickListener(new DismissClickListener(this));
        viewBinding.tvTrack025.setOnClickListener(new Speed025ClickListener(this));
        viewBinding.tvTrack05.setOnClickListener(new Speed01ClickListener(this));
        viewBinding.tvTrack075.setOnClickListener(new Speed03ClickListener(this));
        viewBinding.tvTrack1.setOnClickListener(new SpeedZeroClickListener(this));
        viewBinding.tvTrack125.setOnClickListener(new Progress90ClickListener(this));
        viewBinding.tvTrack15.setOnClickListener(new SpeedMinus02ClickListener(this));
        viewBinding.tvTrack175.setOnClickListener(new Progress150ClickListener(this));
        viewBinding.tvTrackTwo.setOnClickListener(new Progress170ClickListener(this));
        viewBinding.tvTrack06.setOnClickListener(new Speed02ClickListener(this));
        viewBinding.tvTrack08.setOnClickListener(new Progress80ClickListener(this));
        viewBinding.tvTrack11.setOnClickListener(new SpeedMinus01ClickListener(this));
        viewBinding.tvTrack13.setOnClickListener(new SpeedMinus03ClickListener(this));
        viewBinding.tvTrack14.setOnClickListener(new Progress140ClickListener(this));
        viewBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewBinding.title.setText("音画调速：" + (float) MathUtils.div((progress - 100), 100,2));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 140 passes 40 and 100 to MathUtils.div; the result goes to both the
                // listener and the title.
                float speed = (float) MathUtils.div((seekBar.getProgress() - 100), 100,2);
                listener.onSpeedChangeListener(speed);
                viewBinding.title.setText("音画调速：" + speed);
            }
        });
        // Gives the thumb drawable fixed 25 by 25 pixel bounds.
        viewBinding.seekBar.getThumb().setBounds(0, 0, 25, 25);
    }
    public void initData(double value) {
        this.value=value;
        float speed =(float) MathUtils.div(value*100, 100,2);
        // Zero is shown as the int 0, because the float would print as 0.0.
        if (this.value==0) {
            viewBinding.title.setText("音画调速：" + 0);
        } else {
            viewBinding.title.setText("音画调速：" + speed);
        }
        // Inverse of the seek bar mapping: value 0.3 gives progress 130, and 0 gives 100.
        viewBinding.seekBar.setProgress((int) (this.value*100)+100);
    }

    @Override
    public void show() {
        super.show();
        showOnWindowCenter();
    }

    /**
     * Receives the chosen value from the seek bar and from the speed preset listeners.
     */
    public interface OnSpeedListener {
        void onSpeedChangeListener(float speed);
    }

}
