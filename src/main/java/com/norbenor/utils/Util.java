/*
 * Converts dp to pixels through DensityUtil, with the same rounding.
 */
package com.norbenor.utils;

import android.content.Context;

public class Util {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dp2px(context, dpValue);
    }
}
