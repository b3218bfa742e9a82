// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): the TextureView the player
// draws into. Reports the surface (initSuccess / onSurfaceChange) and taps (single / double click) to the
// listener; nothing is drawn, as the stand-in player decodes no frames.
package com.ywl5320.wlmedia.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import com.ywl5320.wlmedia.WlPlayer;
import com.ywl5320.wlmedia.listener.WlOnVideoViewListener;

/**
 * Reports a newly available texture as initSuccess followed by onSurfaceChange, later resizes as
 * onSurfaceChange, and taps through a GestureDetector; setWlPlayer only stores the player, which
 * nothing here reads, and a destroyed texture is just released.
 */
public class WlTextureView extends TextureView implements TextureView.SurfaceTextureListener {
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

    public WlTextureView(Context context) {
        this(context, null);
    }

    public WlTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setWlPlayer(WlPlayer wlPlayer) {
        this.wlPlayer = wlPlayer;
    }

    public void setOnVideoViewListener(WlOnVideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (listener != null) {
            listener.initSuccess();
            listener.onSurfaceChange(width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (listener != null) {
            listener.onSurfaceChange(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
