package com.esri.android.map;

import com.ali.fixHelper;

/**
 * Runnable holding the popup window and map view it acts on when run.
 */
class CalloutPopupWindow$1 implements Runnable {

	MapView mapView;
	CalloutPopupWindow popupWindow;

	// method bodies are bound at runtime by the fix helper
	static {
		fixHelper.fixfunc(new int[]{6154, 6155});
	}

	CalloutPopupWindow$1(CalloutPopupWindow popupWindow, MapView mapView) {
		this.popupWindow = popupWindow;
		this.mapView = mapView;
	}

	@Override
	public native void run();
}
