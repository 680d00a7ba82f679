package com.lorvolia.m.app.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtils {

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
