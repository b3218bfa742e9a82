/*
 * Forwards a device-row tap to the adapter's itemClickListener. Each tap runs through
 * SingleClickAspect's around advice using a closure.
 */
package com.gardelia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DevicesAdapterRowClickListener implements View.OnClickListener {
    final DevicesAdapter.VH holder;
    final DevicesAdapter adapter;
    final int position;

    DevicesAdapterRowClickListener(final DevicesAdapter.VH holder, final DevicesAdapter adapter, final int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClick_aroundBody0(DevicesAdapterRowClickListener clickListener, View v, JoinPoint joinPoint) {
        // getAdapterPosition is NO_POSITION while the row is being removed or the layout is
        // pending, and such a tap is dropped.
        int currentPosition = clickListener.holder.getAdapterPosition();
        if (clickListener.adapter.itemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
            // Passes the row's current adapter position, not the position captured at bind time.
            clickListener.adapter.itemClickListener.onClick(v, currentPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // The click body runs through SingleClickAspect's around advice
        try {
            // Join point built from the shared static part, with this listener as target and the
            // tapped view as argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new DevicesAdapterRowClickListenerAjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throwables from the advice are rethrown unwrapped through the generic helper below.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("DevicesAdapter.java", DevicesAdapterRowClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.gardelia.DevicesAdapterRowClickListener", "android.view.View", "v", "", "void"), 179);
    }

    static {
        // Fills ajc$tjp_0 at class load so onClick can always build its join point.
        ajc$preClinit();
    }
}
