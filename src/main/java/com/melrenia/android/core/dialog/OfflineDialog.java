/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package com.melrenia.android.core.dialog;

import com.ali.fixHelper;

public class OfflineDialog {

	static {
		fixHelper.fixfunc(new int[]{8558, 1});
	}
	
	public OfflineDialog() {
		
	}
}
