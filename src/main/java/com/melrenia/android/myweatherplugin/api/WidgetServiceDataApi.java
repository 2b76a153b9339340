/*
 * Fetches the weather centre-point data for the 4x2 and 4x1 widgets over a SOAP web service, using
 * a location. Both methods follow the same path: they put the longitude and latitude on the shared
 * service helper, call a named remote method and read its "…Result" property. Each child of that
 * result is turned into a MepointValue and stored under its type. A null return means the call
 * gave no data or an empty result.
 */
package com.melrenia.android.myweatherplugin.api;

import android.location.Location;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.main.api.ParentWebserviceBase;
import com.melrenia.android.myweatherplugin.domain.MepointValue;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class WidgetServiceDataApi extends ParentWebserviceBase {

	// 获取4x2天气中心点
	public static Map<String, MepointValue> getWidget4x2(Location location) {
		Map<String, MepointValue> widget = null;
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.addParams("longitude", String.valueOf(location.getLongitude()));
		webserviceBase.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject data = webserviceBase.requestMethod("GetWidget4X2");
		if (data != null) {
			SoapObject realData = (SoapObject) data.getProperty("GetWidget4X2Result");
			// Returning null rather than an empty map lets callers treat "no response" and "no
			// points" the same way.
			if (realData != null && realData.getPropertyCount() > 0) {
				widget = new HashMap<String, MepointValue>();
				for (int i = 0; i < realData.getPropertyCount(); i++) {
					SoapObject so = (SoapObject) realData.getProperty(i);
					MepointValue mepoint = new MepointValue(so);
					widget.put(mepoint.getType(), mepoint);
				}
			}
		}
		return widget;
	}

	// 获取4x1天气中心点
	public static Map<String, MepointValue> getWidget4x1(Location location) {
		Map<String, MepointValue> widget = null;
		WebserviceBase webserviceBase = getWebserviceBase();
		webserviceBase.addParams("longitude", String.valueOf(location.getLongitude()));
		webserviceBase.addParams("latitude", String.valueOf(location.getLatitude()));
		SoapObject data = webserviceBase.requestMethod("GetWidget4X1");
		if (data != null) {
			SoapObject realData = (SoapObject) data.getProperty("GetWidget4X1Result");
			if (realData != null && realData.getPropertyCount() > 0) {
				widget = new HashMap<String, MepointValue>();
				for (int i = 0; i < realData.getPropertyCount(); i++) {
					SoapObject so = (SoapObject) realData.getProperty(i);
					MepointValue mepoint = new MepointValue(so);
					widget.put(mepoint.getType(), mepoint);
				}
			}
		}
		return widget;
	}

}
