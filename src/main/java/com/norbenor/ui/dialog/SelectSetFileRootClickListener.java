/*
 * Closes the owning SelectSetFileDialog when its root view is tapped, with the click passed
 * through SingleClickAspect logic first. onClick builds a join point for the call, the advice
 * method decides whether the click counts, and onClick_aroundBody0 performs the actual cancel.
 * Taps repeated within 650 ms on the same view are dropped unless the method carries @DoubleClick.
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

class SelectSetFileRootClickListener
implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once in the static initialiser and reused
     * for every click.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    final SelectSetFileDialog outer;

    SelectSetFileRootClickListener(SelectSetFileDialog selectSetFileDialog) {
        this.outer = selectSetFileDialog;
    }

    private static /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("SelectSetFileDialog.java", SelectSetFileRootClickListener.class);
        // Records onClick's signature (public, one View parameter named v, void return) so the
        // advice can read it back through MethodSignature.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norbenor.ui.dialog.SelectSetFileRootClickListener", "android.view.View", "v", "", "void"), 102);
    }

    static {
        ajc$preClinit();
    }

    /**
     * The real click action: dismiss the dialog this listener belongs to.
     */
    private static final /* synthetic */ void onClick_aroundBody0(SelectSetFileRootClickListener listener, View view, JoinPoint joinPoint) {
        listener.outer.cancel();
    }

    private static final /* synthetic */ void onClick_aroundBody1$advice(SelectSetFileRootClickListener listener, View view, JoinPoint jp, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint) {
        YLog.d("aroundJoinPoint");
        Method method = ((MethodSignature)joinPoint.getSignature()).getMethod();
        // A @DoubleClick annotation on onClick bypasses the fast-click check and runs the action
        // every time.
        if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
            onClick_aroundBody0(listener, view, joinPoint);
            return;
        }
        // Find the clicked view among the join point arguments
        View clickedView = null;
        for (Object object : joinPoint.getArgs()) {
            if (!(object instanceof View)) continue;
            clickedView = (View)object;
            break;
        }
        // Without a View argument there is nothing to time, so the click is ignored.
        if (clickedView == null) {
            return;
        }
        // The action runs only when XClickUtil does not report a second tap within 650 ms.
        if (!XClickUtil.isFastDoubleClick(clickedView, 650L)) {
            onClick_aroundBody0(listener, view, joinPoint);
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh join point per click carries this listener and the clicked view into the advice.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
