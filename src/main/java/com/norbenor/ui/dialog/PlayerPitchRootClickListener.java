/*
 * Cancels the pitch dialog when its root view is tapped, passing each click through the same
 * repeat filter that the dialog's buttons use. onClick builds a join point from clickJoinPoint,
 * which the static initializer sets up, and clickAdvice decides whether clickBody, which cancels
 * the dialog, runs.
 */
package com.norbenor.ui.dialog;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class PlayerPitchRootClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * The dialog this listener cancels; it is set once in the constructor.
     */
    final PlayerPitchDialog dialog;

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
        clickAdvice(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)point);
    }

    private static final void clickBody(PlayerPitchRootClickListener listener, View view, JoinPoint point) {
        listener.dialog.cancel();
    }

    // Skips a click that repeats within 650 ms, unless the method is marked @DoubleClick
    private static final void clickAdvice(PlayerPitchRootClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        YLog.d("aroundJoinPoint");
        MethodSignature signature = (MethodSignature)point.getSignature();
        Method method = signature.getMethod();
        // A @DoubleClick mark on the signature's method skips the repeat check and cancels at
        // once.
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            clickBody(listener, view, point);
        } else {
            Object[] args = point.getArgs();
            int length = args.length;
            byte index = 0;
            View view1 = null;
            int i = index;

            // Scans the arguments for the first View; if the end is reached without one, view1
            // stays null and the method returns without cancelling.
            while(true) {
                if (i < length) {
                    Object view2 = args[i];
                    if (!(view2 instanceof View)) {
                        ++i;
                        continue;
                    }

                    view1 = (View)view2;
                }

                if (view1 == null) {
                    return;
                }

                // Cancels only when isFastDoubleClick, given a 650 ms window, does not report a
                // repeat; the loop exits after this single check.
                if (!XClickUtil.isFastDoubleClick(view1, 650L)) {
                    clickBody(listener, view, point);
                }
                break;
            }
        }
    }

    PlayerPitchRootClickListener(final PlayerPitchDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerPitchDialog.java", PlayerPitchRootClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.dialog.PlayerPitchRootClickListener", "android.view.View", "v", "", "void"), 73);
    }

    static {
        initJoinPoints();
    }
}
