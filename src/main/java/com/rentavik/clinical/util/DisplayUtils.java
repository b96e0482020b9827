/*
 * One shared instance converts dp to pixels using the system display density.
 */
package com.rentavik.clinical.util;

import android.content.res.Resources;

public final class DisplayUtils {

    private static final DisplayUtils INSTANCE = new DisplayUtils();

    public static DisplayUtils get() {
        return INSTANCE;
    }

    /**
     * E.g. 16 dp at density 2.625 gives 42 px.
     */
    public int toPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
