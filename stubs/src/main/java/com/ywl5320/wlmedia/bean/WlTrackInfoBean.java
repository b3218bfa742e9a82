// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): one entry of
// WlPlayer.getAudioTracks(); callers only count the entries.
package com.ywl5320.wlmedia.bean;

public class WlTrackInfoBean {
}
