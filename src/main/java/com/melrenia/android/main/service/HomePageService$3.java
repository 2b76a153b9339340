/*
 * Routes results sent by worker threads, such as HomePageService$4, to the matching
 * HomePageServiceListener callback on the handler's own thread. msg.what selects the callback and
 * msg.obj carries the payload, cast to the type that callback expects.
 */
package com.melrenia.android.main.service;

import android.os.Handler;
import android.os.Message;

import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.HomeAlarm;
import com.melrenia.android.main.domain.Reminders;

import java.util.List;

class HomePageService$3 extends Handler{
	public void handleMessage(Message msg){
		// A what code not listed here is ignored. Example: a message with HANDLER_GET_FORECAST_48
		// and a FutureNHourTableData reaches onForcastHours; the same code with a null obj calls
		// nothing.
		switch (msg.what) {
		// Reminder and AQI payloads are passed on even when null, unlike the cases below.
		case Contans.HANDLER_GET_REMIND: // 获取任务提示
			homePageServiceListener.onRemind((Reminders) msg.obj);
			break;
		case Contans.HANDLER_GET_AQI: // 获取空气质量
			homePageServiceListener.onAqiSuccess((AqiItem) msg.obj);
			break;
		// This code expects a single HomeAlarm, whereas HANDLER_GET_ALERT_NEW below expects a list
		// of AlarmInfo.
		case Contans.HANDLER_GET_ALERT: // 获取预警
			if (msg.obj != null) {
				HomeAlarm currentHomeAlarm = (HomeAlarm) msg.obj;
				homePageServiceListener.onShowAlert(currentHomeAlarm);
			}
			break;
		case Contans.HANDLER_GET_FORECAST_48: // 获取预报
			if (msg.obj != null) {
				FutureNHourTableData currentFutureNHourTableData = (FutureNHourTableData) msg.obj;
				homePageServiceListener.onForcastHours(currentFutureNHourTableData);
			}
			break;
		case Contans.HANDLER_GET_LIVE_DATA: // 获取天气类型
			if (msg.obj != null) {
				// The cast to List cannot check element types, so a list holding other objects
				// fails only when the listener reads its elements.
				List<CurrentWeatherInfo> cwifoListDatas = (List<CurrentWeatherInfo>) msg.obj;
				homePageServiceListener.onCurrentInfo(cwifoListDatas);
			}
			break;
		case Contans.HANDLER_GET_ALERT_NEW:
			if (msg.obj != null) {
				List<AlarmInfo> alarmInfos = (List<AlarmInfo>) msg.obj;
				homePageServiceListener.onShowAlarmInfos(alarmInfos);
			}
			break;
		}
    }
	HomePageService$3(HomePageService.HomePageServiceListener homePageServiceListener){
		this.homePageServiceListener = homePageServiceListener;
	}


		private HomePageService.HomePageServiceListener homePageServiceListener;
}
