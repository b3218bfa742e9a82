// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): audio output sample rate.
package com.ywl5320.wlmedia.enums;

public enum WlSampleRate {
    WL_SAMPLE_RATE_44100
}
