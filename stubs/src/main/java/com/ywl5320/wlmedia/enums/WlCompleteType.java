// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): why playback ended,
// passed to WlOnMediaInfoListener.onComplete.
package com.ywl5320.wlmedia.enums;

public enum WlCompleteType {
    WL_COMPLETE_EOF,
    WL_COMPLETE_NEXT,
    WL_COMPLETE_HANDLE,
    WL_COMPLETE_ERROR,
    WL_COMPLETE_TIMEOUT;

    public String getKey() {
        return name();
    }
}
