/*
 * Wraps three SOAP calls about a mobile number's focus locations: fetching the list, removing one
 * entry, and updating entries from a JSON array string. Each method gets a WebserviceBase from the
 * parent and adds named parameters. It then calls one remote method and unpacks the child element
 * named after that method plus "Result". A null return means there was no response or an empty
 * one. A non-null but empty list or map means the response came back without a usable result
 * element.
 */
package com.melrenia.android.main.api;

import android.util.Log;

import com.melrenia.android.core.webapi.WebserviceBase;
import com.melrenia.android.gis.tools.MD5Util;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.FocusElements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 用户数据任务类
 *
 */
public class UserDataWebserviceApi extends ParentWebserviceBase{

	/**
	 * 获取关注地点列表信息
	 */
	public static List<FocusElements> getFocusLocations(String mobileNo){
		WebserviceBase webserviceBase = getWebserviceBase();
		//添加参数
		webserviceBase.addParams("mobileNum",mobileNo);		 
		SoapObject soapObject = webserviceBase.requestMethod("GetFocusLocations");
		List<FocusElements> data = null;
		if(soapObject != null && soapObject.getPropertyCount() > 0){
			data = new ArrayList<FocusElements>();
			SoapObject obj = (SoapObject)soapObject.getProperty("GetFocusLocationsResult");
			if (obj != null && obj.getPropertyCount() >0) {
				data = new ArrayList<FocusElements>();
				// Every child of the result element is taken as one location record and passed to
				// the FocusElements constructor, in response order.
				for (int i = 0; i < obj.getPropertyCount(); i++) {
					SoapObject soapObj = (SoapObject)obj.getProperty(i);
					data.add(new FocusElements(soapObj));
				}
			}
 		}
		return data;
	}	
	
	
	
	/**
	 * 删除关注地点
	 */
	public static Map<String, String> removeFocuse(String mobileNum,String password,String focusLocationId){
		WebserviceBase webserviceBase = getWebserviceBase();
		//添加参数
		webserviceBase.addParams("mobileNum",mobileNum);		 
		// The password goes out as the MD5Util digest; the string passed in is not sent as is.
		webserviceBase.addParams("password",MD5Util.MD5(password));
		webserviceBase.addParams("focusLocationId",focusLocationId);
		
		SoapObject soapObject = webserviceBase.requestMethod("RemoveFocusLocation");
		Map<String, String> result = null;
		if(soapObject != null && soapObject.getPropertyCount() > 0){
			result = new HashMap<String, String>();
			SoapObject obj = (SoapObject)soapObject.getProperty("RemoveFocusLocationResult");
			if (obj != null && obj.getPropertyCount() >0) {
				result.put("Result", AppMothod.getSoapObjectString(obj, "Result"));
				// Only a Result of exactly "1" counts as success, and then a fixed local message
				// replaces the server's text. Any other value, e.g. "0", keeps the Message the
				// service sent.
				if("1".equals(AppMothod.getSoapObjectString(obj, "Result"))){
					result.put("Message", "删除成功");
				}else {
					result.put("Message",AppMothod.getSoapObjectString(obj, "Message"));
				}
			}
		}
		return result;
	
	}

	
	
	/**
	 * 更新关注地点信息
	 */	
	public static Map<String, String> updateFocuse(String mobileNum,String locationJsonArray){
		WebserviceBase webserviceBase = getWebserviceBase();
		//添加参数
		webserviceBase.addParams("mobileNum",mobileNum);	 
		webserviceBase.addParams("locationJsonArray",locationJsonArray);
		Log.e("locationJsonArray", locationJsonArray);
		SoapObject soapObject = webserviceBase.requestMethod("UpdateFocusLocation");
		Map<String, String> result = null;
		if(soapObject != null && soapObject.getPropertyCount() > 0){
			result = new HashMap<String, String>();
			SoapObject obj = (SoapObject)soapObject.getProperty("UpdateFocusLocationResult");
			if (obj != null && obj.getPropertyCount() >0) {
				// Same Result and Message handling as removeFocuse, with its own fixed success
				// text.
				result.put("Result", AppMothod.getSoapObjectString(obj, "Result"));
				if("1".equals(AppMothod.getSoapObjectString(obj, "Result"))){
					result.put("Message", "操作成功");
				}else {
					result.put("Message",AppMothod.getSoapObjectString(obj, "Message"));
				}
			}
		}
		return result;
	}
	
}
