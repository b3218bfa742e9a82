/*
 * Closure given to SingleClickAspect for row taps; run unpacks the state captured by onClick and
 * calls the forwarding body.
 */
package com.gardelia;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevicesAdapterRowClickListenerAjcClosure1 extends AroundClosure {
    public DevicesAdapterRowClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the constructor's state, not args; the indices match {listener, view, joinPoint}.
        Object[] state = this.state;
        DevicesAdapterRowClickListener.onClick_aroundBody0((DevicesAdapterRowClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
