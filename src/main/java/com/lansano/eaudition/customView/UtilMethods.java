/*
 * Multiplies by the display density and rounds: 24dp at density 2.75 gives 66 pixels.
 */
package com.lansano.eaudition.customView;

import android.content.Context;

public class UtilMethods {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
