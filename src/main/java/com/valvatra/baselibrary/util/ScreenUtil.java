/*
 * Converts density-independent pixels to pixels and reads the screen width, using the application
 * Context stored by init, which must run first.
 */
package com.valvatra.baselibrary.util;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtil {
    private static Context appContext;

    public static void init(Context context) {
        ScreenUtil.appContext = context.getApplicationContext();
    }

    public static int dp2px(float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 is 27.5+0.5,
        // giving 28px, while dimenToPx truncates 27.5 to 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dimenToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }
}
