/*
 * Screen and size conversions between pixels and density-independent pixels.
 */
package com.symetia.utils;

import android.content.Context;

public class ViewUtil {
    public static float getScreenWidthDp(Context context) {
        return px2dip(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
