/*
 * Handles clicks on the panel's close button by hiding the cast panel. Each click is packed with
 * its join point into a closure and handed to SingleClickAspect's around advice, which decides
 * whether the hide body runs.
 */
package com.gardelia;

import android.view.View;

import com.norbenor.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CastHelperCloseClickListener implements View.OnClickListener {
    final CastHelper owner;

    CastHelperCloseClickListener(final CastHelper owner) {
        this.owner = owner;
    }

    /**
     * The click body, run only when the aspect's advice proceeds through the closure.
     */
    static final void onClick_aroundBody0(CastHelperCloseClickListener listener, View v, JoinPoint joinPoint) {
        listener.owner.hide();
    }

    @Override
    public void onClick(View v) {
        // The click body runs through SingleClickAspect's around advice
        try {
            // Builds the runtime join point from the static part prepared in the static
            // initializer, with this listener as target and the clicked view as argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The array order {listener, view, joinPoint} must match the casts in the closure's
            // run.
            aspect.aroundJoinPoint(new CastHelperCloseClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The generic cast lets any Throwable from the advice, checked ones included, leave onClick
     * unchanged and unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static description of onClick, built once, that every click's join point shares.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("CastHelper.java", CastHelperCloseClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.gardelia.CastHelperCloseClickListener", "android.view.View", "v", "", "void"), 271);
    }

    static {
        // Must run before any click, because makeJP reads ajc$tjp_0.
        ajc$preClinit();
    }
}
