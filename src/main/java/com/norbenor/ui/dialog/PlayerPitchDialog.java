/*
 * Shows two four-column grids of the twelve pitch names, one for the original key and one for the
 * new key, plus add, reduce and reset buttons that report changes to the two OnItemClick
 * callbacks. onInit builds both adapters and wires every listener, so updatePitch and
 * setClickVoice must only be called after it has run. Each button click goes through its own
 * advice method, which builds an AspectJ join point and filters repeated taps before it calls
 * addClick, reduceClick or resetClick. Add and reduce move lastPitch by one step only when the
 * first callback's onAdd accepts the change, and tvCurPitch shows that running count.
 */
package com.norbenor.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseDialog;
import com.norbenor.ui.adapter.RecyclerPitchAdapter;
import com.norbenor.utils.YLog;
import com.example.huoying.R;
import com.example.huoying.databinding.DialogPlayerpitchBinding;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PlayerPitchDialog extends BaseDialog<DialogPlayerpitchBinding> {

    /**
     * Static join point descriptions for the three button lambdas, filled once by initJoinPoints
     * from the static initializer and reused on every click.
     */
    private static JoinPoint.StaticPart resetJoinPoint = null;
    private static JoinPoint.StaticPart reduceJoinPoint = null;
    private static JoinPoint.StaticPart addJoinPoint = null;
    /**
     * Selected positions in the original and new grids; in onInit a negative value leaves that
     * grid without an initial selection.
     */
    int pitch_i, pitch_j;
    /**
     * itemClick receives original-grid picks, add and reduce steps, and reset; itemClick_new
     * receives new-grid picks and reset. Both must be non-null if their grid can be tapped,
     * because the grid listeners call them without a check.
     */
    OnItemClick itemClick, itemClick_new;
    private RecyclerView rv_original_pitch;
    private RecyclerView rv_new_pitch;
    private RecyclerPitchAdapter rv_pitch_original_adapter;
    private RecyclerPitchAdapter rv_pitch_new_adapter;
    /**
     * One name per semitone, so positions 0 to 11 are the indexes that the adapters and callbacks
     * use; position 0 is "A", which reset selects.
     */
    private List<String> mPitchList = Arrays.asList("A", "#A/bB", "B", "C", "#C/bD", "D", "#D/bE", "E", "F", "#F/bG", "G", "bA/#G");
    /**
     * Net count of accepted add and reduce steps shown in tvCurPitch; reset leaves it unchanged.
     */
    private int lastPitch = 0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerPitchDialog.java", PlayerPitchDialog.class);
        resetJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onInit$2", "com.norbenor.ui.dialog.PlayerPitchDialog", "android.view.View", "v", "", "void"), 100);
        reduceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onInit$1", "com.norbenor.ui.dialog.PlayerPitchDialog", "android.view.View", "v", "", "void"), 91);
        addJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$onInit$0", "com.norbenor.ui.dialog.PlayerPitchDialog", "android.view.View", "v", "", "void"), 83);
    }

    public PlayerPitchDialog(Context context, int pitch_i, int pitch_j, OnItemClick itemClick, OnItemClick itemClick_new) {
        super(context);
        this.pitch_i = pitch_i;
        this.pitch_j = pitch_j;
        this.itemClick = itemClick;
        this.itemClick_new = itemClick_new;
    }

    // Skips a click that repeats within 650 ms, unless the method is marked @DoubleClick
    private static final void addClickAdvice(PlayerPitchDialog dialog, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        YLog.d("aroundJoinPoint");
        // The method taken from the join point signature decides the path: a @DoubleClick mark
        // skips the repeat filter and runs addClick at once.
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            addClick(dialog, view, point);
            return;
        }
        // The first View argument is taken as the tapped button; if no argument is a View, the
        // click is dropped.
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
        // isFastDoubleClick gets the view and a 650 ms window; addClick runs only when it does not
        // report a fast repeat.
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            addClick(dialog, view, point);
        }
    }

    /**
     * Same filter as addClickAdvice, but it ends in reduceClick.
     */
    private static final void reduceClickAdvice(PlayerPitchDialog dialog, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            reduceClick(dialog, view, point);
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
            reduceClick(dialog, view, point);
        }
    }

    /**
     * Same filter again, ending in resetClick; the three advice methods differ only in the body
     * they call.
     */
    private static final void resetClickAdvice(PlayerPitchDialog dialog, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature) point.getSignature()).getMethod();
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            resetClick(dialog, view, point);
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
            resetClick(dialog, view, point);
        }
    }

    /**
     * Moves a grid's selection only when its index differs from the stored one, so an unchanged
     * index causes no redraw. The callbacks are not invoked, and onInit must already have created
     * both adapters.
     */
    public void updatePitch(int pitch_i, int pitch_j) {
        if (this.pitch_i != pitch_i) {
            this.pitch_i = pitch_i;
            rv_pitch_original_adapter.setThisPosition(pitch_i);
            rv_pitch_original_adapter.notifyDataSetChanged();
        }
        if (this.pitch_j != pitch_j) {
            this.pitch_j = pitch_j;
            rv_pitch_new_adapter.setThisPosition(pitch_j);
            rv_pitch_new_adapter.notifyDataSetChanged();
        }
    }


    /**
     * Forwards to the new-grid adapter's clickItemView, so it needs the adapter that onInit
     * creates.
     */
    public void setClickVoice(Integer voice) {
        rv_pitch_new_adapter.clickItemView(voice);
    }

    @Override
    protected void onInit() {
        getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog_radius);
        // A tap anywhere on the root view cancels the dialog, through the listener's own repeat
        // filter.
        viewBinding.root.setOnClickListener(new PlayerPitchRootClickListener(this));
        rv_original_pitch = findViewById(R.id.rv_original_pitch);
        rv_new_pitch = findViewById(R.id.rv_new_pitch);

        rv_original_pitch.setItemAnimator(new DefaultItemAnimator());
        rv_original_pitch.setLayoutManager(new GridLayoutManager(getContext(), 4)); //设置布局管理器
        // Both grids are backed by the same mPitchList instance.
        rv_pitch_original_adapter = new RecyclerPitchAdapter(context, mPitchList);
        rv_original_pitch.setAdapter(rv_pitch_original_adapter);//设置适配器

        //添加原调
        viewBinding.tvAdd.setOnClickListener(v -> {
            // Each click builds a fresh join point with this dialog as target and the tapped view
            // as its only argument, which the advice then searches for.
            JoinPoint point = Factory.makeJP(addJoinPoint, this, this, v);
            addClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
        });
        //减少原调
        viewBinding.tvReduce.setOnClickListener(v -> {
            JoinPoint point = Factory.makeJP(reduceJoinPoint, this, this, v);
            reduceClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
        });
        //重置
        viewBinding.tvReset.setOnClickListener(v -> {
            JoinPoint point = Factory.makeJP(resetJoinPoint, this, this, v);
            resetClickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
        });

        rv_pitch_original_adapter.setOnClickListener(new RecyclerPitchAdapter.OnItemClickListener() {

            @Override
            public void ItemClickListener(View view, int position) {
                // The selection is redrawn before itemClick hears the new position.
                rv_pitch_original_adapter.setThisPosition(position);
                rv_pitch_original_adapter.notifyDataSetChanged();
                itemClick.onItemClick(position);
            }

            @Override
            public void ItemLongClickListener(View view, int position) {

            }
        });
        // A negative pitch_i skips preselection; for example, -1 leaves no cell marked.
        if (pitch_i >= 0) {
            rv_pitch_original_adapter.setThisPosition(pitch_i);
            rv_pitch_original_adapter.notifyDataSetChanged();
        }

        rv_new_pitch.setItemAnimator(new DefaultItemAnimator());
        rv_new_pitch.setLayoutManager(new GridLayoutManager(getContext(), 4)); //设置布局管理器
        rv_pitch_new_adapter = new RecyclerPitchAdapter(context, mPitchList);
        rv_new_pitch.setAdapter(rv_pitch_new_adapter);//设置适配器
        rv_pitch_new_adapter.setOnClickListener(new RecyclerPitchAdapter.OnItemClickListener() {

            @Override
            public void ItemClickListener(View view, int position) {
                rv_pitch_new_adapter.setThisPosition(position);
                rv_pitch_new_adapter.notifyDataSetChanged();
                // Same order as the original grid: redraw first, then itemClick_new gets the
                // position.
                itemClick_new.onItemClick(position);
            }

            @Override
            public void ItemLongClickListener(View view, int position) {

            }
        });
        if (pitch_j >= 0) {
            rv_pitch_new_adapter.setThisPosition(pitch_j);
            rv_pitch_new_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks itemClick to raise by 0.05; only when onAdd returns true does the step count go up by
     * one, so three accepted taps from the start show 3.
     */
    private static final void addClick(PlayerPitchDialog dialog, View view, JoinPoint point) {
        if (dialog.itemClick != null) {
            if (dialog.itemClick.onAdd(0.05f)) {
                dialog.updateCurPitch(1);
            }
        }
    }

    /**
     * Mirror of addClick with -0.05 and one step down, for example from 3 to 2; both steps go to
     * itemClick, never to itemClick_new.
     */
    private static final void reduceClick(PlayerPitchDialog dialog, View view, JoinPoint point) {
        if (dialog.itemClick != null) {
            if (dialog.itemClick.onAdd(-0.05f)) {
                dialog.updateCurPitch(-1);
            }
        }
    }

    /**
     * Both callbacks get position 0, then both grids move to position 0 ("A"); the grids reset
     * even when a callback is null.
     */
    private static final void resetClick(PlayerPitchDialog dialog, View view, JoinPoint point) {
        if (dialog.itemClick != null)
            dialog.itemClick.onItemClick(0);
        if (dialog.itemClick_new != null)
            dialog.itemClick_new.onItemClick(0);
        dialog.rv_pitch_original_adapter.setThisPosition(0);
        dialog.rv_pitch_original_adapter.notifyDataSetChanged();
        dialog.rv_pitch_new_adapter.setThisPosition(0);
        dialog.rv_pitch_new_adapter.notifyDataSetChanged();
    }

    /**
     * The total has no bound, so String.valueOf can show negatives such as -2 after two accepted
     * reductions from zero.
     */
    private void updateCurPitch(int add) {
        lastPitch += add;
        viewBinding.tvCurPitch.setText(String.valueOf(lastPitch));
    }

    @Override
    public void show() {
        super.show();
        // Centering happens after super.show() has displayed the window.
        showOnWindowCenter();
    }

    /**
     * onItemClick takes a grid position from 0 to 11; onAdd takes a signed step of plus or minus
     * 0.05 and returns whether the change was applied, which decides whether the counter moves.
     */
    public interface OnItemClick {
        void onItemClick(int pitch);

        boolean onAdd(float add);
    }
}
