/*
 * Handles taps on the tvVideo row of SelectSetFileDialog: closes the dialog and opens the
 * choose-home screen for the first video in its list. onClick wraps each call in a join point, the
 * advice method filters out taps repeated within 650 ms on the same view unless onClick has
 * @DoubleClick, and onClick_aroundBody0 does the work. The listener reads the dialog's
 * package-private listData field directly, so that list has to hold at least one video when a tap
 * gets through.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.ui.JumpUtils;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class SelectSetFileVideoClickListener
implements View.OnClickListener {
    /**
     * Built once in the static block and shared by every click on any instance.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final SelectSetFileDialog outer;

    SelectSetFileVideoClickListener(SelectSetFileDialog selectSetFileDialog) {
        this.outer = selectSetFileDialog;
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("SelectSetFileDialog.java", SelectSetFileVideoClickListener.class);
        // Describes the public void onClick(View v) method whose annotations the advice inspects.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.dialog.SelectSetFileVideoClickListener", "android.view.View", "v", "", "void"), 108);
    }

    static {
        ajc$preClinit();
    }

    private static final /* synthetic */ void onClick_aroundBody0(SelectSetFileVideoClickListener listener, View view, JoinPoint joinPoint) {
        // The dialog is cancelled before the jump; the view's own context is then used to start
        // JumpUtils.jumpChooseHome with the first listed video.
        listener.outer.cancel();
        JumpUtils.jumpChooseHome(view.getContext(), listener.outer.listData.get(0));
    }

    private static final /* synthetic */ void onClick_aroundBody1$advice(SelectSetFileVideoClickListener listener, View view, JoinPoint jp, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature)joinPoint.getSignature()).getMethod();
        // Methods marked @DoubleClick skip the repeated-tap filter.
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClick_aroundBody0(listener, view, joinPoint);
            return;
        }
        // Find the clicked view among the join point arguments
        View clickedView = null;
        for (Object arg : joinPoint.getArgs()) {
            if (!(arg instanceof View)) continue;
            clickedView = (View)arg;
            break;
        }
        // No View among the arguments means no tap timing is possible, so nothing happens.
        if (clickedView == null) {
            return;
        }
        // 650 ms is the window: a second tap on the same view inside it is swallowed.
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            onClick_aroundBody0(listener, view, joinPoint);
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the shared SingleClickAspect instance and the new join point to the advice, which
        // decides whether the action runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
