/*
 * Reports an activation or statistics event by posting device identifiers, an event type and a
 * coordinate pair as form fields to a fixed URL. The JSON reply becomes the integer under
 * "result", delivered to the listener given to the constructor.
 */
package com.melrenia.android.main.api;

import com.melrenia.android.core.webapi.BaseHttpAction;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONObject;

/**
 * 激活，统计
 *
 */
public class UserStastisticsAction extends BaseHttpAction<Integer> { 
	private static final String ACTION_URL = "http://service.example:8088/weather-web/api/app_info!statistics.action";

	public UserStastisticsAction(OnHttpActionListener<Integer> actionListener) {
		super(actionListener);
	}
	
	public void send(String imsi,int type,String udid,String mobile,double lat,double lon){
		RequestParams params = new RequestParams();	
		params.addBodyParameter("imsi", imsi);	
		params.addBodyParameter("type", String.valueOf(type));	
		params.addBodyParameter("udid", udid);	
		// The mobile field is left out entirely when null, which is how the anonymous overload
		// below sends its request.
		if(mobile != null){
			params.addBodyParameter("mobile", mobile);	
		}
		params.addBodyParameter("lat", String.valueOf(lat));	
		params.addBodyParameter("lon", String.valueOf(lon));	
		sendPost(ACTION_URL, params);
	}

	@Override
	protected Integer toResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		// getInt throws when the key is missing or not numeric, so such a reply surfaces as an
		// exception from toResult.
		return json.getInt("result");		  
	}

	/**
	 * 匿名用户：不带手机号
	 */
	public void send(String imsi,int type,String udid,double lat,double lon){
		send(imsi, type, udid, null, lat, lon);
	}

}
