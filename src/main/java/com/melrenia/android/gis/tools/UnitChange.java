/*
 * Converts between dip, sp and pixel sizes by multiplying or dividing by a density and rounding to
 * nearest.
 */
package com.melrenia.android.gis.tools;

import android.content.Context;

public class UnitChange {

    public static int dipToPx(int dip, Context context) {
        // Adding 0.5 before truncation rounds: 3 dip at density 1.5 gives 4.5, which becomes 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(int px, Context context) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToSp(float pixels, float scaleDensity) {
        final float fontScale = scaleDensity;
        return (int) (pixels / fontScale + 0.5f);
    }

    public static int spToPx(float sp, float scaleDensity) {
        final float fontScale = scaleDensity;
        return (int) (sp * fontScale + 0.5f);
    }


}
