/*
 * Lazily created single holder for the alarm statistics list, so one screen can set the list and
 * another can read it.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.myweatherplugin.domain.AlarmInfo;

import java.util.List;

/*
 * 单例，保存预警统计数据
 */
public class DataHold {
	private List<AlarmInfo> list;
	private DataHold(){}
	private static DataHold instance;

	public static DataHold getInstance() {
		if (instance==null) {
			instance = new DataHold();
		}
		return  instance;
	}

	public void setData(List<AlarmInfo> list){
		// Stores the caller's list itself, so later changes to that list show through getData.
		this.list = list;
	}

	/**
	 * Returns null until setData has been called.
	 */
	public List<AlarmInfo> getData(){
		return list;
	}

}
