// Stand-in for the wlmedia player (com.ywl5320:wlmedia, not on Maven Central): the library's debug log.
package com.ywl5320.wlmedia.log;

import android.util.Log;

public class WlLog {
    public static void d(String msg) {
        Log.d("wlmedia", String.valueOf(msg));
    }
}
