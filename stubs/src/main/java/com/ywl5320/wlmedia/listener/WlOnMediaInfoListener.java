// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): the player's callbacks,
// delivered on the main thread.
package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlCompleteType;
import com.ywl5320.wlmedia.enums.WlLoadStatus;
import com.ywl5320.wlmedia.enums.WlTrackType;

public interface WlOnMediaInfoListener {
    void onPrepared();

    void onLoad(WlLoadStatus status, int progress, long speed);

    void onCurrentTime(double currentTime, double totalTime);

    void onSeekFinish();

    void onComplete(WlCompleteType type, String msg);

    void onFirstFrameRendered();

    long onBufferByteLength();

    byte[] onBufferByteData(long position, long length);

    byte[] onDeEncryptData(WlTrackType type, byte[] data);
}
