/*
 * Closure given to SingleClickAspect for refresh clicks; run unpacks {listener, view, joinPoint}
 * and calls the refresh body.
 */
package com.gardelia;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CastHelperRefreshClickListenerAjcClosure1 extends AroundClosure {
    public CastHelperRefreshClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The stored state is used instead of the args parameter; indices must match the array
        // built in onClick.
        Object[] state = this.state;
        CastHelperRefreshClickListener.onClick_aroundBody0((CastHelperRefreshClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
