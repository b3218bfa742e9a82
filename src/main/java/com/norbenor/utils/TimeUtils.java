/*
 * Formats a count of seconds, despite the parameter name, into "mm:ss" or "hh:mm:ss" text with
 * two-digit zero padding. Both methods clear and reuse the one static StringBuilder, so calls from
 * different threads must not overlap.
 */
package com.norbenor.utils;

public class TimeUtils {
    static StringBuilder time = new StringBuilder();

    public static String secondToTimeFormat(double millis) {
        long hour = 0;
        long min = 0;
        long sed = 0;
        if (millis < 0) {
            millis = 0;
        }
        if (time.length() > 0) time.delete(0, time.length());
        // For example 3725 gives hour 1, min 2 and sed 5, or "01:02:05"; with no hours, 125 gives
        // "02:05". Hours of 100 or more print all their digits.
        hour = (long) (millis / 3600);
        min = (long) ((millis % 3600 / 60f));
        sed = (long) (millis % 60);
        if (hour > 0) {
            time.append(hour >= 10 ? hour : "0" + hour);
            time.append(":");
        }
        time.append(min >= 10 ? min : "0" + min);
        time.append(":");
        time.append(sed >= 10 ? sed : "0" + sed);
        return time.toString();
    }

    public static String secondToTimeFormat3(double millis) {
        long hour = 0;
        long min = 0;
        long sed = 0;
        if (millis < 0) {
            millis = 0;
        }
        if (time.length() > 0) time.delete(0, time.length());
        hour = (long) (millis / 3600);
        min = (long) ((millis % 3600 / 60f));
        sed = (long) (millis % 60);
        // The hour field is always printed here, so 59 gives "00:00:59".
        time.append(hour >= 10 ? hour : "0" + hour);
        time.append(":");
        time.append(min >= 10 ? min : "0" + min);
        time.append(":");
        time.append(sed >= 10 ? sed : "0" + sed);
        return time.toString();
    }
}
