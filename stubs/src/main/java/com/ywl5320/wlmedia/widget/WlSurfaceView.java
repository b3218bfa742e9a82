// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): the SurfaceView the player
// draws into. Reports the surface (initSuccess / onSurfaceChange) and taps (single / double click) to the
// listener; nothing is drawn, as the stand-in player decodes no frames.
package com.ywl5320.wlmedia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;

/**
 * Forwards surface creation and size changes from its SurfaceHolder, and single and double taps
 * from a GestureDetector, to the listener; setWlPlayer only stores the player, which nothing here
 * reads, so the surface never reaches it.
 */
public class WlSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private WlPlayer wlPlayer;
    private WlOnVideoViewListener listener;
    private final GestureDetector gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (listener != null) {
                listener.onSingleClick();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                listener.onDoubleClick();
            }
            return true;
        }
    });

    public WlSurfaceView(Context context) {
        this(context, null);
    }

    public WlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setWlPlayer(WlPlayer wlPlayer) {
        this.wlPlayer = wlPlayer;
    }

    public void setOnVideoViewListener(WlOnVideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listener != null) {
            listener.initSuccess();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listener != null) {
            listener.onSurfaceChange(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
