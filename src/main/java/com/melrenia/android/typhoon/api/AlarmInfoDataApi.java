/*
 * Calls GetAllAlarm and turns each child of the result into an AlarmInfo. Only alarms whose
 * content is not null and does not contain 解除 are kept.
 */
package com.melrenia.android.typhoon.api;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.typhoon.domain.AlarmInfo;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 预警信息
 */
public class AlarmInfoDataApi extends ParentWebserviceBase {

	/**
	 * 获取全部预警信息，跳过内容含“解除”的预警
	 * 
	 * @return 无预警时为null
	 */
	public static List<AlarmInfo> getNewAlarmInfos() throws Exception {
		WebserviceBase webserviceBase = getWebserviceBase();
		SoapObject result = webserviceBase.requestMethod("GetAllAlarm");
		// Null stays the answer when the result node is missing or has no children; an empty list
		// comes back when every alarm was filtered out.
		List<AlarmInfo> alarmInfos = null;
		if (result != null && result.hasProperty("GetAllAlarmResult")) {
			SoapObject resultStr = (SoapObject) result
					.getProperty("GetAllAlarmResult");
			if (resultStr != null && resultStr.getPropertyCount() > 0) {
				alarmInfos = new ArrayList<AlarmInfo>();
				for (int i = 0; i < resultStr.getPropertyCount(); i++) {
					AlarmInfo alarmInfo = new AlarmInfo(
							(SoapObject) resultStr.getProperty(i));
					// An alarm with null content is dropped along with the lifted ones.
					if (alarmInfo.getContent() != null
							&& !alarmInfo.getContent().contains("解除")) {
						alarmInfos.add(alarmInfo);
					}
				}
			}
		}
		return alarmInfos;
	}
}
