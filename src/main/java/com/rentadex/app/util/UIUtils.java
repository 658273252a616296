/*
 * Converts dp to pixels by the screen density, rounded to the nearest pixel: 10 dp at density 2.75
 * gives 27.5, which becomes 28. It also reads the screen width in pixels.
 */
package com.rentadex.app.util;

import android.content.Context;

public class UIUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
