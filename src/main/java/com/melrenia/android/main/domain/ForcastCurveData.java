package com.melrenia.android.main.domain;

/**
 * 预报曲线数据
 * <p>
 * One point of a forecast curve: its time text and its value.
 */
public class ForcastCurveData {
	private String times;
	private float value;

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

}
