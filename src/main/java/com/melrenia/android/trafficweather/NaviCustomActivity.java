/*
 * Hosts a full-screen AMapNaviView and starts GPS navigation as soon as the activity is created.
 * It registers the shared TTSController as a navigation listener, so spoken prompts follow the
 * route. Each lifecycle callback is forwarded to the view, and onDestroy stops both navigation and
 * speech.
 */
package com.melrenia.android.trafficweather;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;

/**
 * 导航界面：按 MainActivity 算好的路线进行实时导航，导航提示由 TTSController 播报。
 */
public class NaviCustomActivity extends Activity implements AMapNaviViewListener {

	private AMapNaviView mAmapAMapNaviView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAmapAMapNaviView = new AMapNaviView(this);
		// The view needs the activity's lifecycle calls, which is why every override below
		// forwards to it.
		mAmapAMapNaviView.onCreate(savedInstanceState);
		mAmapAMapNaviView.setAMapNaviViewListener(this);
		setContentView(mAmapAMapNaviView);
		TTSController ttsManager = TTSController.getInstance(this);
		// init builds the synthesizer only while none exists, so opening this screen again reuses
		// the same one.
		ttsManager.init();
		AMapNavi.getInstance(this).addAMapNaviListener(ttsManager);
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAmapAMapNaviView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAmapAMapNaviView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mAmapAMapNaviView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAmapAMapNaviView.onDestroy();
		AMapNavi.getInstance(this).stopNavi();
		TTSController.getInstance(this).stopSpeaking();
	}

	/**
	 * 导航界面左下角的“退出”
	 */
	@Override
	public void onNaviCancel() {
		// Finishing the activity leads to onDestroy, which stops navigation and speech.
		finish();
	}

	/**
	 * 返回键：结束导航回到路线页面
	 */
	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviSetting() {
	}

	@Override
	public void onNaviMapMode(int mode) {
	}

	@Override
	public void onNaviTurnClick() {
	}

	@Override
	public void onNextRoadClick() {
	}

	@Override
	public void onScanViewButtonClick() {
	}

	@Override
	public void onLockMap(boolean isLock) {
	}
}
