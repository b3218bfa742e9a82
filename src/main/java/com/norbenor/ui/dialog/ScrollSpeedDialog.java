/*
 * Lets the user pick a scroll speed from 0 to 20 on a seek bar and hands the chosen value to an
 * ICallback when OK is tapped. onInit seeds the bar and label from curProgress, and afterwards
 * only user drags change curProgress. The cancel icon and the OK button each go through an advice
 * method that drops fast repeat taps before cancelClick or okClick runs; both end by cancelling
 * the dialog. setCallback must be called before OK for the value to be reported, and a null
 * callback just skips the report.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseDialog;
import com.norbenor.utils.YLog;
import com.gardelia.R;
import com.example.huoying.databinding.DialogScrollSpeedBinding;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ScrollSpeedDialog extends BaseDialog<DialogScrollSpeedBinding> {

    /**
     * Join point descriptions for the two button lambdas, built once in the static initializer.
     */
    private static JoinPoint.StaticPart okJoinPoint = null;
    private static JoinPoint.StaticPart cancelJoinPoint = null;
    private ICallback callback;
    /**
     * Default speed of 3 shown when the dialog opens; it holds the last dragged value and is what
     * OK reports.
     */
    int curProgress = 3;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ScrollSpeedDialog.java", ScrollSpeedDialog.class);
        okJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onInit$1", "com.norbenor.ui.dialog.ScrollSpeedDialog", "android.view.View", "v", "", "void"), 38);
        cancelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onInit$0", "com.norbenor.ui.dialog.ScrollSpeedDialog", "android.view.View", "v", "", "void"), 36);
    }

    public ScrollSpeedDialog(Context context) {
        super(context, R.style._custom_dialog);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onInit() {
        // The seek bar range is 0 to 20; with the default, the thumb starts at 3 and the label
        // reads 速度：3.
        viewBinding.progressBarSpeed.setMax(20);
        viewBinding.progressBarSpeed.setProgress(curProgress);
        viewBinding.tvSpeed.setText("速度：" + curProgress);
        viewBinding.ivCancle.setOnClickListener(v -> {
            // The join point carries the dialog as target and the tapped view as its only
            // argument, which the advice looks for.
            JoinPoint point = Factory.makeJP(cancelJoinPoint, this, this, v);
            cancelClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
        });
        viewBinding.tvOk.setOnClickListener(v -> {
            JoinPoint point = Factory.makeJP(okJoinPoint, this, this, v);
            okClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
        });
        viewBinding.progressBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update curProgress, so the setProgress call above does not
                // overwrite it.
                if (fromUser) {
                    curProgress = progress;
                    viewBinding.tvSpeed.setText("速度：" + curProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // Skips a click that repeats within 650 ms, unless the method is marked @DoubleClick
    private static final void cancelClickAdvice(ScrollSpeedDialog dialog, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        YLog.d("aroundJoinPoint");
        // A @DoubleClick mark on the signature's method skips the filter and cancels at once.
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            cancelClick(dialog, view, point);
            return;
        }
        // If no argument is a View, the tap is dropped.
        View clickedView = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        // cancelClick runs only when isFastDoubleClick, given a 650 ms window, does not flag a
        // repeat.
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            cancelClick(dialog, view, point);
        }
    }

    /**
     * Same filter as cancelClickAdvice, but it ends in okClick.
     */
    private static final void okClickAdvice(ScrollSpeedDialog dialog, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            okClick(dialog, view, point);
            return;
        }
        View clickedView = null;
        for (Object arg : point.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            return;
        }
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            okClick(dialog, view, point);
        }
    }

    private static final void cancelClick(ScrollSpeedDialog dialog, View view, JoinPoint point) {
        dialog.cancel();
    }

    /**
     * Reports curProgress before cancelling, so the callback gets the value, for example 7 after a
     * drag to 7, while the dialog is still open.
     */
    private static final void okClick(ScrollSpeedDialog dialog, View view, JoinPoint point) {
        if (dialog.callback != null)
            dialog.callback.onCallback(dialog.curProgress);
        dialog.cancel();
    }

    @Override
    public void show() {
        // Only defers to BaseDialog; unlike PlayerPitchDialog, it does not re-center the window.
        super.show();
    }

    /**
     * speed is the seek bar value, from 0 to 20.
     */
    public interface ICallback {
        void onCallback(int speed);
    }
}
