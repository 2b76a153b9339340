/*
 * Converts density-independent pixels to device pixels using the screen density.
 */
package com.esri.android.map.popup;

import android.content.Context;

import com.ali.fixHelper;

public class PopupUtil {
    static {
        fixHelper.fixfunc(new int[]{8629, 1});
    }

    public static int convertDpInPixels(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive input: 3 dp at density 1.5
        // gives 4.5 + 0.5, so 5 pixels.
        int pixels = (int) ((dp * scale) + 0.5f);
        return pixels;
    }

    public PopupUtil() {
    }
}
