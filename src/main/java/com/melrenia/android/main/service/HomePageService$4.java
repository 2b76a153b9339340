/*
 * Runs five network requests one after another on its own thread (air quality, reminders, alarms,
 * current weather and hourly forecast) and sends each result to the handler as soon as it arrives.
 * Each Message uses a what code that HomePageService$3 dispatches to a HomePageServiceListener
 * callback, so the screen can update piecemeal. The location, city, station, type and isInHz
 * values are fixed at construction.
 */
package com.melrenia.android.main.service;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.Reminders;

import java.util.List;

class HomePageService$4 extends Thread {
	/**
	 * Each request blocks until it returns, so a slow early call delays all later messages, which
	 * the handler receives in the order sent. location must be non-null, as its coordinates are
	 * read for the first request. Argument order differs per call: the AQI request takes longitude
	 * first, the reminder request latitude first.
	 */
	public void run(){
		/** 获取空气质量 */
		AqiItem aqiItem = HomePageJavaData.requestAqi(cityId,
                            location.getLongitude(), location.getLatitude());
		Message aqimsg = new Message();
		aqimsg.what = Contans.HANDLER_GET_AQI;
		aqimsg.obj = aqiItem;
		handler.sendMessage(aqimsg);
		/** 获取任务提示 */
		Reminders reminders = HomePageJavaData.requestQd(stationId, location.getLatitude(),//user签到
                            location.getLongitude(), "qd", cityId);
		Message remmsg = new Message();
		remmsg.what = Contans.HANDLER_GET_REMIND;
		remmsg.obj = reminders;
		handler.sendMessage(remmsg);
		/** 获取预警 */
		List<AlarmInfo> alarmInfos = HomePageJavaData.requestForcastDayNew(
                            location.getLongitude(),
                            location.getLatitude(), 1 );
		// Alarms go out under HANDLER_GET_ALERT_NEW as a list, not under the single-HomeAlarm
		// HANDLER_GET_ALERT code.
		Message alarmmsg = new Message();
		alarmmsg.what = Contans.HANDLER_GET_ALERT_NEW;
		alarmmsg.obj = alarmInfos;
		handler.sendMessage(alarmmsg);
	/** 获取天气类型 */
    	List<CurrentWeatherInfo> cwifoListDatas = HomePageJavaData.requestRefreshCurrentData(
            location.getLongitude(), location.getLatitude()
            , cityId,type, StringUtils.getSystemTime2(),isInHz, true);
    	Message weatherMsg = new Message();
    	weatherMsg.what = Contans.HANDLER_GET_LIVE_DATA;
    	weatherMsg.obj = cwifoListDatas;
    	handler.sendMessage(weatherMsg);
		/** 获取预报 */
    	FutureNHourTableData currentFutureNHourTableData = HomePageJavaData.requestForcastHour(
				location.getLongitude(),
				location.getLatitude(),
				cityId);
		
		// Sent last, so when every payload is non-null onForcastHours is the final callback of a
		// run.
		Message hourmsg = new Message();
    	hourmsg.what = Contans.HANDLER_GET_FORECAST_48;
    	hourmsg.obj = currentFutureNHourTableData;
    	handler.sendMessage(hourmsg); 
    }
	HomePageService$4(Location location,String cityId,String type,Handler handler,String stationId,boolean isInHz){
		this.location = location;
		this.cityId = cityId;
		this.type = type;
		this.handler = handler;
		this.stationId = stationId;
		this.isInHz = isInHz;
	}


		private Location location;

		private String cityId;

		private String type;

		private Handler handler;

		private String stationId;

		private boolean isInHz;
}
