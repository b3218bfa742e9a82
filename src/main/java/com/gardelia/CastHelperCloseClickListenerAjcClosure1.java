/*
 * Closure given to SingleClickAspect for close clicks; when the advice proceeds, run unpacks the
 * stored state and calls the hide body.
 */
package com.gardelia;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CastHelperCloseClickListenerAjcClosure1 extends AroundClosure {
    public CastHelperCloseClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state captured at construction, not the args passed in; the indices follow the
        // array built in onClick.
        Object[] state = this.state;
        CastHelperCloseClickListener.onClick_aroundBody0((CastHelperCloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
