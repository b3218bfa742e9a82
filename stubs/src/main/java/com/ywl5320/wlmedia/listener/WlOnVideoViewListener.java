// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): callbacks of the video
// views WlSurfaceView / WlTextureView.
package com.ywl5320.wlmedia.listener;

public interface WlOnVideoViewListener {
    void initSuccess();

    void onSurfaceChange(int width, int height);

    void moveX(double value, int slideMode);

    void moveLeft(double value, int slideMode);

    void moveRight(double value, int slideMode);

    void onSingleClick();

    void onDoubleClick();
}
