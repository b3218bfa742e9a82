// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): track type of
// WlOnMediaInfoListener.onDeEncryptData (no value is used by the app, and the stand-in never decrypts).
package com.ywl5320.wlmedia.enums;

public enum WlTrackType {
}
