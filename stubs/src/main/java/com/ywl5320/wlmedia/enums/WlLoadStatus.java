// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): load state type of
// WlOnMediaInfoListener.onLoad (no value is used by the app, and the stand-in never buffers).
package com.ywl5320.wlmedia.enums;

public enum WlLoadStatus {
}
