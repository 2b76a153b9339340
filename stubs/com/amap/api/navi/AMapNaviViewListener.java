// Stand-in for the AMap navigation SDK's navigation-screen listener (com.amap.api.navi.AMapNaviViewListener):
// the buttons of the guidance screen. The stand-in AMapNaviView draws no buttons, so none is called.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onNaviSetting();

	void onNaviCancel();

	/** true when the listener handled the back button. */
	boolean onNaviBackClick();

	void onNaviMapMode(int mode);

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean isLock);
}
