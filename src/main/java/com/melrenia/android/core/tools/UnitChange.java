package com.melrenia.android.core.tools;

import android.content.Context;

/**
 * dip and sp to pixels for the screen of the given context, rounded to the nearest pixel.
 */
public class UnitChange {

	/** 3 dip at density 1.5 gives 5. */
	public static int dipToPx(int dip, Context context) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Uses the font scale of the display, so the user's text size setting counts. */
	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
