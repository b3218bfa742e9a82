// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): what is played.
package com.ywl5320.wlmedia.enums;

public enum WlPlayModel {
    WL_PLAY_MODEL_AUTO,
    WL_PLAY_MODEL_ONLY_AUDIO
}
