/*
 * Wrapper for the alarm list; getData returns null until setData is called or a parser fills the
 * field.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

/**
 * 生效中的全部预警（JSON {"data": [...]}）。
 */
public class AllAlarm {
	private List<AlarmInfo> data;

	public List<AlarmInfo> getData() {
		return data;
	}

	public void setData(List<AlarmInfo> data) {
		this.data = data;
	}
}
