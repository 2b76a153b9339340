/*
 * Sends a usage-statistics record through UserStastisticsAction, either anonymous or tied to a
 * phone number, but only when every identifier is non-empty and a location is given. If any of
 * these is missing, the method returns without sending anything and the listener is never called.
 */
package com.melrenia.android.main.service;

import android.location.Location;
import android.text.TextUtils;

import com.melrenia.android.core.webapi.BaseHttpAction;
import com.melrenia.android.main.api.UserStastisticsAction;

public class UserStastisticsService {
	public static void sendAnonymousUserStastistics(String imsi, String uuid,
			Location location,
			BaseHttpAction.OnHttpActionListener<Integer> onHttpActionListener) {
		if (TextUtils.isEmpty(imsi) || TextUtils.isEmpty(uuid)
				|| location == null) {
			return;
		} else {
			UserStastisticsAction action = new UserStastisticsAction(
					onHttpActionListener);
			// Latitude goes before longitude, and the fixed 2 is passed to send as given.
			action.send(imsi, 2, uuid, location.getLatitude(),
					location.getLongitude());
		}
	}
	public static void sendRegistedUserStastistics(String phone, String imsi, String uuid,
			Location location,
			BaseHttpAction.OnHttpActionListener<Integer> onHttpActionListener) {
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(imsi) || TextUtils.isEmpty(uuid)
				|| location == null) {
			return;
		} else {
			UserStastisticsAction action = new UserStastisticsAction(
					onHttpActionListener);
			// Same request as the anonymous one, with the phone number sent first.
			action.send(phone, 2, imsi, uuid, location.getLatitude(),
					location.getLongitude());
		}
	}
}
