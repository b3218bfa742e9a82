// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): time text helper.
package com.ywl5320.wlmedia.util;

import java.util.Locale;

public class WlTimeUtil {
    // Seconds as "mm:ss", or "hh:mm:ss" from one hour on; e.g. 75 -> "01:15", 3725 -> "01:02:05".
    public static String secondToTimeFormat(int second) {
        second = Math.max(0, second);
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
