/*
 * Handles clicks on the panel's refresh control by clearing the device list and starting a new
 * device search. Like the close listener, it sends each click through SingleClickAspect's around
 * advice using a closure.
 */
package com.gardelia;

import android.view.View;

import com.norbenor.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CastHelperRefreshClickListener implements View.OnClickListener {
    final CastHelper owner;

    CastHelperRefreshClickListener(final CastHelper owner) {
        this.owner = owner;
    }

    /**
     * The body run when the advice proceeds: update(null) empties the adapter's list in place, and
     * searchDevices then restarts browsing.
     */
    static final void onClick_aroundBody0(CastHelperRefreshClickListener listener, View v, JoinPoint joinPoint) {
        //搜索设备
        listener.owner.adapter.update(null);
        listener.owner.searchDevices();
    }

    @Override
    public void onClick(View v) {
        // The click body runs through SingleClickAspect's around advice
        try {
            // The join point is made from the static part set up in the static initializer, with
            // this listener as target and v as argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The state array order must match the casts in
            // CastHelperRefreshClickListenerAjcClosure1.run.
            aspect.aroundJoinPoint(new CastHelperRefreshClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable from the advice unwrapped by way of an unchecked generic cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("CastHelper.java", CastHelperRefreshClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.gardelia.CastHelperRefreshClickListener", "android.view.View", "v", "", "void"), 247);
    }

    static {
        // Prepares ajc$tjp_0 when the class loads, before any onClick can need it.
        ajc$preClinit();
    }
}
