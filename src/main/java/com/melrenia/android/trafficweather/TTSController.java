/*
 * Speaks text through a lazily created speech synthesizer and also acts as a navigation listener,
 * so each navigation text is spoken as it arrives. A single static instance is shared. Text is
 * staged with playText and consumed by startSpeaking, which clears it so the same text is not
 * spoken twice. isfinish is set to false by startSpeaking and onSpeakBegin and back to true by
 * stopSpeaking and onCompleted. destroy releases the synthesizer and drops the instance, so the
 * next getInstance builds a new one. Of the navigation callbacks, only onGetNavigationText does
 * anything.
 */
package com.melrenia.android.trafficweather;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.iflytek.cloud.speech.SpeechConstant;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;

/**
 * 语音播报：路况天气（playText + startSpeaking）和导航提示（作为导航监听，收到导航文字即播报）。
 * One instance per process; the first caller's context is kept.
 */
public class TTSController implements SynthesizerListener, AMapNaviListener {

	private static TTSController ttsManager;

	private Context mContext;
	private SpeechSynthesizer mSpeechSynthesizer;
	/** 待播报的文字，startSpeaking 时读出 */
	private String playText;
	/** 当前没有在播报 */
	private boolean isfinish = true;

	/**
	 * Creates the instance on first use; later calls ignore their context and return the existing
	 * instance.
	 */
	public static TTSController getInstance(Context context) {
		if (ttsManager == null) {
			ttsManager = new TTSController(context);
		}
		return ttsManager;
	}

	private TTSController(Context context) {
		// The application context is kept when available, so the long-lived instance does not hold
		// on to an activity.
		this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Builds and configures the synthesizer only while it is null, so startSpeaking can call this
	 * every time, and a synthesizer is built again after destroy.
	 */
	public void init() {
		if (mSpeechSynthesizer == null) {
			mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(mContext);
			// Voice, speed, volume and pitch are passed to the synthesizer as strings.
			mSpeechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
			mSpeechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
			mSpeechSynthesizer.setParameter(SpeechConstant.VOLUME, "80");
			mSpeechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
		}
	}

	/**
	 * 设置要播报的文字
	 */
	public void playText(String text) {
		this.playText = text;
	}

	/**
	 * 开始播报 playText 设置的文字
	 */
	public void startSpeaking() {
		// Null or empty staged text does nothing and leaves any ongoing speech alone.
		if (playText == null || playText.length() == 0) {
			return;
		}
		init();
		// The text is taken and cleared before speaking, so a second call without a new playText
		// does nothing.
		String text = playText;
		playText = null;
		isfinish = false;
		// This object is the synthesizer listener, so onSpeakBegin and onCompleted keep isfinish
		// up to date.
		mSpeechSynthesizer.startSpeaking(text, this);
	}

	/**
	 * Works before init: staged text is dropped either way, and the synthesizer is stopped only if
	 * it exists.
	 */
	public void stopSpeaking() {
		playText = null;
		if (mSpeechSynthesizer != null) {
			mSpeechSynthesizer.stopSpeaking();
		}
		isfinish = true;
	}

	public void destroy() {
		stopSpeaking();
		if (mSpeechSynthesizer != null) {
			mSpeechSynthesizer.destroy();
			mSpeechSynthesizer = null;
		}
		// Clearing the static reference lets the next getInstance create a fresh controller with a
		// new context.
		ttsManager = null;
	}

	// ---------------- SynthesizerListener ----------------

	@Override
	public void onSpeakBegin() {
		isfinish = false;
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakResumed() {
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		// Runs whether speech ended normally or with an error.
		isfinish = true;
	}

	// ---------------- AMapNaviListener：导航提示语音 ----------------

	@Override
	public void onGetNavigationText(int type, String text) {
		// isfinish is not consulted, so each prompt goes to the synthesizer as soon as it arrives.
		playText(text);
		startSpeaking();
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onCalculateRouteSuccess() {
	}

	@Override
	public void notifyParallelRoad(int parallelRoadType) {
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
	}

	@Override
	public void hideLaneInfo() {
	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat stat) {
	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo info) {
	}

	@Override
	public void onArriveDestination(NaviStaticInfo info) {
	}
}
