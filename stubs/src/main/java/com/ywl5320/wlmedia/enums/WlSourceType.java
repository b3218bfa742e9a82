// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): where the source is read
// from (WL_SOURCE_NORMAL: the path or URL given to setSource).
package com.ywl5320.wlmedia.enums;

public enum WlSourceType {
    WL_SOURCE_NORMAL
}
