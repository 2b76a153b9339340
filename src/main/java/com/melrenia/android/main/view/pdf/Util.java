/*
 * Holds one helper that turns density-independent sizes into pixels.
 */
package com.melrenia.android.main.view.pdf;

import android.content.res.Resources;
import android.util.TypedValue;

import com.ali.fixHelper;

public class Util {

	static {
		fixHelper.fixfunc(new int[]{17410, 1});
	}
	
	 /**
	  * Scales dp by the display density of res and truncates toward zero, e.g. 3 dp at density 1.5
	  * gives 4.5, returned as 4.
	  */
	 public static int dpToPx(Resources res, int dp) {
	        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	    }
	
}
